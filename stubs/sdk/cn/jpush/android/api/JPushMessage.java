// Stand-in for the JPush Android SDK (not served by any registry): tag/alias operation result (only a parameter type here).
package cn.jpush.android.api;

public class JPushMessage {
}

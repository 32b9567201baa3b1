// Stand-in for the JPush Android SDK (not served by any registry): a custom (non-notification) message.
package cn.jpush.android.api;

public class CustomMessage {
    public String contentType;
}

// Stand-in for the JPush Android SDK (not served by any registry): keeps alias and tags in memory; openNotification() plays the SDK's part of a tapped notification.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    /** Message kind carried by ACTION_RECEIVE_MESSAGE broadcasts. */
    public static final String EXTRA_KIND = "cn.jpush.android.KIND";
    public static final String KIND_NOTIFICATION_OPENED = "notification_opened";

    private static String alias;
    private static Set<String> tags = new LinkedHashSet<>();

    public static void setDebugMode(boolean debug) {
    }

    /**
     * Does nothing in this stub; the JPush SDK's init starts its push service and device
     * registration.
     */
    public static void init(Context context) {
    }

    /**
     * Stored at once in a static field here; the JPush SDK sends the alias to its server and
     * reports the result later through a JPushMessageReceiver callback.
     */
    public static void setAlias(Context context, int sequence, String a) {
        alias = a;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void setTags(Context context, int sequence, Set<String> t) {
        tags = t == null ? new LinkedHashSet<String>() : new LinkedHashSet<>(t);
    }

    public static void cleanTags(Context context, int sequence) {
        tags = new LinkedHashSet<>();
    }

    /** Legacy API: null leaves that part unchanged. */
    public static void setAliasAndTags(Context context, String a, Set<String> t, TagAliasCallback callback) {
        if (a != null) {
            alias = a;
        }
        if (t != null) {
            setTags(context, 0, t);
        }
        if (callback != null) {
            callback.gotResult(0, alias, getTags());
        }
    }

    public static String getAlias() {
        return alias;
    }

    public static Set<String> getTags() {
        return Collections.unmodifiableSet(tags);
    }

    /** Host side: the user taps a notification carrying these extras (JSON); broadcast to the app's JPushMessageReceiver. */
    public static void openNotification(Context context, String extras) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_KIND, KIND_NOTIFICATION_OPENED);
        intent.putExtra(EXTRA_EXTRA, extras);
        context.sendBroadcast(intent);
    }
}

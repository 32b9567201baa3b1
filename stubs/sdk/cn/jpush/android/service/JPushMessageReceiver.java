// Stand-in for the JPush Android SDK (not served by any registry): receives ACTION_RECEIVE_MESSAGE and calls the matching callback.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only an opened notification reaches a callback here, carrying just its extras; JPush
        // also reports arrivals, custom messages and tag/alias results.
        if (JPushInterface.ACTION_RECEIVE_MESSAGE.equals(intent.getAction())
                && JPushInterface.KIND_NOTIFICATION_OPENED.equals(intent.getStringExtra(JPushInterface.EXTRA_KIND))) {
            NotificationMessage message = new NotificationMessage();
            message.notificationExtras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            onNotifyMessageOpened(context, message);
        }
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}

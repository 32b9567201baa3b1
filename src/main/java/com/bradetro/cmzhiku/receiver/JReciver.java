/*
 * Receives JPush SDK callbacks, and most of them only defer to the base class. When a notification
 * is tapped, its extras go one of two ways. If an activity is resumed, they go to the last entry
 * of MyApplication.mActivitys through JpushManager.handleIntent. Otherwise WelcomeActivity is
 * started with the extras under "data".
 */
package com.bradetro.cmzhiku.receiver;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.bradetro.cmzhiku.MyApplication;
import com.bradetro.cmzhiku.activity.WelcomeActivity;
import com.bradetro.cmzhiku.manager.JpushManager;
import com.bradetro.cmzhiku.utils.LogUtils;

public class JReciver extends JPushMessageReceiver {
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        String extra = customMessage.contentType;

    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        String extra = message.notificationExtras;
        LogUtils.w("66666", "click" + message.toString());
        // A positive resumed count means the app is in the foreground, so the extras are handled
        // in the last registered activity instead of starting a new screen.
        if (MyApplication.resumActivityCount > 0) {
            JpushManager.handleIntent(MyApplication.mActivitys.get(MyApplication.mActivitys.size() - 1), extra);

        } else {
            Intent intent = new Intent(context, WelcomeActivity.class);
            intent.putExtra("data", extra);
            // NEW_TASK is needed because this context is not an Activity, and CLEAR_TOP reuses an
            // existing WelcomeActivity by clearing the activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }

    }
}

/*
 * Receives JPush broadcasts and acts on the intent action. Registration and custom-message events
 * are only logged. A received notification has its title, alert and extras logged, and an opened
 * notification has its extras parsed as JSON.
 */
package com.bradetro.cmzhiku.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.helper.Logger;

import org.json.JSONObject;

public class MyJReceiver extends BroadcastReceiver {
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The notification service is looked up on the first broadcast and kept in this instance
        // for later calls.
        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Bundle bundle = intent.getExtras();
        Logger.d(TAG, "onReceive - " + intent.getAction() + ", extras: " + bundle.toString());

        // Actions are checked against the JPush constants in order, and anything unmatched reaches
        // the last branch, where it is only logged.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Logger.d(TAG, "JPush 用户注册成功");

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Logger.d(TAG, "接受到推送下来的自定义消息");

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Logger.d(TAG, "接受到推送下来的通知");
            receivingNotification(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Logger.d(TAG, "用户点击打开了通知");
            openNotification(context, bundle);
        } else {
            Logger.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    //  未读消息通知
    private void unreadMessage(String title, String message) {
    }


    //	接受到新信息通知
    private void receivingNotification(Context context, Bundle bundle) {
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        Logger.d(TAG, " title : " + title);
        String message = bundle.getString(JPushInterface.EXTRA_ALERT);
        Logger.d(TAG, "message : " + message);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Logger.d(TAG, "extras : " + extras);
    }

    //	点击通知
    private void openNotification(Context context, Bundle bundle) {
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        try {
            // A missing or malformed extras string throws here and is logged by the catch below;
            // optString returns an empty string when "myKey" is absent.
            JSONObject extraJson = new JSONObject(extras);
            String myKey = extraJson.optString("myKey");

        } catch (Exception e) {
            Log.w(TAG, e);
        }
    }

    // 自定义消息(不是通知栏)
    private void processCustomMessage(Context context, Bundle bundle) {

    }

    /**
     * Log tag for every Logger and Log call in this receiver; as an instance field it is already
     * set when onReceive runs.
     */
    private String TAG = "6666";
}

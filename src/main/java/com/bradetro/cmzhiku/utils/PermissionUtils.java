/*
 * Wraps an activity so one call opens this app's system details screen through a "package:<name>"
 * URI. It requests no permission and returns no result. get builds a new wrapper each time.
 */
package com.bradetro.cmzhiku.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 权限被拒绝时，打开应用设置页让用户手动授权
 */
public class PermissionUtils {

    private final Activity mActivity;

    private PermissionUtils(Activity activity) {
        mActivity = activity;
    }

    public static PermissionUtils get(Activity activity) {
        return new PermissionUtils(activity);
    }

    public void startRequestPermisssion() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", mActivity.getPackageName(), null));
        mActivity.startActivity(intent);
    }
}

/*
 * Splash screen that waits two seconds, then opens the main screen if a user can be loaded or the
 * login screen if not, reports the app opening to the server, and finishes itself. initData starts
 * the timer only once. After the activity has been paused at least once, onResume re-checks the
 * permissions that requestPermissions lists and reruns initData only if every one is granted;
 * otherwise it shows a prompt. onDestroy cancels the timer.
 */
package com.bradetro.cmzhiku.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.CountDownTimer;

import com.bradetro.cmzhiku.MainActivity;
import com.bradetro.cmzhiku.MyApplication;
import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.manager.JpushManager;
import com.bradetro.cmzhiku.manager.UserManager;
import com.bradetro.cmzhiku.utils.HttpUtls;
import com.bradetro.cmzhiku.utils.InfoUtils;
import com.bradetro.cmzhiku.utils.SPUtils;

import java.util.HashMap;

import okhttp3.Call;

public class WelcomeActivity extends BaseActivity {

    private CountDownTimer mCountDownTimer;
    /**
     * Set in onPause and never cleared, so the permission check in onResume is skipped on the
     * first resume.
     */
    private boolean isPaused;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isPaused) {
            if (requestPermissions() != null && requestPermissions().length > 0) {
                String[] requestPermissions = requestPermissions();
                boolean success = true;
                for (String per : requestPermissions) {
                    // Below API 23 the check is skipped, so every permission counts as granted
                    // there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(per) != PackageManager.PERMISSION_GRANTED)
                        success = false;
                }
                if (success)
                    initData();
                else
                    MyApplication.show(getString(R.string.request_permission));
            } else
                initData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    protected void initData() {
        super.initData();
        MyApplication.APP_STATUS = MyApplication.APP_STATUS_NORMAL;
        // The null guard means a repeated initData call, for example from onResume, does not start
        // a second timer; the running one keeps counting.
        if (mCountDownTimer == null) {
            // Runs 2000 ms with 1000 ms ticks; onTick is empty, so only onFinish matters.
            mCountDownTimer = new CountDownTimer(2000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    if (UserManager.loadUser() != null) {
                        startActivity(new Intent(mActivity, MainActivity.class));
                        // When extra data is present, it is passed as a string to the push handler
                        // after the main screen has been started.
                        if (mData != null)
                            JpushManager.handleIntent(mActivity, (String) mData);
                    } else
                        startActivity(new Intent(mActivity, LoginActivity.class));
                    // The open report is sent on both branches, before the splash finishes.
                    openApp();
                    WelcomeActivity.this.finish();
                }
            };
            mCountDownTimer.start();
        }
    }

    /**
     * Posts the user id, device id, the constant "1", and the version name; arg4 is "1" until the
     * isReadPrivacy preference is true, then "0". Both callbacks only defer to the base class, so
     * the reply is ignored.
     */
    private void openApp() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appuserId", UserManager.getUserId());
        params.put("arg1", InfoUtils.getIMEI());
        params.put("arg2", "1");
        params.put("arg3", InfoUtils.getVersionName(mActivity));
        if (!SPUtils.getSP().getBoolean("isReadPrivacy", false))
            params.put("arg4", "1");
        else
            params.put("arg4", "0");
        HttpUtls.getInstance(mActivity).post("http://api.service.example/cmzk/frontAPI/openAPP", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
            }
        });
    }


    /**
     * The same list is both requested and re-checked in onResume.
     */
    @Override
    public String[] requestPermissions() {
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO};
        return permissions;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onFinish cannot start another screen after this one is destroyed.
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
    }
}

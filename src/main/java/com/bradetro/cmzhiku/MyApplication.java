/*
 * Sets up the app process: it installs MultiDex, starts the network-state helper and the Mob and
 * JPush SDKs, and keeps a shared SystemBean holding the app token, version and server time offset.
 * Token and version come from SignUtils storage when present and from the server otherwise, while
 * the time offset is always requested again. A counter of started activities tells when the app
 * goes to background and comes back, and a return after more than 30 minutes finishes every
 * tracked BaseActivity and opens WelcomeActivity. Resources are also forced back to a font scale
 * of 1.
 */
package com.bradetro.cmzhiku;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.widget.Toast;

import bolts.Task;

import cn.jpush.android.api.JPushInterface;

import com.bradetro.cmzhiku.activity.BaseActivity;
import com.bradetro.cmzhiku.activity.WelcomeActivity;
import com.bradetro.cmzhiku.bean.NetBean;
import com.bradetro.cmzhiku.bean.SystemBean;
import com.bradetro.cmzhiku.bean.User;
import com.bradetro.cmzhiku.receiver.NetReceiver;
import com.bradetro.cmzhiku.receiver.NetworkStateHelper;
import com.bradetro.cmzhiku.utils.HttpUtls;
import com.bradetro.cmzhiku.utils.LogUtils;
import com.bradetro.cmzhiku.utils.SPUtils;
import com.bradetro.cmzhiku.utils.SignUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mob.MobSDK;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Call;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {

    public static final int APP_STATUS_KILLED = 0;
    public static final int APP_STATUS_NORMAL = 1;
    /**
     * Set in onCreate and used as the Context by loadToken and show, so both need onCreate to have
     * run first.
     */
    public static MyApplication APP;
    public static int APP_STATUS;
    public static User cUser;
    public static SystemBean serverInfo = new SystemBean();
    /**
     * Counts activities between onStart and onStop, not resumed ones; 0 means no activity is
     * visible and the app is in the background.
     */
    public static int resumActivityCount = 0;
    /**
     * Holds only BaseActivity instances; entries are added on create and removed on destroy, and
     * exit finishes each one.
     */
    public static List<BaseActivity> mActivitys = new LinkedList<BaseActivity>();
    /**
     * Time in milliseconds when the app last went to the background; it stays 0 until the first
     * time, which turns off the timeout check in onActivityStarted.
     */
    private long time;

    @Override
    public void onCreate() {
        super.onCreate();
        APP = this;
        initApp();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Done in attachBaseContext so classes in secondary dex files can load before onCreate and
        // initApp run.
        MultiDex.install(this);
    }

    private void initApp() {
        NetworkStateHelper.INSTANCE.init(APP);
        // Reconnecting over wifi or mobile runs loadToken again, so a token or version that failed
        // to load gets another try; disconnecting does nothing.
        NetworkStateHelper.INSTANCE.register(new NetReceiver.IOnNetworkStateChangedListener() {
            @Override
            public void onChangeToWifi() {
                loadToken();
            }

            @Override
            public void onChangeToMobile() {
                loadToken();
            }

            @Override
            public void onDisconnected() {
            }
        });
        // From here on, every activity lifecycle event reaches the callbacks below, which keep
        // mActivitys and resumActivityCount up to date.
        registerActivityLifecycleCallbacks(this);
        SPUtils.initSP(APP);
        MobSDK.init(this);
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        loadToken();
    }

    /**
     * Token and version are each taken from storage when non-empty, or else fetched by a POST
     * whose result is stored for next time. The time offset is always fetched. Each response is
     * parsed as NetBean<SystemBean>, and a null info leaves the current value as it is.
     */
    public static void loadToken() {
        String token = SignUtils.loadToken();
        if (!TextUtils.isEmpty(token)) {
            serverInfo.setAppToken(token);
        } else {
            HttpUtls.getInstance(APP)
                    .post("http://media-api.example/cmzk/frontAPI/achieveApplicationToken", new HashMap<String, String>(), new HttpUtls.RealCallback() {
                        @Override
                        public void onResponse(Call call, String response) {
                            Gson gson = new Gson();
                            Type type = new TypeToken<NetBean<SystemBean>>() {
                            }.getType();
                            NetBean<SystemBean> netBean = gson.fromJson(response, type);
                            SystemBean infoBean = netBean.getInfo();
                            if (infoBean == null)
                                return;
                            String appToken = infoBean.getAppToken();
                            serverInfo.setAppToken(appToken);
                            SignUtils.saveToken(appToken);
                        }

                        @Override
                        public void onFailure(Call call, Exception e) {
                            LogUtils.w("" + e.getMessage());
                        }
                    });
        }
        String version = SignUtils.loadVersion();
        if (!TextUtils.isEmpty(version)) {
            serverInfo.setAppVersion(version);
        } else {
            HttpUtls.getInstance(APP)
                    .post("http://media-api.example/cmzk/frontAPI/achieveApplicationVersion", new HashMap<String, String>(), new HttpUtls.RealCallback() {
                        @Override
                        public void onResponse(Call call, String response) {
                            Gson gson = new Gson();
                            Type type = new TypeToken<NetBean<SystemBean>>() {
                            }.getType();
                            NetBean<SystemBean> netBean = gson.fromJson(response, type);
                            SystemBean infoBean = netBean.getInfo();
                            if (infoBean == null)
                                return;
                            String appVersion = infoBean.getAppVersion();
                            serverInfo.setAppVersion(appVersion);
                            SignUtils.saveVersion(appVersion);
                        }

                        @Override
                        public void onFailure(Call call, Exception e) {
                            LogUtils.w("" + e.getMessage());
                        }
                    });
        }
        long time = SignUtils.loadTime();
        // A stored value is applied only if it is below Integer.MAX_VALUE: 5000 would be applied,
        // 3000000000 would not.
        if (time < Integer.MAX_VALUE) {
            serverInfo.setAppTime(time);
        }
        // Sent every time, with no stored-value check, so the offset is refreshed on each call.
        HttpUtls.getInstance(APP)
                .post("http://media-api.example/cmzk/frontAPI/achieveApplicationTime", new HashMap<String, String>(), new HttpUtls.RealCallback() {
                    @Override
                    public void onResponse(Call call, String response) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<NetBean<SystemBean>>() {
                        }.getType();
                        NetBean<SystemBean> netBean = gson.fromJson(response, type);
                        SystemBean infoBean = netBean.getInfo();
                        if (infoBean == null)
                            return;
                        // Stored as server time minus local time, not as an absolute time: a
                        // server value of 1000500 and a local clock of 1000000 give 500.
                        long serverTime = infoBean.getAppTime() - System.currentTimeMillis();
                        serverInfo.setAppTime(serverTime);
                        SignUtils.saveServerTime(serverTime);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        LogUtils.w("" + e.getMessage());
                    }
                });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        addActivity(activity);
    }

    /**
     * The work runs only when the count goes from 0 to 1, that is, when the app comes back to the
     * foreground. The 30-minute limit is 1800000 ms measured from the time recorded in
     * onActivityStopped.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        resumActivityCount++;
        if (resumActivityCount == 1) {
            NetworkStateHelper.INSTANCE.init(APP);
            long currentTimeMillis = System.currentTimeMillis();
            if (time != 0 && currentTimeMillis - time > 1000 * 60 * 30) {
                // Tracked activities are finished before WelcomeActivity starts.
                // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the Application
                // context, not from an Activity.
                exit();
                Intent intent = new Intent(APP, WelcomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    public void exit() {
        for (Activity act : mActivitys) {
            act.finish();
        }
    }

    public void addActivity(Activity activity) {
        // Activities that are not BaseActivity are never tracked, so exit does not finish them.
        if (activity instanceof BaseActivity) {
            mActivitys.add((BaseActivity) activity);
        }
    }

    /**
     * Called from onActivityDestroyed; it also passes the activity to
     * NetworkStateHelper.unregister, and any exception there is printed, not thrown.
     */
    public void removeActivity(Activity activity) {
        try {
            mActivitys.remove(activity);
            NetworkStateHelper.INSTANCE.unregister(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // When the count drops to 0, the background time is recorded, network broadcasts are no
        // longer received and a toast reports that the app went to the background.
        resumActivityCount--;
        if (resumActivityCount == 0) {
            time = System.currentTimeMillis();
            NetworkStateHelper.INSTANCE.unReciver();
            show("传媒智库已进入后台");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        removeActivity(activity);
    }

    /**
     * Runs the Toast on the UI thread through Task.UI_THREAD_EXECUTOR, so it can be called from
     * network callbacks on background threads.
     */
    public static void show(final String message) {
        Task.call(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                Toast.makeText(APP, message, Toast.LENGTH_SHORT).show();
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A non-default font scale triggers getResources, which resets it before super handles the
        // change.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Each call checks fontScale, and when it is not 1 it applies a freshly defaulted
     * Configuration, so fontScale goes back to 1 and text ignores the system font size setting.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }
}

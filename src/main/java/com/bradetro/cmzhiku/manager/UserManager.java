/*
 * Keeps the signed-in user in MyApplication.cUser, an in-memory cache backed by a JSON string
 * under "user_json" in shared preferences. loadUser fills the cache from storage, saveUser writes
 * both and tells every open BaseActivity, and loginOut clears both. Whenever a user is loaded or
 * saved, its alias is passed to JpushManager.
 */
package com.bradetro.cmzhiku.manager;

import android.content.Intent;
import android.text.TextUtils;

import com.bradetro.cmzhiku.MyApplication;
import com.bradetro.cmzhiku.activity.BaseActivity;
import com.bradetro.cmzhiku.activity.LoginActivity;
import com.bradetro.cmzhiku.bean.User;
import com.bradetro.cmzhiku.utils.SPUtils;
import com.google.gson.Gson;

public class UserManager {

    /**
     * Uses the cache first and then storage; if both are empty, it exits the app, opens
     * LoginActivity and returns a blank User so callers never get null.
     */
    public static User getUser() {
        if (MyApplication.cUser != null) return MyApplication.cUser;
        User loadUser = loadUser();
        if (loadUser == null) {
            Intent intent = new Intent(MyApplication.APP, LoginActivity.class);
            MyApplication.APP.exit();
            MyApplication.APP.startActivity(intent);
            return new User();

        }
        return loadUser;
    }

    /**
     * Reads only the cache and does not fall back to storage, so it gives "" until loadUser or
     * saveUser has run.
     */
    public static String getUserId() {
        if (MyApplication.cUser != null) return MyApplication.cUser.getAppuserId() + "";
        return "";
    }

    public static User loadUser() {
        String userjson = SPUtils.getSP().getString("user_json", "");
        User u = null;
        if (!TextUtils.isEmpty(userjson)) {
            u = new Gson().fromJson(userjson, User.class);
        }
        // Set even when u is null, so an empty stored record also clears any earlier cached user.
        MyApplication.cUser = u;
        if(u!=null){
            JpushManager.setalians(u.getAlias());
        }
        return u;
    }

    public static void saveUser(User u) {
        String userJson = new Gson().toJson(u);
        SPUtils.getSP().edit().putString("user_json", userJson).apply();
        MyApplication.cUser = u;
        for (BaseActivity mActivity : MyApplication.mActivitys) {
            mActivity.onUserChange(MyApplication.cUser);
        }
        JpushManager.setalians(u.getAlias());
    }

    public static boolean isLogin() {
        return MyApplication.cUser != null;
    }

    public static void loginOut() {
        JpushManager.clear();
        MyApplication.cUser = null;
        // Writes an empty string instead of removing the key; loadUser reads that empty value as
        // no user.
        SPUtils.getSP().edit().putString("user_json", "").apply();
        MyApplication.APP.exit();
    }
}

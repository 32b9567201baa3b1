/*
 * Runs WelcomeActivity under Robolectric in three start-up cases and checks which screen it opens
 * next. With no user it opens LoginActivity. When the three application bootstrap endpoints answer
 * without info, it still opens LoginActivity. After login(1) it opens MainActivity with
 * HomeFragment as the shown tab. The first case also reads the launch record that the backend's
 * openAPP handler appends to area "app".
 */
package com.bradetro.cmzhiku;

import android.Manifest;
import android.support.v4.app.Fragment;

import com.bradetro.cmzhiku.activity.LoginActivity;
import com.bradetro.cmzhiku.activity.WelcomeActivity;
import com.bradetro.cmzhiku.fragment.BaseFragment;
import com.bradetro.cmzhiku.fragment.HomeFragment;
import com.bradetro.cmzhiku.utils.SignUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends Harness {

    @Before
    public void grantPermissions() {
        // Granted before every test, so start-up code that checks these four permissions finds
        // them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void withoutUserTheSplashReportsTheLaunchAndOpensLogin() {
        start(WelcomeActivity.class, null);
        idleFor(2100);
        assertTrue(next() instanceof LoginActivity);
        // The launch report reaches the backend over HTTP on the server's own threads, so the test
        // polls until openAPP has appended exactly one record.
        await("openAPP", () -> backend.area("app").getAsJsonArray("launches").size() == 1);
        JsonObject launch = backend.area("app").getAsJsonArray("launches").get(0).getAsJsonObject();
        // openAPP copies appuserId and arg1 to arg4 from the request as strings; only arg2 and
        // arg4 are checked here.
        assertEquals("1", launch.get("arg2").getAsString());
        assertEquals("1", launch.get("arg4").getAsString());
    }

    @Test
    public void anAnswerWithoutTheAppsInfoLeavesTheStartGoingOn() {
        for (String name : new String[]{"achieveApplicationToken", "achieveApplicationVersion", "achieveApplicationTime"})
            backend.on(name, r -> null);
        SignUtils.saveToken("");
        SignUtils.saveVersion("");
        MyApplication.loadToken();
        start(WelcomeActivity.class, null);
        idleFor(2100);
        assertTrue(next() instanceof LoginActivity);
    }

    @Test
    public void withSavedUserTheSplashOpensMainOnTheHomeTab() {
        login(1);
        // Clearing the in-memory user after login(1) means the splash cannot reach MainActivity
        // through cUser alone.
        MyApplication.cUser = null;
        start(WelcomeActivity.class, null);
        idleFor(2100);
        MainActivity main = (MainActivity) next();
        idle();
        Fragment shown = null;
        // Several fragments may be added at once; the BaseFragment that is not hidden is taken as
        // the shown tab, and if more than one is visible the last one wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment && !f.isHidden()) shown = f;
        }
        assertTrue(shown instanceof HomeFragment);
    }
}

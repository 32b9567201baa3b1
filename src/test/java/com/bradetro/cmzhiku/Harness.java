package com.bradetro.cmzhiku;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import com.bradetro.cmzhiku.bean.User;
import com.bradetro.cmzhiku.manager.UserManager;
import com.google.gson.Gson;

import java.io.Serializable;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the backend stand-in, the app's static state reset, and ways to drive screens. */
@RunWith(CmzkTestRunner.class)
public abstract class Harness {
    protected Backend backend;

    @Before
    public void resetApp() {
        backend = CmzkTestRunner.backend;
        MyApplication.cUser = null;
        MyApplication.mActivitys.clear();
        MyApplication.resumActivityCount = 0;
    }

    @After
    public void settle() {
        idle();
    }

    /** Saves the stand-in's account as the logged-in user, as a login does. */
    protected User login(int appuserId) {
        User user = new Gson().fromJson(backend.user(appuserId + ""), User.class);
        UserManager.saveUser(user);
        return user;
    }

    /** Runs what is due on the main thread. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass on the main thread (timers, delayed posts). */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main thread until the condition holds (network answers arrive from other threads). */
    protected static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static <A extends Activity> A start(Class<A> screen, Serializable data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (data != null) intent.putExtra("data", data);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen the app asked to open next, started. */
    protected static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) fail("no screen was opened");
        try {
            @SuppressWarnings("unchecked")
            Class<Activity> screen = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts a user sees on a view tree, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) out.append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}

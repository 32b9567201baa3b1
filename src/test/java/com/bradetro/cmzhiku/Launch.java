package com.bradetro.cmzhiku;

import android.Manifest;
import android.app.Activity;

import com.bradetro.cmzhiku.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): MyApplication and WelcomeActivity in Robolectric as a phone would run them, against the
 * backend stand-in; lets the splash timer run and prints the screen now shown.
 */
public class Launch extends Harness {
    @Test
    public void launch() {
        // Granted before start so the launch runs as on a phone whose user already allowed these,
        // and never stops on a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        start(WelcomeActivity.class, null);
        // Idles past the splash timer so the screen it starts is ready for next() to take.
        idleFor(2100);
        Activity shown = next();
        idleFor(1000);
        System.out.println("\n== Screen now shown: " + shown.getClass().getSimpleName() + "\n"
                + texts(shown.getWindow().getDecorView()));
    }
}

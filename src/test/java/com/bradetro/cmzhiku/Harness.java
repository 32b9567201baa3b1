package com.bradetro.cmzhiku;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;
import backend.WorksApi;

import com.bradetro.cmzhiku.adapter.fresh.RecyclerWrapView;
import com.bradetro.cmzhiku.bean.MediaBean;
import com.bradetro.cmzhiku.bean.User;
import com.bradetro.cmzhiku.manager.UserManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertNotNull;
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
        MyApplication.resumActivityCount = 0;
    }

    @After
    public void settle() {
        // Posts left on the main thread run now rather than spilling into the next test.
        idle();
    }

    /** Saves the stand-in's account as the logged-in user, as a login does. */
    protected User login(int appuserId) {
        // The user is parsed from the backend's own account JSON, so both sides agree.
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
        // A wall-clock limit of 10 s, since answers come from other threads and not from the main
        // looper.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                // Short sleeps give those threads time to deliver before the next idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static <A extends Activity> A start(Class<A> screen, Serializable data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Without data no "data" extra is put.
        if (data != null) intent.putExtra("data", data);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen the app asked to open next, started. */
    protected static Activity next() {
        // The intent is consumed, and the screen is created through setup, resumed and shown.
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
        // An invisible view hides its whole subtree; empty texts add no line.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) out.append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The view showing exactly this text, or null. */
    protected static View find(View v, String text) {
        // Depth-first, so the first match in child order wins.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Clicks the view showing this text (or the nearest clickable parent). */
    protected static void click(View root, String text) {
        idle();
        View v = find(root, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    /** Whether one of the view tree's texts is exactly this. */
    protected static boolean line(View v, String text) {
        // Newlines on both sides match whole lines only: "收藏" does not match a line "取消收藏".
        return ("\n" + texts(v)).contains("\n" + text + "\n");
    }

    /** The text a custom view draws. */
    protected static String drawn(View view) {
        return ReflectionHelpers.getField(view, "text");
    }

    /** Scrolls a paged list to its end, as a user does to load the next page. */
    protected static void more(RecyclerWrapView list) {
        RecyclerView rec = list.findViewById(R.id.fresh_rec);
        // Jumping to the last row does not report a scroll state change, so the list's scroll
        // listener is given SCROLL_STATE_IDLE by hand.
        rec.scrollToPosition(rec.getAdapter().getItemCount() - 1);
        idle();
        list.onScrollListener.onScrollStateChanged(rec, RecyclerView.SCROLL_STATE_IDLE);
    }

    /** Waits until the list has laid out row `pos`, and returns it. */
    protected static View listed(RecyclerView list, int pos) {
        await("row " + pos, () -> {
            // Each round lets 20 ms pass so the list can lay out.
            idleFor(20);
            return list.findViewHolderForAdapterPosition(pos) != null;
        });
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Whether a list still shows its refresh spinner. */
    protected static boolean refreshing(RecyclerWrapView list) {
        return ReflectionHelpers.<SwipeRefreshLayout>getField(list, "swipe").isRefreshing();
    }

    /** Opens the action sheet of a detail screen and waits until it offers this entry; returns its content. */
    protected static View sheet(Activity detail, String entry) {
        idle();
        // The sheet is the latest popup window after tapping the handle.
        detail.findViewById(R.id.handle).performClick();
        idle();
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Entries can change after a network answer, so the test waits for this one.
        await(entry, () -> line(sheet, entry));
        return sheet;
    }

    /** An image in the device's media store, as the file picker lists it. */
    protected static byte[] deviceImage() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "photo.png");
        // The bytes written are the ones returned, so a test can compare what the app reads or
        // sends.
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        Files.write(file.toPath(), png);
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // Column names come from the projection the picker passes; the row's four values
                // must match its order.
                MatrixCursor cursor = new MatrixCursor(projection);
                cursor.addRow(new Object[]{1, file.getPath(), file.length(), file.getName()});
                return cursor;
            }

            @Override public boolean onCreate() { return true; }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        return png;
    }

    /** A work of the stand-in as user 2 gets it in a list. */
    protected MediaBean work(int fileId) {
        // The backend answers from its own thread, so its data is read under its lock.
        synchronized (backend) {
            return new Gson().fromJson(WorksApi.media(backend, WorksApi.item(backend, fileId + ""), "2"), MediaBean.class);
        }
    }

    /** A counter of a work in the stand-in. */
    protected int count(int fileId, String field) {
        synchronized (backend) {
            JsonObject item = WorksApi.item(backend, fileId + "");
            // A counter not yet stored counts as 0.
            return item.has(field) ? item.get(field).getAsInt() : 0;
        }
    }

    /** Whether the stand-in holds this id in a user's list of works (collected, follows, paid). */
    protected boolean isIn(String key, String appuserId, String id) {
        synchronized (backend) {
            return WorksApi.has(backend, key, appuserId, id);
        }
    }
}

/*
 * Exercises app-wide behaviour under Robolectric against the backend the runner starts for each
 * test. The behaviours covered are the update offer and APK download, the about screen,
 * connectivity broadcasts reaching registered network listeners, logout and login, cache clearing,
 * opened push notifications, and the restart after a long stay in the background. setUp binds the
 * NetworkStateHelper singleton to this test's application, keeps a single listener in its map, and
 * logs in user 1 before any screen starts. connect fakes a connectivity change, and quiet waits
 * for the app's HTTP client to fall idle. backgroundedMinutesAgo moves the application's
 * background timestamp back, so no real waiting is needed.
 */
package com.bradetro.cmzhiku;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradetro.cmzhiku.activity.AboutActivity;
import com.bradetro.cmzhiku.activity.ImageDetailActivity;
import com.bradetro.cmzhiku.activity.LoginActivity;
import com.bradetro.cmzhiku.activity.SettingActivity;
import com.bradetro.cmzhiku.activity.TextDetailActivity;
import com.bradetro.cmzhiku.activity.VideoDetailActivity;
import com.bradetro.cmzhiku.activity.WebActivity;
import com.bradetro.cmzhiku.activity.WelcomeActivity;
import com.bradetro.cmzhiku.bean.MediaBean;
import com.bradetro.cmzhiku.bean.NewsBean;
import com.bradetro.cmzhiku.manager.UserManager;
import com.bradetro.cmzhiku.receiver.NetworkStateHelper;
import com.bradetro.cmzhiku.utils.FileUtils;
import com.bradetro.cmzhiku.utils.HttpUtls;
import com.bradetro.cmzhiku.utils.SPUtils;
import com.bradetro.cmzhiku.utils.SignUtils;

import cn.jpush.android.api.JPushInterface;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** App-wide jobs: update check and download, clear cache, opened push notifications, network changes, return after 30 min. */
public class AppWideTest extends Harness {
    /**
     * Re-read in every setUp, because each test runs with a new application object.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // NetworkStateHelper outlives a test's application: as in a fresh process, its receiver on this one, only its listener
        Field context = NetworkStateHelper.class.getDeclaredField("mContext"), receiver = NetworkStateHelper.class.getDeclaredField("mReceiver");
        context.setAccessible(true);
        receiver.setAccessible(true);
        // The check compares by identity, so the reset runs only when the singleton still holds an
        // earlier test's application; otherwise its current state is left alone.
        if (context.get(NetworkStateHelper.INSTANCE) != app) {
            receiver.set(NetworkStateHelper.INSTANCE, null);
            NetworkStateHelper.INSTANCE.init(app);
        }
        Map<?, ?> l = listeners();
        Object own = null;
        // After the loop, own is the last key in iteration order; on an empty map it stays null
        // and retainAll has nothing to remove.
        for (Object listener : l.keySet()) own = listener;
        // Removing through keySet removes entries from the map itself, so listeners left by
        // earlier tests' screens are dropped.
        l.keySet().retainAll(Collections.singleton(own));
        login(1);
    }

    /**
     * Read by reflection on every call, so each assertion sees the map as it is at that moment.
     */
    private static Map<?, ?> listeners() {
        return ReflectionHelpers.getField(NetworkStateHelper.INSTANCE, "listeners");
    }

    @Test
    public void aClosedScreenAndItsTabsLetGoOfTheirNetworkListeners() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        quiet();
        // Once the main screen and its tabs are running, they have added listeners beyond the one
        // kept in setUp.
        assertTrue(listeners().size() > 1);
        main.pause().stop().destroy();
        // After destroy, only the listener kept in setUp remains.
        assertEquals(1, listeners().size());
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndOpened() throws Exception {
        // A version above the installed one (the about test shows 1.0) makes the start-up check
        // offer the update.
        backend.area("app").getAsJsonObject("apk").addProperty("apkVersion", "1.1");
        start(MainActivity.class, null);
        // The check answers on another thread, so the popup is polled for rather than asserted at
        // once.
        await("update offer", () -> shadowOf(app).getLatestPopupWindow() != null);
        PopupWindow offer = shadowOf(app).getLatestPopupWindow();
        assertTrue(texts(offer.getContentView()).contains("1. 修复已知问题"));
        // Accepting the offer starts the download, and the installer intent follows only once the
        // download has finished.
        offer.getContentView().findViewById(R.id.sure).performClick();
        await("installer", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/vnd.android.package-archive", open.getType());
        assertEquals("com.bradetro.cmzhiku.fileprovider", open.getData().getAuthority());
        // The bytes the backend serves must equal the file written at FileUtils.APK.
        assertArrayEquals(backend.files.get("/cmzk/static/file/app/cmzhiku.apk"), Files.readAllBytes(new File(FileUtils.APK).toPath()));
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsTheVersionAndTheIntroductionAndOffersNothingWhenUpToDate() {
        // 1.0.0 is compared with the installed 1.0, and the final assertion expects no offer for
        // it.
        backend.area("app").getAsJsonObject("apk").addProperty("apkVersion", "1.0.0");
        AboutActivity about = start(AboutActivity.class, null);
        quiet();
        assertEquals("当前版本1.0", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf((WebView) about.findViewById(R.id.about_web)).getLastLoadedUrl()
                .endsWith("/cmzk/plug-in-ui/project/download/introduction.html"));
        assertNull(shadowOf(app).getLatestPopupWindow());
    }

    @Test
    public void networkChangesReachTheListenersAlsoAfterABackgroundSpell() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        quiet();
        // The backend still reports the installed version here, so no popup may appear before the
        // background spell.
        assertNull("same version: nothing offered", shadowOf(app).getLatestPopupWindow());
        main.pause().stop();
        main.restart().resume();
        // Clearing the token and the server time lets the await below prove that the Wi-Fi
        // broadcast fetched both again.
        SignUtils.saveToken("");
        MyApplication.serverInfo.setAppTime(0);
        backend.area("app").addProperty("token", "renewed-");
        backend.area("app").getAsJsonObject("apk").addProperty("apkVersion", "1.1");
        // Dating the last update check 13 hours back (13 × 3600 × 1000 = 46,800,000 ms) means, as
        // the last await requires, that the broadcast leads to a new offer.
        SPUtils.getSP().edit().putLong("last_check_update", System.currentTimeMillis() - 13 * 3600 * 1000L).apply();
        connect(ConnectivityManager.TYPE_WIFI);
        await("token and time", () -> SignUtils.loadToken().startsWith("renewed-") && MyApplication.serverInfo.getAppTime() != 0);
        await("update offer on Wi-Fi", () -> shadowOf(app).getLatestPopupWindow() != null);
    }

    @Test
    public void mobileDataAfterLoggingOutAndInAgainReachesOnlyTheScreensNowShown() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        quiet();
        // Runs posts delayed by up to 300 ms from start-up before the settings screen is opened.
        idleFor(300);
        start(SettingActivity.class, null).findViewById(R.id.set_exit).performClick();
        idle();
        assertTrue(first.get().isFinishing());
        // Destroying the finished main screen removes its listeners, so the next broadcast reaches
        // only the app's own listener.
        first.pause().stop().destroy();
        assertTrue(next() instanceof LoginActivity);
        // With no screen alive, only the app's own listener can renew the cleared token.
        SignUtils.saveToken("");
        backend.area("app").addProperty("token", "renewed-");
        connect(ConnectivityManager.TYPE_MOBILE);
        await("the app's own listener asks for the token again", () -> SignUtils.loadToken().startsWith("renewed-"));
        login(1);
        start(MainActivity.class, null);
        quiet();
        // The backend's server threads read this state too, so it is changed under the backend's
        // lock.
        synchronized (backend) {
            backend.user("1").addProperty("isVip", 1);
        }
        // Resetting the toasts makes sure the asserted toast comes from the second mobile
        // broadcast.
        ShadowToast.reset();
        // By now, a listener from the newly started main screen is registered alongside the app's
        // own.
        connect(ConnectivityManager.TYPE_MOBILE);
        idle();
        assertEquals("当前使用移动网络，请注意流量", ShadowToast.getTextOfLatestToast());
        await("Mine reads the user state again", () -> UserManager.loadUser().getIsVip() == 1);
    }

    @Test
    public void clearingTheCacheAsksFirst() throws Exception {
        // 3072 bytes is exactly 3 KB, which the settings screen shows as "3KB".
        File junk = new File(app.getCacheDir(), "image_cache/a.bin");
        junk.getParentFile().mkdirs();
        Files.write(junk.toPath(), new byte[3072]);
        SettingActivity setting = start(SettingActivity.class, null);
        TextView size = setting.findViewById(R.id.set_cache_size);
        assertEquals("3KB", size.getText().toString());
        setting.findViewById(R.id.set_cache).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(junk.exists());
        setting.findViewById(R.id.set_cache).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(junk.exists());
        assertEquals("0B", size.getText().toString());
    }

    @Test
    public void openedPushOpensTheArticleOrTheWorkByFileType() {
        start(MainActivity.class, null);
        // Type 1 carries an article with a linkUrl, so it opens WebActivity with a NewsBean.
        JPushInterface.openNotification(app, "{\"type\":1,\"title\":\"媒体融合新进展\",\"linkUrl\":\"http://x.example/a.html\"}");
        idle();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("媒体融合新进展", ((NewsBean) web.getSerializableExtra("data")).getTitle());
        // Indexed by fileType − 1: 1 is images, 3 is video, 4 is text. Slot 1 is null because
        // fileType 2 is skipped.
        Class<?>[] screens = {ImageDetailActivity.class, null, VideoDetailActivity.class, TextDetailActivity.class};
        for (int fileType = 1; fileType <= 4; fileType++) {
            if (fileType == 2) continue;
            JPushInterface.openNotification(app, workPayload(fileType));
            idle();
            Intent detail = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[fileType - 1].getName(), detail.getComponent().getClassName());
            // The payload sends fileId as the string "3557", and the screen receives it as the
            // number 3557.
            assertEquals(3557, ((MediaBean) detail.getSerializableExtra("data")).getFileId());
        }
    }

    @Test
    public void openedPushWithNothingInFrontGoesThroughWelcome() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        // No activity has been started in this test, so the push arrives with no screen in front.
        JPushInterface.openNotification(app, workPayload(4));
        idle();
        assertTrue(next() instanceof WelcomeActivity);
        // After 2100 ms of delayed posts, Welcome has asked for two screens: the detail first,
        // then MainActivity.
        idleFor(2100);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(TextDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("京东区块链技术白皮书", ((MediaBean) detail.getSerializableExtra("data")).getTitle());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backInFrontAfterMoreThan30MinutesRestartsAtWelcome() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        quiet();
        main.pause().stop();
        idle();
        assertEquals("传媒智库已进入后台", ShadowToast.getTextOfLatestToast());
        // At 29 minutes, the restart must not start any screen.
        backgroundedMinutesAgo(29);
        main.restart().resume();
        assertNull(shadowOf(app).getNextStartedActivity());
        main.pause().stop();
        // At 31 minutes, the restart finishes the main screen and starts WelcomeActivity.
        backgroundedMinutesAgo(31);
        main.restart();
        assertTrue(main.get().isFinishing());
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The app's clock is the wall clock: move the moment it went to the background back instead of waiting. */
    private void backgroundedMinutesAgo(int minutes) throws Exception {
        Field time = MyApplication.class.getDeclaredField("time");
        time.setAccessible(true);
        // The shift is in milliseconds, computed as a long; for example, 31 minutes is 31 × 60 ×
        // 1000 = 1,860,000 ms.
        time.setLong(app, time.getLong(app) - minutes * 60 * 1000L);
    }

    /** A type 2 push payload: a work, its card as a JSON string (as the push carries it). */
    private static String workPayload(int fileType) {
        // Every value is a string, and card is itself JSON carried as a string; each \\\" in the
        // Java source becomes an escaped quote inside that string.
        return "{\"type\":\"2\",\"fileId\":\"3557\",\"fileType\":\"" + fileType + "\",\"title\":\"京东区块链技术白皮书\","
                + "\"card\":\"{\\\"cardState\\\":2,\\\"cardUrl\\\":\\\"\\\"}\",\"scanState\":\"1\"}";
    }

    /** The connection changes to this type. */
    private void connect(int type) {
        // The arguments are the detailed state, the network type, subtype 0, available, and
        // CONNECTED; the broadcast below is what the receivers react to.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Runs the main thread until every request sent has been answered. */
    private static void quiet() {
        try {
            Field client = HttpUtls.class.getDeclaredField("CLIENT");
            client.setAccessible(true);
            Dispatcher d = ((OkHttpClient) client.get(null)).dispatcher();
            // Idle means nothing is left running or queued in the client's dispatcher. Because
            // answers arrive on other threads, await keeps running the main thread in between
            // checks.
            await("answers", () -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        } catch (ReflectiveOperationException e) {
            // A failed reflection lookup fails the test instead of silently skipping the wait.
            throw new AssertionError(e);
        }
    }
}

/*
 * Robolectric tests of the library tab, the document detail screen's action sheet, downloading and
 * the local file manager, run against the backend harness. clean() clears InfoManager's show info
 * and the download folder before each test. library() opens the tab and waits for the four tags,
 * and documents() finds a tag's page by its tagId argument. pathScreen and choose build the folder
 * pickers that were started for result, then hand each picker's result back to the screen that
 * started it with receiveResult.
 */
package com.bradetro.cmzhiku;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.RectF;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import backend.WorksApi;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bradetro.cmzhiku.activity.DocumentActivity;
import com.bradetro.cmzhiku.activity.DownloadActivity;
import com.bradetro.cmzhiku.activity.DownloadPathActivity;
import com.bradetro.cmzhiku.activity.NewsMenuHandleActivity;
import com.bradetro.cmzhiku.activity.OrderGenerateActivity;
import com.bradetro.cmzhiku.activity.TextDetailActivity;
import com.bradetro.cmzhiku.adapter.fresh.RecyclerWrapView;
import com.bradetro.cmzhiku.bean.DownloadBean;
import com.bradetro.cmzhiku.fragment.LibraryFragment;
import com.bradetro.cmzhiku.fragment.LibraryFragment1;
import com.bradetro.cmzhiku.manager.InfoManager;
import com.bradetro.cmzhiku.service.DownloadService;
import com.bradetro.cmzhiku.utils.FileUtils;
import com.bradetro.cmzhiku.views.RadioView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class LibraryTest extends Harness {

    @Before
    public void clean() {
        // Other tests hide tags and write files, while library() expects all four tags; this
        // clearing keeps tests independent.
        InfoManager.getInstance().getShowInfo().clear();
        FileUtils.deleteFolderFile(FileUtils.DOWNLOAD, true);
    }

    @Test
    public void aTagListsItsDocumentsPageByPage() {
        login(2);
        LibraryFragment1 lib = library(start(MainActivity.class, null));
        RecyclerWrapView list = documents(lib, 11);
        // A page holds 10 documents; tag 11 has 12, so the second page adds only 2.
        await("page 1", () -> list.baseRecAdapter.getItemCount() == 10);
        String row = texts(list);
        // A row shows the title, then the date, views and size on one line.
        assertTrue(row, row.contains("2020中国传媒产业发展报告\n") && row.contains("2020-05-20  浏览128  200KB"));
        more(list);
        await("page 2", () -> list.baseRecAdapter.getItemCount() == 12);
        more(list);
        await("end of the list", () -> {
            more(list);
            return texts(list).contains("我是有底线的");
        });
        assertEquals(12, list.baseRecAdapter.getItemCount());
        // Tag 13's page is a separate list with one document.
        assertEquals(1, documents(lib, 13).baseRecAdapter.getItemCount());
        ((RecyclerView) list.findViewById(R.id.fresh_rec)).scrollToPosition(0);
        // The list was scrolled to the top so the first row is laid out before it is clicked.
        click(list, "2020中国传媒产业发展报告");
        assertTrue(texts(next().findViewById(R.id.text_title)).startsWith("全景梳理2019年传媒产业"));
    }

    @Test
    public void theSortedLibraryListsTheMostReadOrTheNewestDocumentsFirst() {
        login(2);
        MainActivity main = start(MainActivity.class, null);
        LibraryFragment lib = new LibraryFragment();
        // LibraryFragment is added straight into the main container, since the main screen's
        // library button opens LibraryFragment1.
        main.getSupportFragmentManager().beginTransaction().add(R.id.main_container, lib).commitNow();
        RecyclerWrapView list = lib.getView().findViewById(R.id.rec);
        await("most read first", () -> list.baseRecAdapter.getItemCount() == 10);
        assertTrue(texts(list), texts(list).startsWith("2020中国传媒产业发展报告\n2020-05-20  浏览128  200KB\n短视频平台内容生态研究\n"));
        RadioView radio = lib.getView().findViewById(R.id.radio);
        // radiosSize holds each option's drawn rectangle; index 1 is the second option, tapped
        // here to sort by time.
        RectF time = ReflectionHelpers.<List<RectF>>getField(radio, "radiosSize").get(1);
        radio.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, time.centerX(), time.centerY(), 0));
        // The first document stays on top in both orders, so only the second row tells the orders
        // apart.
        await("newest first", () -> texts(list).startsWith("2020中国传媒产业发展报告\n2020-05-20  浏览128  200KB\n传媒行业周报第20期\n"));
    }

    @Test
    public void hidingATagInTheMenuRemovesItsTab() {
        login(2);
        MainActivity main = start(MainActivity.class, null);
        LibraryFragment1 lib = library(main);
        lib.getView().findViewById(R.id.sort).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        // The sort button starts the tag menu for result with request code 2001.
        assertEquals(2001, asked.requestCode);
        NewsMenuHandleActivity menu = (NewsMenuHandleActivity) Robolectric.buildActivity(NewsMenuHandleActivity.class, asked.intent).setup().get();
        // Tapping a shown tag moves it to the hidden list.
        click(menu.findViewById(R.id.shown), "政策法规");
        assertEquals("政策法规\n", texts(menu.findViewById(R.id.hidden)));
        menu.finish();
        // The menu's result is delivered by hand; the main screen then rebuilds the tabs without
        // the hidden tag.
        shadowOf(main).receiveResult(asked.intent, shadowOf(menu).getResultCode(), null);
        idle();
        assertEquals("研究报告\n行业资讯\n案例分析\n", texts(lib.getView().findViewById(R.id.library_tab)));
    }

    @Test
    public void previewShowsTheDocumentAndCountsTheClick() {
        login(2);
        TextDetailActivity detail = start(TextDetailActivity.class, work(3007));
        assertEquals("区块链与云计算、大数据、人工智能共同推动新一轮技术创新和产业变革。", ((TextView) detail.findViewById(R.id.text_title)).getText());
        assertTrue(texts(detail.getWindow().getDecorView()).contains("阅读量44 | 大小227KB | 2020-05-15\n免费\n"));
        String page = shadowOf((WebView) detail.findViewById(R.id.web)).getLastLoadedUrl();
        // The loaded URL minus the backend base is the key of the served file in backend.files.
        assertTrue(new String(backend.files.get(page.substring(backend.url().length()))).contains("<h3>京东区块链技术白皮书</h3>"));
        // The screen showed 阅读量44, and opening it raises the count to 45.
        await("click counted", () -> count(3007, "clickNum") == 45);
    }

    @Test
    public void collectAndUncollectADocument() {
        login(2);
        TextDetailActivity detail = start(TextDetailActivity.class, work(3001));
        View sheet = sheet(detail, "收藏");
        assertTrue(line(sheet, "关注") && line(sheet, "下载") && line(sheet, "分享") && line(sheet, "下载版权证书") && line(sheet, "购买"));
        click(sheet, "收藏");
        // Once collected, the sheet offers 取消收藏, so the test waits for that entry before reading
        // the toast.
        View again = sheet(detail, "取消收藏");
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // The backend keeps collections as user 2 against work 3001.
        assertTrue(isIn("collected", "2", "3001"));
        click(again, "取消收藏");
        sheet(detail, "收藏");
        assertFalse(isIn("collected", "2", "3001"));
    }

    @Test
    public void followAndUnfollowTheAuthor() {
        login(2);
        TextDetailActivity detail = start(TextDetailActivity.class, work(3002));
        click(sheet(detail, "关注"), "关注");
        await("followed", () -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // Follows are stored against the author id 101 rather than against the document.
        assertTrue(isIn("follows", "2", "101"));
        // Work 3005 has the same author, so its sheet already offers 取消关注.
        click(sheet(start(TextDetailActivity.class, work(3005)), "取消关注"), "取消关注");
        await("unfollowed", () -> !isIn("follows", "2", "101"));
    }

    @Test
    public void shareAndTheCopyrightCertificate() throws Exception {
        login(2);
        TextDetailActivity detail = start(TextDetailActivity.class, work(3001));
        click(sheet(detail, "分享"), "分享");
        // The share count rises from 0 to 1.
        await("share counted", () -> count(3001, "shareNum") == 1);
        assertEquals("全景梳理2019年传媒产业规模、结构与趋势，覆盖报刊、广电、网络视听与数字出版。", OnekeyShare.getLastShare().text);
        click(sheet(detail, "下载版权证书"), "下载版权证书");
        await("certificate", () -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        // The certificate is saved under the 证书 folder inside the download folder, named after the
        // work id.
        File card = new File(FileUtils.DOWNLOAD + "/证书", "3001.png");
        assertArrayEquals(backend.files.get("/cmzk/static/card/3001.png"), Files.readAllBytes(card.toPath()));
        assertEquals("image/*", shadowOf(detail).getNextStartedActivity().getType());
    }

    @Test
    public void downloadAFreeDocumentIntoANewFolder() throws Exception {
        login(2);
        TextDetailActivity detail = start(TextDetailActivity.class, work(3006));
        click(sheet(detail, "下载"), "下载");
        // A free document's download opens the folder picker, with request code 800 checked in
        // pathScreen.
        DownloadPathActivity root = pathScreen(detail);
        root.findViewById(R.id.title_right).performClick();
        // The picker's title button shows a popup that asks for a folder name.
        View input = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) input.findViewById(R.id.info)).setText("报告");
        input.findViewById(R.id.sure).performClick();
        idle();
        assertTrue(new File(FileUtils.DOWNLOAD, "报告").isDirectory());
        choose(detail, root, "报告");
        // After a folder is chosen, the detail screen starts the download list and passes the job
        // in the data extra.
        Intent toList = shadowOf(detail).getNextStartedActivity();
        DownloadBean job = (DownloadBean) toList.getSerializableExtra("data");
        assertEquals(new File(FileUtils.DOWNLOAD, "报告").getAbsolutePath(), job.getPath());
        Intent run = new Intent(RuntimeEnvironment.getApplication(), DownloadService.class).putExtra("data", job);
        // The service is created and started by hand with the job, then bound, so that the
        // download screen connects to this same instance.
        DownloadService service = Robolectric.buildService(DownloadService.class, run).create().startCommand(0, 1).get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class), service.onBind(run));
        Activity downloads = Robolectric.buildActivity(DownloadActivity.class, toList).setup().get();
        File file = new File(job.getPath(), "播客行业观察笔记.txt");
        await("downloaded", () -> texts(downloads.getWindow().getDecorView()).contains("下载完成"));
        assertTrue(texts(downloads.getWindow().getDecorView()).contains("播客行业观察笔记\n"));
        assertArrayEquals(backend.files.get("/cmzk/static/file/3006.txt"), Files.readAllBytes(file.toPath()));
        // The download count rises from 2 to 3.
        await("download counted", () -> count(3006, "downNum") == 3);
    }

    @Test
    public void aPaidDocumentOffersBuyAndRefusesDownloadUntilPaid() {
        login(2);
        TextDetailActivity detail = start(TextDetailActivity.class, work(3014));
        assertTrue(texts(detail.findViewById(R.id.price)).contains("9.9元"));
        // A paid, unbought document's sheet offers 购买; its download entry only shows a toast and
        // starts no screen.
        click(sheet(detail, "购买"), "下载");
        assertEquals("暂无下载权限，请先购买", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
        click(sheet(detail, "购买"), "购买");
        assertEquals(OrderGenerateActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        synchronized (backend) {
            // The purchase is marked on the backend directly, in place of running the order flow.
            WorksApi.set(backend, "paid", "2", "3014", true);
        }
        // A fresh detail screen reads the paid state, and the download then opens the folder
        // picker.
        TextDetailActivity paid = start(TextDetailActivity.class, work(3014));
        click(sheet(paid, "下载"), "下载");
        assertNotNull(pathScreen(paid));
    }

    @Test
    public void deleteAndMoveDownloadedFiles() throws Exception {
        File dir = new File(FileUtils.DOWNLOAD, "归档");
        assertTrue(dir.mkdirs());
        Files.write(new File(FileUtils.DOWNLOAD, "旧稿.txt").toPath(), "old".getBytes());
        Files.write(new File(FileUtils.DOWNLOAD, "报告.pdf").toPath(), "pdf".getBytes());
        DocumentActivity docs = start(DocumentActivity.class, null);
        View rows = docs.findViewById(R.id.rec);
        // The long press and the click together put 旧稿.txt in the selection that delete removes.
        longClick(rows, "旧稿.txt");
        click(rows, "旧稿.txt");
        docs.findViewById(R.id.delete).performClick();
        idle();
        assertFalse(new File(FileUtils.DOWNLOAD, "旧稿.txt").exists());
        assertFalse(texts(rows).contains("旧稿.txt"));
        click(rows, "报告.pdf");
        docs.findViewById(R.id.move).performClick();
        DownloadPathActivity root = pathScreen(docs);
        // The picker lists only folders, not the files beside them.
        assertEquals("归档\n", texts(root.findViewById(R.id.rec)));
        // Choosing the download root without entering 归档 is refused with the 目标路径错误 toast, and
        // nothing is moved.
        choose(docs, root, null);
        assertEquals("目标路径错误", ShadowToast.getTextOfLatestToast());
        idle();
        docs.findViewById(R.id.move).performClick();
        choose(docs, pathScreen(docs), "归档");
        // After the move, only the folder is left in the root list.
        await("moved", () -> texts(rows).equals("归档\n"));
        assertArrayEquals("pdf".getBytes(), Files.readAllBytes(new File(dir, "报告.pdf").toPath()));
        assertFalse(new File(FileUtils.DOWNLOAD, "报告.pdf").exists());
        assertEquals("归档\n", texts(rows));
        docs.findViewById(R.id.cancel).performClick();
        click(rows, "归档");
        // Tapping a folder opens it in a new screen, where the moved file can be opened.
        Activity inner = next();
        click(inner.findViewById(R.id.rec), "报告.pdf");
        // The PDF is opened with an intent typed application/pdf.
        assertEquals("application/pdf", shadowOf(inner).getNextStartedActivity().getType());
    }

    private static DownloadPathActivity pathScreen(Activity from) {
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        // The folder picker is always started with request code 800.
        assertEquals(800, asked.requestCode);
        return Robolectric.buildActivity(DownloadPathActivity.class, asked.intent).setup().get();
    }

    /** In the folder screen `from` opened: enters `folder` (null: stays) and chooses it; the choice goes back to `from`. */
    private static void choose(Activity from, DownloadPathActivity root, String folder) {
        DownloadPathActivity at = root;
        if (folder != null) {
            // Entering a folder starts a nested picker, which is built from its own for-result
            // intent.
            click(root.findViewById(R.id.rec), folder);
            at = pathScreen(root);
        }
        at.findViewById(R.id.choose).performClick();
        // The nested picker's result goes first to the root picker, and the root's result then
        // goes to from; without this the choice never reaches from.
        if (at != root) shadowOf(root).receiveResult(at.getIntent(), shadowOf(at).getResultCode(), shadowOf(at).getResultIntent());
        shadowOf(from).receiveResult(root.getIntent(), shadowOf(root).getResultCode(), shadowOf(root).getResultIntent());
        idle();
    }

    @Test
    public void aTagListWithoutInfoLeavesTheLibraryTabEmpty() {
        login(2);
        // A null reply stands for a tag answer without info.
        backend.on("achieveTagList", r -> null);
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.main_lib).performClick();
        // The time lets the request finish, since an empty tab bar gives no condition to wait for.
        idleFor(300);
        assertEquals("", texts(main.findViewById(R.id.library_tab)));
    }

    private static LibraryFragment1 library(Activity main) {
        main.findViewById(R.id.main_lib).performClick();
        idle();
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments())
            if (f instanceof LibraryFragment1) {
                // Both conditions are checked because the tab strip fills after the reply, and the
                // test wants all four tags in this order.
                await("tabs", () -> ((ViewGroup) f.getView().findViewById(R.id.library_tab)).getChildCount() > 0
                        && texts(f.getView().findViewById(R.id.library_tab)).equals("研究报告\n行业资讯\n政策法规\n案例分析\n"));
                return (LibraryFragment1) f;
            }
        throw new AssertionError("no library tab");
    }

    /** Scrolls the list to its end, as a user's fling does. */
    
    private static RecyclerWrapView documents(LibraryFragment1 lib, int tagId) {
        for (Fragment f : lib.getChildFragmentManager().getFragments())
            if (f.getArguments().getInt("tagId") == tagId) return f.getView().findViewById(R.id.rec1);
        throw new AssertionError("no page for tag " + tagId);
    }

    
    
    
    /** Opens the action sheet of a detail screen and waits until it offers this entry; returns its content. */
    
    
    
    /** Clicks the view showing this text (or the nearest clickable parent). */
    
    private static void longClick(View root, String text) {
        View v = find(root, text);
        while (!v.isLongClickable()) v = (View) v.getParent();
        v.performLongClick();
        idle();
    }
}

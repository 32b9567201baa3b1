package com.bradetro.cmzhiku;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import backend.Backend;
import backend.WorksApi;

import com.bradetro.cmzhiku.activity.AdActivity;
import com.bradetro.cmzhiku.activity.CollectActivity;
import com.bradetro.cmzhiku.activity.FollowActivity;
import com.bradetro.cmzhiku.activity.FollowerActivity;
import com.bradetro.cmzhiku.activity.ImageDetailActivity;
import com.bradetro.cmzhiku.activity.VideoDetailActivity;
import com.bradetro.cmzhiku.activity.WebActivity;
import com.bradetro.cmzhiku.adapter.fresh.RecyclerWrapView;
import com.bradetro.cmzhiku.bean.Follower;
import com.bradetro.cmzhiku.bean.MediaBean;
import com.bradetro.cmzhiku.bean.NewsBean;
import com.bradetro.cmzhiku.fragment.CollectMediaFragment;
import com.bradetro.cmzhiku.fragment.CollectNewsFragment;
import com.bradetro.cmzhiku.fragment.CopyImgFragment;
import com.bradetro.cmzhiku.fragment.CopyTextFragment;
import com.bradetro.cmzhiku.fragment.CopyVideoFragment;
import com.bradetro.cmzhiku.fragment.CopyrightFragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class CopyrightTest extends Harness {

    @Test
    public void theCopyrightTabShowsTheBannerAndTheThreeLists() {
        login(2);
        MainActivity main = start(MainActivity.class, null);
        CopyrightFragment copy = copyright(main);
        // The banner arrives asynchronously and holds two ads.
        await("banner", () -> copy.topInfos.size() == 2);
        assertEquals(backend.url() + "/cmzk/static/ad/1.png", copy.topInfos.get(0).getPicsrc());
        assertEquals(2, copy.autoAdapter.getCount());
        ((ViewPager) copy.getView().findViewById(R.id.auto)).getChildAt(1).performClick();
        AdActivity ad = (AdActivity) next();
        assertEquals(backend.url() + "/cmzk/static/ad/2.png", shadowOf((WebView) ad.findViewById(R.id.web)).getLastLoadedUrl());
        assertEquals("文字\n图片\n视频\n", texts(main.findViewById(R.id.copy_tab)));
        RecyclerWrapView text = list(copy, CopyTextFragment.class), img = list(copy, CopyImgFragment.class),
                video = list(copy, CopyVideoFragment.class);
        // Each list's first page has its own size: 10 texts, 2 images, 3 videos.
        await("lists", () -> text.baseRecAdapter.getItemCount() == 10 && img.baseRecAdapter.getItemCount() == 2
                && video.baseRecAdapter.getItemCount() == 3);
        assertTrue(texts(text).startsWith("2020中国传媒产业发展报告\n2020-05-20  浏览量128\n2020中国传媒产业发展报告.pdf\n传媒研究院\n免费\n"));
        assertEquals("城市夜景\n影像观察\n免费\n山间晨雾\n传媒小编\n5.00￥\n", texts(img));
        assertTrue(texts(video).startsWith("2020-05-19\n非遗手艺人纪录短片\n影像观察\n免费\n2020-05-17\n城市宣传片样片\n传媒研究院\n29.90￥\n"));
        more(text);
        // Page 2 adds six rows to the ten already shown, giving 16.
        await("page 2", () -> text.baseRecAdapter.getItemCount() == 16);

        // The ad list request now fails, so the two banner entries on the new main screen must
        // come from a cached earlier answer.
        backend.on("achieveAdList", r -> { throw new Backend.Fail("服务器维护中"); });
        MainActivity again = start(MainActivity.class, null);
        CopyrightFragment cached = copyright(again);
        await("cached banner", () -> cached.topInfos.size() == 2);
    }

    @Test
    public void openAnImageAndCollectIt() {
        login(2);
        RecyclerWrapView img = list(copyright(start(MainActivity.class, null)), CopyImgFragment.class);
        await("images", () -> img.baseRecAdapter.getItemCount() == 2);
        click(img, "城市夜景");
        Activity detail = next();
        assertTrue(detail instanceof ImageDetailActivity);
        assertEquals("城市夜景\n点击量85 | 文档大小40KB | 2020-05-18\n俯瞰城市中轴线的夜景摄影作品。\n",
                texts((View) detail.findViewById(R.id.img_title).getParent()));
        View image = detail.findViewById(R.id.img);
        // The image's height is three quarters of the screen width; for example, a width of 320
        // gives a height of 240.
        assertEquals(image.getLayoutParams().height * 4, detail.getResources().getDisplayMetrics().widthPixels * 3);
        // Opening the detail counts a click on the backend, taking 85 to 86.
        await("click counted", () -> count(1001, "clickNum") == 86);
        click(sheet(detail, "收藏"), "收藏");
        // After a successful collect, the sheet offers to undo it.
        sheet(detail, "取消收藏");
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(isIn("collected", "2", "1001"));
    }

    @Test
    public void aFreeVideoPlaysAPaidOneDoesNotAndMoreVideosOpenAnother() throws Exception {
        login(2);
        ActivityController<VideoDetailActivity> c = video(2001);
        VideoDetailActivity free = c.get();
        ShadowVideoView player = shadowOf((VideoView) free.findViewById(R.id.video));
        assertEquals(backend.url() + "/cmzk/static/file/2001.mp4", player.getVideoURIString());
        assertEquals(View.VISIBLE, free.findViewById(R.id.loading).getVisibility());
        // The media info is registered under the video's URI, so the shadow player accepts that
        // data source as prepared.
        DataSource source = DataSource.toDataSource(player.getVideoURIString());
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo());
        MediaPlayer mp = new MediaPlayer();
        shadowOf(mp).setDataSource(source);
        shadowOf(mp).setState(ShadowMediaPlayer.State.PREPARED);
        // The prepared listener starts playback and hides the loading view.
        player.getOnPreparedListener().onPrepared(mp);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(mp).getState());
        assertEquals(View.GONE, free.findViewById(R.id.loading).getVisibility());
        assertTrue(texts(free.findViewById(R.id.video_title).getRootView()).contains("非遗手艺人纪录短片\n记录一位竹编手艺人的日常与坚守。\n"));
        // info is a custom view that draws its text, so the text is read from its private field.
        assertEquals("点击量120  文件大小100KB", ReflectionHelpers.getField(free.findViewById(R.id.info), "text"));

        RecyclerView more = free.findViewById(R.id.rec);
        await("more videos", () -> more.getAdapter().getItemCount() == 3);
        // Scrolling lays out the third row, so its title can be found and clicked.
        more.scrollToPosition(2);
        click(more, "传统村落航拍");
        assertTrue(texts(more).contains("传统村落航拍\n2020-05-15  浏览31\n"));
        Intent intent = shadowOf(free).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The new intent goes to the same activity, which swaps the title and the video URI in
        // place.
        c.newIntent(intent);
        idle();
        assertEquals("传统村落航拍", ((TextView) free.findViewById(R.id.video_title)).getText().toString());
        assertEquals(backend.url() + "/cmzk/static/file/2003.mp4", player.getVideoURIString());
        // The work listed with 31 views counts the new click, reaching 32.
        await("click counted", () -> count(2003, "clickNum") == 32);
        c.newIntent(new Intent(intent).putExtra("data", work(2002)));
        idle();
        // Switching to the paid work stops the running video.
        assertEquals(ShadowVideoView.STOP, player.getCurrentVideoState());

        VideoDetailActivity paid = video(2002).get();
        assertEquals("该视频需购买后观看", ShadowToast.getTextOfLatestToast());
        // Even after a second has passed, the paid work has not been given a video URI.
        idleFor(1000);
        assertNull(shadowOf((VideoView) paid.findViewById(R.id.video)).getVideoURIString());
        synchronized (backend) {
            // Marking the work paid for user 2 lets a new screen load its video.
            WorksApi.set(backend, "paid", "2", "2002", true);
        }
        VideoDetailActivity bought = video(2002).get();
        ShadowVideoView unlocked = shadowOf((VideoView) bought.findViewById(R.id.video));
        await("plays once paid", () -> unlocked.getVideoURIString() != null);
        assertTrue(unlocked.getVideoURIString().endsWith("/cmzk/static/file/2002.mp4"));
    }

    @Test
    public void collectionsShowCollectedWorksAndArticles() {
        login(2);
        synchronized (backend) {
            // Three works are collected, plus the article with id 1, all for user 2.
            for (String id : new String[]{"3001", "2001", "1001"}) WorksApi.set(backend, "collected", "2", id, true);
            JsonArray ids = new JsonArray();
            ids.add(1);
            backend.area("news").getAsJsonObject("collected").add("2", ids);
        }
        CollectActivity collect = start(CollectActivity.class, null);
        assertEquals("文件\n资讯\n", texts(collect.findViewById(R.id.tab)));
        RecyclerWrapView files = list(collect, CollectMediaFragment.class), news = list(collect, CollectNewsFragment.class);
        await("collections", () -> files.baseRecAdapter.getItemCount() == 3 && news.baseRecAdapter.getItemCount() == 1);
        assertTrue(texts(files).startsWith("2020中国传媒产业发展报告\n2020-05-20  浏览量128\n2020中国传媒产业发展报告.pdf\n传媒研究院\n免费\n2020-05-19\n非遗手艺人纪录短片\n"));
        click(files, "非遗手艺人纪录短片");
        assertEquals(2001, ((MediaBean) opened(collect, VideoDetailActivity.class)).getFileId());
        ((RecyclerView) files.findViewById(R.id.fresh_rec)).scrollToPosition(2);
        assertEquals("媒体融合进入新阶段\n传媒智库  320阅读  2020-05-20\n", texts(news));
        click(files, "城市夜景");
        assertEquals(1001, ((MediaBean) opened(collect, ImageDetailActivity.class)).getFileId());
        click(news, "媒体融合进入新阶段");
        assertEquals(1, ((NewsBean) opened(collect, WebActivity.class)).getContentId());

        // a reply without collections ends the refresh with empty lists
        backend.on("achieveMyCollectList", r -> null);
        files.startFresh();
        news.startFresh();
        await("refresh ended", () -> !refreshing(files) && !refreshing(news) && files.baseRecAdapter.getItemCount() == 0);
    }

    @Test
    public void followAnAuthorSeeThemInFollowsOpenTheirPageAndUnfollow() {
        login(2);
        Follower author;
        synchronized (backend) {
            // The author with id 102, as user 2 sees them, is passed to the page as its data
            // extra.
            author = new Gson().fromJson(WorksApi.follower(backend, "102", "2"), Follower.class);
        }
        FollowerActivity page = start(FollowerActivity.class, author);
        assertEquals("影像观察\n用镜头记录时代\n+ 关注\n", texts(page.findViewById(R.id.appbar)));
        page.findViewById(R.id.follow).performClick();
        await("followed", () -> "已关注".contentEquals(((TextView) page.findViewById(R.id.follow)).getText()));
        assertTrue(isIn("follows", "2", "102"));

        FollowActivity follows = start(FollowActivity.class, null);
        RecyclerWrapView rows = follows.findViewById(R.id.rec);
        await("follows", () -> rows.baseRecAdapter.getItemCount() == 1);
        assertEquals("影像观察\n用镜头记录时代\n取消关注\n", texts(rows));
        click(rows, "影像观察");
        Activity their = next();
        assertEquals("影像观察\n用镜头记录时代\n已关注\n", texts(their.findViewById(R.id.appbar)));
        RecyclerWrapView works = their.findViewById(R.id.rec);
        // The author's first page holds eight works, and the next assertion expects none by
        // another author.
        await("their works", () -> works.baseRecAdapter.getItemCount() == 8);
        assertTrue(texts(works).contains("非遗手艺人纪录短片\n") && texts(works).contains("传媒行业周报第20期\n"));
        assertFalse(texts(works).contains("传媒研究院"));
        // Each round loads another page, until the list's footer shows its end text or the
        // 10-second limit runs out.
        await("end of their works", () -> {
            more(works);
            return texts(works).contains("我是有底线的");
        });

        View unfollow = find(rows, "取消关注");
        unfollow.performClick();
        unfollow.performClick(); // tapped twice before the answer
        await("row removed", () -> rows.baseRecAdapter.getItemCount() == 0);
        // Letting 500 ms pass gives both unfollow requests time to finish; the author must still
        // be unfollowed afterwards.
        idleFor(500);
        assertFalse(isIn("follows", "2", "102"));
    }

    /**
     * Selecting the tab and then running the main thread adds the fragment before the fragment
     * manager is searched.
     */
    private CopyrightFragment copyright(MainActivity main) {
        main.findViewById(R.id.main_copy).performClick();
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof CopyrightFragment) return (CopyrightFragment) f;
        throw new AssertionError("no copyright tab");
    }

    /**
     * Runs pending work first, then searches a fragment's child fragments or an activity's
     * fragments. It returns the rec view of the first page of the given class and fails the test
     * when there is none.
     */
    private static RecyclerWrapView list(Object host, Class<?> page) {
        idle();
        for (Fragment f : host instanceof Fragment ? ((Fragment) host).getChildFragmentManager().getFragments()
                : ((FragmentActivity) host).getSupportFragmentManager().getFragments())
            if (page.isInstance(f)) return f.getView().findViewById(R.id.rec);
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /**
     * The work is built as user 2 gets it in a list, matching the login every test here performs.
     */
    private ActivityController<VideoDetailActivity> video(int fileId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("data", work(fileId));
        return Robolectric.buildActivity(VideoDetailActivity.class, intent).setup();
    }

    /**
     * Fails unless the next started screen is of the given class, then returns that intent's data
     * extra.
     */
    private static Object opened(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent.getSerializableExtra("data");
    }

    
    
    
    
    /** Opens the action sheet of a detail screen and waits until it offers this entry; returns its content. */
    
    
    /** Clicks the view showing this text (or the nearest clickable parent). */
    }

/*
 * Robolectric tests that drive the lesson tab of MainActivity, the group screen LessonActivity and
 * LessonDetailActivity against the backend harness, after login(2) before each test. openTab opens
 * the tab and waits for its category tabs. pageView and page reach a category page's list through
 * the pager adapter. click taps a row by adapter position and idles, so that the screen it starts
 * can be read from the application shadow. Every assertion compares the joined texts of views, so
 * the expected strings follow the backend's seed data and its row order.
 */
package com.bradetro.cmzhiku;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import backend.Backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.bradetro.cmzhiku.activity.LessonActivity;
import com.bradetro.cmzhiku.activity.LessonDetailActivity;
import com.bradetro.cmzhiku.bean.LessonBean;
import com.bradetro.cmzhiku.fragment.LessonFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tall screen lets each page lay out whole groups; findViewHolderForAdapterPosition returns null
 * for rows that are not laid out, so click needs the row to be on screen.
 */
@Config(qualifiers = "h1200dp")
public class LessonTest extends Harness {

    @Before
    public void user() {
        login(2);
    }

    @Test
    public void theLessonTabShowsTheFirstCategorysGroupsWithTheirFirstLessons() {
        View tabs = openTab();
        String seen = page(tabs, 0);
        assertEquals("新闻采编\n影视制作\n新媒体运营\n", texts(tabs.findViewById(R.id.les_tab)));
        // The page starts with the first group's header, then that group's lessons, each with its
        // sign-up count and price or 免费, then the next group's header.
        assertTrue(seen, seen.startsWith("新闻写作入门\n新闻导语的写法\n128人已报名\n免费\n消息写作的五个要素\n56人已报名\n9.90 ￥\n"
                + "如何写好新闻标题\n87人已报名\n19.90 ￥\n采访技巧\n人物专访的准备\n"));
        // The fourth lesson of the group is left off the tab page; it appears only on the group
        // screen, as aGroupsHeaderOpensAllItsLessons checks.
        assertFalse(seen, seen.contains("新闻稿的修改与校对"));
    }

    @Test
    public void anotherTabShowsItsCategorysGroups() {
        View tabs = openTab();
        ((TabLayout) tabs.findViewById(R.id.les_tab)).getTabAt(1).select();
        // Selecting the tab only requests the page change; idle lets the pager settle before
        // getCurrentItem is read.
        idle();
        ViewPager pager = tabs.findViewById(R.id.les_pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("短视频拍摄\n手机拍摄的构图\n300人已报名\n免费\n短视频剪辑入门\n99人已报名\n39.00 ￥\n", page(tabs, 1));
    }

    @Test
    public void aGroupsHeaderOpensAllItsLessons() {
        View tabs = openTab();
        page(tabs, 0);
        // Position 0 is the group header row, as the text order in the first test shows.
        click(rec(pageView(tabs, 0)), 0);
        Activity group = next();
        assertTrue(group instanceof LessonActivity);
        // The group screen loads its lessons after it starts, so the test waits for the fourth
        // lesson, which only this screen lists.
        await("the group's lessons", () -> texts(rec(group.getWindow().getDecorView())).contains("新闻稿的修改与校对"));
        assertEquals("新闻写作入门", texts(group.findViewById(R.id.title_name)).trim());
        assertEquals("新闻导语的写法\n128人已报名\n免费\n消息写作的五个要素\n56人已报名\n9.90 ￥\n如何写好新闻标题\n87人已报名\n19.90 ￥\n"
                + "新闻稿的修改与校对\n34人已报名\n免费\n", texts(rec(group.getWindow().getDecorView())));
    }

    /**
     * A shorter screen than the class default, so the list must be scrolled to reach its later
     * rows.
     */
    @Test
    @Config(qualifiers = "h640dp")
    public void aLongGroupLoadsItsLessonsPageByPage() {
        // The backend's lesson data is changed under the backend lock, as records() in MineTest
        // also reads it.
        synchronized (backend) {
            JsonArray all = backend.area("lessons").getAsJsonArray("lessons");
            for (int i = 1; i <= 9; i++) {
                // deepCopy keeps each clone independent of index 3, which is the group's fourth
                // lesson. The clones get fileIds 3101 to 3109 and titles 第1讲 to 第9讲.
                JsonObject l = all.get(3).getAsJsonObject().deepCopy();
                l.addProperty("fileId", 3100 + i);
                l.addProperty("title", "第" + i + "讲");
                all.add(l);
            }
        }
        // This header bean stands for the tapped group header; tagId 11 selects the group whose
        // lessons are cloned above.
        LessonBean header = new Gson().fromJson("{\"tagId\":11,\"tagName\":\"新闻写作入门\"}", LessonBean.class);
        LessonActivity group = start(LessonActivity.class, header);
        RecyclerView rec = rec(group.getWindow().getDecorView());
        // The group now holds 4 + 9 = 13 lessons, and the first page brings at least 10 of them.
        await("the first page", () -> rec.getAdapter().getItemCount() >= 10);
        // Scrolling to the last loaded row is what asks for the next page.
        rec.smoothScrollToPosition(9);
        // 13 is every lesson of the group, so the second page brings the last 3.
        await("the second page", () -> rec.getAdapter().getItemCount() >= 13);
        // Only rows that are laid out contribute to texts, so the last row is scrolled into view
        // before the check.
        rec.scrollToPosition(12);
        idle();
        assertTrue(texts(rec), texts(rec).contains("第9讲"));
    }

    @Test
    public void aLessonOpensItsPageWithTheOtherLessonsOfItsGroupEachOpeningItsOwnPage() {
        View tabs = openTab();
        page(tabs, 0);
        click(rec(pageView(tabs, 0)), 2);
        // The click only records the started intent, so the detail screen is built from that
        // intent and set up by hand.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<LessonDetailActivity> c = Robolectric.buildActivity(LessonDetailActivity.class, intent).setup();
        LessonDetailActivity detail = c.get();
        assertEquals("消息写作的五个要素", texts(detail.findViewById(R.id.title_name)).trim());
        assertEquals("简介\n相关课程\n", texts(detail.findViewById(R.id.tab)));
        // The introduction loads the lesson's static page, named after its fileId; 3002 is the
        // tapped second lesson.
        assertEquals(backend.url() + "/cmzk/static/lesson/3002.html", shadowOf((WebView) detail.findViewById(R.id.web)).getLastLoadedUrl());
        ((TabLayout) detail.findViewById(R.id.tab)).getTabAt(1).select();
        // The related-lessons list loads when its tab is selected, so the test waits for its rows.
        await("related lessons", () -> texts(rec(detail.findViewById(R.id.pager))).contains("新闻稿"));
        // The related list holds the group's other lessons and leaves out the one being shown.
        assertEquals("新闻导语的写法\n128人已报名\n免费\n如何写好新闻标题\n87人已报名\n19.90 ￥\n新闻稿的修改与校对\n34人已报名\n免费\n",
                texts(rec(detail.findViewById(R.id.pager))));

        click(rec(detail.findViewById(R.id.pager)), 2);
        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LessonDetailActivity.class.getName(), intent.getComponent().getClassName());
        // newIntent hands the next lesson to the same activity instance, so the checks below prove
        // that the screen refreshes in place.
        c.newIntent(intent);
        assertEquals("新闻稿的修改与校对", texts(detail.findViewById(R.id.title_name)).trim());
        assertEquals(backend.url() + "/cmzk/static/lesson/3004.html", shadowOf((WebView) detail.findViewById(R.id.web)).getLastLoadedUrl());
        ((TabLayout) detail.findViewById(R.id.tab)).getTabAt(1).select();
        await("the new lesson's related lessons", () -> texts(rec(detail.findViewById(R.id.pager))).contains("消息写作"));
        // With 3004 now shown, the list has the three other lessons, 消息写作的五个要素 among them.
        assertEquals("新闻导语的写法\n128人已报名\n免费\n消息写作的五个要素\n56人已报名\n9.90 ￥\n如何写好新闻标题\n87人已报名\n19.90 ￥\n",
                texts(rec(detail.findViewById(R.id.pager))));
    }

    @Test
    public void withTheServerFailingTheTabsComeFromTheLastAnswer() {
        // This first opening stores a successful tag answer before the server starts failing.
        openTab();
        // on replaces the backend's handler for this request, so every later tag request fails
        // with Backend.Fail.
        backend.on("achieveLearningTagList", r -> {
            throw new Backend.Fail("系统维护中");
        });
        View tabs = openTab();
        assertEquals("新闻采编\n影视制作\n新媒体运营\n", texts(tabs.findViewById(R.id.les_tab)));
    }

    /** Opens the main screen on the lesson tab; its view once the categories are shown. */
    private View openTab() {
        MainActivity main = (MainActivity) start(MainActivity.class, null);
        main.findViewById(R.id.main_lesson).performClick();
        idle();
        LessonFragment lessons = null;
        // Looks for the LessonFragment among all fragments the main screen has added.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LessonFragment) lessons = (LessonFragment) f;
        }
        assertTrue(lessons.isVisible());
        View view = lessons.getView();
        // Category tabs are filled from a backend reply after the fragment is shown.
        await("categories", () -> ((TabLayout) view.findViewById(R.id.les_tab)).getTabCount() > 0);
        return view;
    }

    private static View pageView(View tabs, int i) {
        return ((FragmentStatePagerAdapter) ((ViewPager) tabs.findViewById(R.id.les_pager)).getAdapter()).getItem(i).getView();
    }

    /** The texts of a category's page once its groups are shown. */
    private static String page(View tabs, int i) {
        // A page's groups arrive asynchronously; the page counts as ready once its list has any
        // child view.
        await("groups", () -> rec(pageView(tabs, i)).getChildCount() > 0);
        return texts(rec(pageView(tabs, i)));
    }

    private static RecyclerView rec(View root) {
        return root.findViewById(R.id.fresh_rec);
    }

    private static void click(RecyclerView rec, int position) {
        // Taps the row's item view, then idles so the click handler and any screen start run.
        rec.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }
}

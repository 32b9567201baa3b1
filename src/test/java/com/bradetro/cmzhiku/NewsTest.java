/*
 * Drives the news screens under Robolectric against the backend held by the Harness base class,
 * and checks both what the screens show and what the backend records. Each test logs in or
 * deliberately does not, starts an activity, waits for the asynchronous loads with await, and then
 * taps rows, menu entries and search boxes. The private helpers at the end find the home tab's
 * views, read the "data" extra of the next started activity, and read backend JSON such as article
 * counters and collected ids. Those backend reads, like the direct backend calls in the tests, run
 * inside synchronized(backend).
 */
package com.bradetro.cmzhiku;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import backend.Backend;
import backend.NewsApi;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bradetro.cmzhiku.activity.ImageDetailActivity;
import com.bradetro.cmzhiku.activity.LessonDetailActivity;
import com.bradetro.cmzhiku.activity.SearchActivity;
import com.bradetro.cmzhiku.activity.SearchMediaActivity;
import com.bradetro.cmzhiku.activity.SearchResultActivity;
import com.bradetro.cmzhiku.activity.TextDetailActivity;
import com.bradetro.cmzhiku.activity.VideoDetailActivity;
import com.bradetro.cmzhiku.activity.WebActivity;
import com.bradetro.cmzhiku.adapter.fresh.RecyclerWrapView;
import com.bradetro.cmzhiku.bean.MediaBean;
import com.bradetro.cmzhiku.bean.NewsBean;
import com.bradetro.cmzhiku.bean.SearchType;
import com.bradetro.cmzhiku.fragment.HomeFragment;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class NewsTest extends Harness {

    @Test
    public void theHomeTabShowsTheChannelsTheirArticlesPageByPageAndTheirHeadlines() {
        login(2);
        View home = home(start(MainActivity.class, null));
        // texts puts a newline after each text, so this is the four channel tabs in order.
        assertEquals("推荐\n传媒\n科技\n视听\n", texts(home.findViewById(R.id.home_tab)));
        RecyclerWrapView list = news(home, 0);
        // The first page holds 10 rows, and asking for more adds 2, which makes 12.
        await("page 1", () -> list.baseRecAdapter.getItemCount() == 10);
        assertTrue(texts(list), texts(list).startsWith("媒体融合进入新阶段\n传媒智库  320阅读  2020-05-20\n短视频用户规模突破八亿\n"));
        ViewPager banner = home.findViewById(R.id.auto);
        await("headlines", () -> banner.getAdapter().getCount() == 2);
        more(list);
        await("page 2", () -> list.baseRecAdapter.getItemCount() == 12);
        // more is called inside the polled condition, so each retry asks for another page until
        // the end footer appears.
        await("end of the list", () -> {
            more(list);
            return texts(list).contains("我是有底线的");
        });
        assertTrue(texts(list), texts(list).endsWith("传媒人才培养新模式\n传媒智库  37阅读  2020-05-09\n我是有底线的\n"));
        // The count stays at 12 after the footer shows, so the footer row is not counted and the
        // extra requests added no rows.
        assertEquals(12, list.baseRecAdapter.getItemCount());

        ((TabLayout) home.findViewById(R.id.home_tab)).getTabAt(1).select();
        await("the second channel", () -> texts(news(home, 1)).contains("出版业数字化转型提速"));
        await("its headline", () -> banner.getAdapter().getCount() == 1);
        // Clicking a headline page opens WebActivity with the headline's NewsBean as its "data"
        // extra.
        banner.getChildAt(0).performClick();
        assertEquals("广电与网络深度融合观察", ((NewsBean) opened(WebActivity.class)).getTitle());
    }

    @Test
    public void anArticleOpensItsPageCountsTheReadIsCollectedAndSharedFromItsMenu() {
        login(2);
        RecyclerWrapView list = news(home(start(MainActivity.class, null)), 0);
        await("page 1", () -> list.baseRecAdapter.getItemCount() == 10);
        // Row 1 is the second article, contentId 2, so its page is news/2.html under the backend's
        // url.
        click(list, 1);
        WebActivity web = (WebActivity) next();
        assertEquals(backend.url() + "/cmzk/static/news/2.html", shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
        // Opening the page makes the backend count a read, and articleCount reads that counter
        // straight from the backend's article JSON.
        await("read counted", () -> articleCount(2, "clickCount") == 561);

        // After a successful collect the menu entry reads 取消收藏 instead of 收藏, so each pick must
        // use the label currently shown.
        pick(web, "收藏");
        await("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The collected ids are keyed by the user id as a string, here user "2" and content 2.
        assertTrue(collected("2", 2));
        pick(web, "取消收藏");
        await("uncollected", () -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(collected("2", 2));

        pick(web, "分享");
        // shareCount is absent before the first share, which articleCount treats as 0, so 1 means
        // exactly one share was counted.
        await("share counted", () -> articleCount(2, "shareCount") == 1);
        OnekeyShare share = OnekeyShare.getLastShare();
        // Title, url and image url are joined into one string so that a failure shows all three.
        assertEquals("短视频用户规模突破八亿|" + backend.url() + "/cmzk/static/news/2.html|" + backend.url() + "/cmzk/static/news/2.png",
                share.title + "|" + share.url + "|" + share.imageUrl);
    }

    @Test
    public void searchingNewsShowsTheMatchingArticlesAndKeepsTheKeyword() {
        login(2);
        // Focusing the search field, not clicking it, is what starts SearchActivity.
        home(start(MainActivity.class, null)).findViewById(R.id.home_search).requestFocus();
        SearchActivity search = (SearchActivity) next();
        RecyclerWrapView hot = search.findViewById(R.id.rec);
        await("hot list", () -> hot.baseRecAdapter.getItemCount() == 10);
        assertTrue(texts(hot), texts(hot).startsWith("短视频用户规模突破八亿\n媒体融合进入新阶段\n县级融媒体中心全面建成\n"));
        search.findViewById(R.id.go).performClick();
        // idle runs the pending main-thread work so the toast from the empty keyword exists before
        // it is read.
        idle();
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.search)).setText("融合");
        search.findViewById(R.id.go).performClick();
        SearchResultActivity result = (SearchResultActivity) next();
        RecyclerWrapView found = result.findViewById(R.id.rec);
        await("results", () -> found.baseRecAdapter.getItemCount() == 2);
        assertEquals("新闻搜索\n", texts(result.findViewById(R.id.title_name)));
        assertEquals("媒体融合进入新阶段\n传媒智库  320阅读  2020-05-20\n广电与网络深度融合观察\n传媒智库  150阅读  2020-05-19\n", texts(found));
        click(found, 1);
        assertEquals("广电与网络深度融合观察", ((NewsBean) opened(WebActivity.class)).getTitle());

        // A new search screen with flag 1 shows the keyword saved by the search above, and tapping
        // it reopens the results with that keyword as content.
        SearchActivity again = start(SearchActivity.class, new SearchType("新闻搜索", 1));
        await("history", () -> texts(again.findViewById(R.id.flow)).equals("融合\n"));
        ((ViewGroup) again.findViewById(R.id.flow)).getChildAt(0).performClick();
        assertEquals("融合", ((SearchType) opened(SearchResultActivity.class)).getContent());
    }

    @Test
    public void searchingLibraryDocumentsFindsOnlyDocumentsEachOpeningItsPreview() {
        login(2);
        // Flag 2 is the library search, and its screen is SearchMediaActivity rather than
        // SearchActivity.
        SearchMediaActivity search = start(SearchMediaActivity.class, new SearchType("文库搜索", 2));
        RecyclerWrapView hot = search.findViewById(R.id.rec);
        await("hot list", () -> hot.baseRecAdapter.getItemCount() == 10);
        assertTrue(texts(hot), texts(hot).startsWith("2020中国传媒产业发展报告\n短视频平台内容生态研究\n融媒体中心建设实践汇编\n"));
        ((EditText) search.findViewById(R.id.search)).setText("报告");
        search.findViewById(R.id.go).performClick();
        RecyclerWrapView found = next().findViewById(R.id.rec);
        await("results", () -> found.baseRecAdapter.getItemCount() == 2);
        String rows = texts(found);
        // Document rows show the title, then one line with the date, views and size.
        assertTrue(rows, rows.startsWith("2020中国传媒产业发展报告\n") && rows.contains("\n数字出版年度报告\n2020-05-13  浏览33  210KB\n"));
        click(found, 1);
        // Documents open TextDetailActivity with their MediaBean.
        assertEquals("数字出版年度报告", ((MediaBean) opened(TextDetailActivity.class)).getTitle());
    }

    @Test
    public void searchAnswersWithoutHistoryOrResultsEndTheRefresh() {
        login(2);
        // backend.on replaces the handlers: the hot list comes back empty and the search data
        // comes back null.
        backend.on("achieveSearchRecord", r -> Map.of("hot", new ArrayList<>()));
        backend.on("achieveSearchData", r -> null);
        SearchMediaActivity search = start(SearchMediaActivity.class, new SearchType("文库搜索", 2));
        // With no rows to count, the test waits for the refresh to stop instead, which must happen
        // even on an empty answer.
        await("hot list", () -> !refreshing(search.findViewById(R.id.rec)));
        ((EditText) search.findViewById(R.id.search)).setText("报告");
        search.findViewById(R.id.go).performClick();
        RecyclerWrapView found = next().findViewById(R.id.rec);
        await("results", () -> !refreshing(found));
        assertEquals(0, found.baseRecAdapter.getItemCount());
    }

    @Test
    public void searchingLessonsKeepsTheirOwnHistoryWhichClearEmpties() {
        login(2);
        // Starting a news result with 短视频 first stores news history, so the checks below can show
        // lesson history is kept apart from it.
        start(SearchResultActivity.class, searched("新闻搜索", 1, "短视频"));
        SearchMediaActivity search = start(SearchMediaActivity.class, new SearchType("课程搜索", 3));
        RecyclerWrapView hot = search.findViewById(R.id.rec);
        await("hot list", () -> hot.baseRecAdapter.getItemCount() == 9);
        assertTrue(texts(hot), texts(hot).startsWith("手机拍摄的构图\n现场采访的提问技巧\n新闻导语的写法\n"));
        // The lesson history starts empty even though a news search was just made.
        assertEquals("", texts(search.findViewById(R.id.flow)));
        ((EditText) search.findViewById(R.id.search)).setText("新闻");
        search.findViewById(R.id.go).performClick();
        RecyclerWrapView found = next().findViewById(R.id.rec);
        await("results", () -> found.baseRecAdapter.getItemCount() == 3);
        // Lesson rows show the title, the enrolment count and the price, or 免费 when free.
        assertEquals("新闻导语的写法\n128人已报名\n免费\n如何写好新闻标题\n87人已报名\n19.90 ￥\n新闻稿的修改与校对\n34人已报名\n免费\n", texts(found));
        click(found, 1);
        assertEquals("如何写好新闻标题", ((MediaBean) opened(LessonDetailActivity.class)).getTitle());

        SearchMediaActivity again = start(SearchMediaActivity.class, new SearchType("课程搜索", 3));
        await("history", () -> texts(again.findViewById(R.id.flow)).equals("新闻\n"));
        // Clear empties the history both on this screen and on a new one, while the news history
        // still holds 短视频.
        again.findViewById(R.id.clear).performClick();
        await("cleared", () -> "已清空搜索历史".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", texts(again.findViewById(R.id.flow)));
        SearchMediaActivity later = start(SearchMediaActivity.class, new SearchType("课程搜索", 3));
        await("hot list", () -> ((RecyclerWrapView) later.findViewById(R.id.rec)).baseRecAdapter.getItemCount() == 9);
        assertEquals("", texts(later.findViewById(R.id.flow)));
        SearchActivity news = start(SearchActivity.class, new SearchType("新闻搜索", 1));
        await("news history kept", () -> texts(news.findViewById(R.id.flow)).equals("短视频\n"));
    }

    @Test
    public void searchingWorksOpensEachKindOfWorkInItsOwnScreen() {
        login(2);
        SearchMediaActivity search = start(SearchMediaActivity.class, new SearchType("版权搜索", 4));
        RecyclerWrapView hot = search.findViewById(R.id.rec);
        await("hot list", () -> hot.baseRecAdapter.getItemCount() == 10);
        assertTrue(texts(hot), texts(hot).startsWith("2020中国传媒产业发展报告\n非遗手艺人纪录短片\n短视频平台内容生态研究\n城市夜景\n"));
        // Row 1 of the hot list is a video, so it opens VideoDetailActivity.
        click(hot, 1);
        assertEquals("非遗手艺人纪录短片", ((MediaBean) opened(VideoDetailActivity.class)).getTitle());
        RecyclerWrapView found = start(SearchResultActivity.class, searched("版权搜索", 4, "城市")).findViewById(R.id.rec);
        await("results", () -> found.baseRecAdapter.getItemCount() == 2);
        // Within one result list an image opens ImageDetailActivity and a video opens
        // VideoDetailActivity, so the screen is chosen per row by the kind of work.
        click(found, 0);
        assertEquals("城市夜景", ((MediaBean) opened(ImageDetailActivity.class)).getTitle());
        click(found, 1);
        assertEquals("城市宣传片样片", ((MediaBean) opened(VideoDetailActivity.class)).getTitle());
    }

    @Test
    public void withoutALoginCollectingFailsAndSearchesKeepNoHistory() {
        NewsBean bean;
        synchronized (backend) {
            // Builds the NewsBean for article 1 by calling NewsApi.article directly under the
            // backend lock, since without a login no list has been opened.
            bean = new Gson().fromJson(NewsApi.article(backend, article(1), ""), NewsBean.class);
        }
        WebActivity web = start(WebActivity.class, bean);
        pick(web, "收藏");
        await("refused", () -> "操作失败".equals(ShadowToast.getTextOfLatestToast()));
        // The second pick only succeeds if the menu still offers 收藏, which shows that the refused
        // collect did not flip the entry.
        pick(web, "收藏");
        synchronized (backend) {
            // No user id was added under collected, so the object is still empty.
            assertEquals("{}", backend.area("news").get("collected").toString());
        }
        RecyclerWrapView found = start(SearchResultActivity.class, searched("新闻搜索", 1, "短视频")).findViewById(R.id.rec);
        await("results", () -> found.baseRecAdapter.getItemCount() == 2);
        SearchActivity search = start(SearchActivity.class, new SearchType("新闻搜索", 1));
        await("hot list", () -> ((RecyclerWrapView) search.findViewById(R.id.rec)).baseRecAdapter.getItemCount() == 10);
        // A search without a login still shows its results, but it stores no history.
        assertEquals("", texts(search.findViewById(R.id.flow)));
    }

    @Test
    public void withTheServerFailingTheChannelsComeFromTheLastAnswer() {
        login(2);
        // The first start loads and keeps the channel list.
        home(start(MainActivity.class, null));
        backend.on("achieveChannelSort", r -> {
            throw new Backend.Fail("系统维护中");
        });
        // This start gets only the failure, so the four tabs can only come from what the first
        // start kept.
        View home = home(start(MainActivity.class, null));
        assertEquals("推荐\n传媒\n科技\n视听\n", texts(home.findViewById(R.id.home_tab)));
        await("articles", () -> news(home, 0).baseRecAdapter.getItemCount() == 10);
    }

    /**
     * Builds the SearchType a results screen is started with: the search name, its flag and the
     * keyword as content.
     */
    private static SearchType searched(String name, int flag, String word) {
        SearchType type = new SearchType(name, flag);
        type.setContent(word);
        return type;
    }

    /** Opens the main screen (home tab first); the home tab's view once the channels are shown. */
    private static View home(Activity main) {
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments())
            if (f instanceof HomeFragment) {
                View view = f.getView();
                // The channels load asynchronously, so the tab view is returned only once it has
                // at least one tab.
                await("channels", () -> ((TabLayout) view.findViewById(R.id.home_tab)).getTabCount() > 0);
                return view;
            }
        // Reached when MainActivity holds no HomeFragment among its fragments.
        throw new AssertionError("no home tab");
    }

    private static RecyclerWrapView news(View home, int i) {
        // Reaches channel i's list through the home pager's adapter, and getView is non-null only
        // once that page's fragment has been created.
        return ((FragmentPagerAdapter) ((ViewPager) home.findViewById(R.id.home_pager)).getAdapter()).getItem(i).getView().findViewById(R.id.rec);
    }

    /** The data of the screen the app asked to open next, which must be of this class. */
    private static Serializable opened(Class<? extends Activity> screen) {
        // idle lets a pending start request be recorded first; getNextStartedActivity removes it,
        // so successive calls take the starts in order.
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Comparing the class name makes an open of the wrong screen fail here rather than at the
        // cast of the extra.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent.getSerializableExtra("data");
    }

    private int articleCount(int contentId, String field) {
        synchronized (backend) {
            JsonObject a = article(contentId);
            // A missing field counts as 0, as with shareCount before the first share.
            return a.has(field) ? a.get(field).getAsInt() : 0;
        }
    }

    /**
     * Scans the news area's articles for a matching contentId and throws AssertionError if there
     * is none; callers hold the backend lock.
     */
    private JsonObject article(int contentId) {
        for (JsonElement e : backend.area("news").getAsJsonArray("articles"))
            if (e.getAsJsonObject().get("contentId").getAsInt() == contentId) return e.getAsJsonObject();
        throw new AssertionError("no article " + contentId);
    }

    private boolean collected(String appuserId, int contentId) {
        synchronized (backend) {
            JsonElement ids = backend.area("news").getAsJsonObject("collected").get(appuserId);
            // A user who never collected has no entry, which gives null and so false.
            return ids != null && ids.getAsJsonArray().contains(new JsonPrimitive(contentId));
        }
    }

    /** Opens the article's menu and picks the entry with this text. */
    private static void pick(Activity web, String entry) {
        // idle before opening the menu lets earlier loads and toasts settle, so the popup read
        // next belongs to this click.
        idle();
        web.findViewById(R.id.menu).performClick();
        idle();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getChildCount(); i++)
            if (texts(menu.getChildAt(i)).equals(entry + "\n")) {
                menu.performItemClick(menu.getChildAt(i), i, menu.getItemIdAtPosition(i));
                idle();
                return;
            }
        fail(entry + " not in " + texts(menu));
    }

    private static void click(RecyclerWrapView list, int position) {
        ((RecyclerView) list.findViewById(R.id.fresh_rec)).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    }

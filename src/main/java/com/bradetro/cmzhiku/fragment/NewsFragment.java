/*
 * Shows one news channel as a paged list with pull-to-refresh and load-more. The channel comes
 * from the fragment arguments. Each request sends the user id, channel id and page, and page 0
 * replaces the list and sets the channel's top news. curPager tracks the next page: refresh resets
 * it to 0, and it moves on only after a non-empty page. The top list reaches a host through
 * OnFreshListener, either on load while the page is visible and resumed, or on demand through
 * fresh.
 */
package com.bradetro.cmzhiku.fragment;

import android.support.v7.widget.LinearLayoutManager;

import butterknife.Unbinder;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.WebActivity;
import com.bradetro.cmzhiku.activity.rec.AdapterListenerImp;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;
import com.bradetro.cmzhiku.activity.rec.SimpleItemDecoration;
import com.bradetro.cmzhiku.adapter.NewsAdapter;
import com.bradetro.cmzhiku.adapter.fresh.RecyclerWrapView;
import com.bradetro.cmzhiku.adapter.fresh.RefreshLoadListener;
import com.bradetro.cmzhiku.bean.NetBean;
import com.bradetro.cmzhiku.bean.NewsBean;
import com.bradetro.cmzhiku.bean.NewsNet;
import com.bradetro.cmzhiku.bean.NewsType;
import com.bradetro.cmzhiku.manager.UserManager;
import com.bradetro.cmzhiku.utils.HttpUtls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class NewsFragment extends BaseFragment {

    RecyclerWrapView mRec;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    /**
     * Channel this page loads, read from the "data" argument.
     */
    private NewsType.NewsTypeBean mTypeBean;
    private NewsAdapter mAdapter;
    private ArrayList<NewsBean> mDatas;
    /**
     * Top news of the last page-0 load; until then it is the empty list made in initData.
     */
    private List<NewsBean> topNews;

    public List<NewsBean> getTopNews() {
        return topNews;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Kept so that top news is pushed to the listener only from the page the user is looking
        // at.
        visibleToUser = isVisibleToUser;
    }

    public boolean visibleToUser;

    @Override
    protected void initData() {
        // The fragment must be created with a serializable NewsTypeBean under "data", or this cast
        // or the later getChannelid call fails.
        mTypeBean = (NewsType.NewsTypeBean) getArguments().getSerializable("data");
        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new SimpleItemDecoration(mActivity));
        topNews = new ArrayList<NewsBean>();
        mDatas = new ArrayList<NewsBean>();
        mAdapter = new NewsAdapter(mDatas, new AdapterListenerImp<NewsBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<NewsBean> holder, int position) {
                // Position indexes mDatas directly, because the adapter was built on this same
                // list.
                NewsBean bean = mDatas.get(position);
                mActivity.startActivityWithData(bean, WebActivity.class);

            }
        });

        mRec.setAdapter(mAdapter);
        mRec.setLoadListener(new RefreshLoadListener() {
            @Override
            public void upload() {
                loadNews();
            }

            @Override
            public void refresh() {
                // Refresh restarts at page 0, which makes the response clear the list; load-more
                // keeps the current page.
                curPager = 0;
                loadNews();
            }
        });

        // The first load is started through the view's refresh path.
        mRec.startFresh();

    }

    private void loadNews() {
        HashMap<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        map.put("channelId", mTypeBean.getChannelid() + "");
        map.put("page", getLoadpager());
        HttpUtls.getInstance(mFragment).post("http://share-host.example/cmzk/frontAPI/achieveChannelData", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String json) {
                super.onResponse(call, json);
                NetBean<NewsNet> bean = new Gson().fromJson(json, new TypeToken<NetBean<NewsNet>>() {
                }.getType());
                NewsNet news = bean.getInfo();
                // The list is cleared on page 0 even when info is missing, so a failed refresh
                // with empty info leaves the list empty.
                if (curPager == 0) {
                    mDatas.clear();
                }
                if (news != null) {
                    if (curPager == 0) {
                        topNews = news.getTop();
                        // Top news is replaced on every page-0 reply but is sent only when a
                        // listener is set and this page is visible and resumed.
                        if (freshListener != null && visibleToUser && isResumed()) {
                            freshListener.onfresh(topNews);
                        }
                    }
                    List<NewsBean> list = news.getList();
                    mDatas.addAll(list);
                    mRec.notifyDataChange();
                    // stopRefresh gets the page before it is advanced. For example, 10 items on
                    // page 0 give stopRefresh(0, false) and curPager 1, while an empty page 3
                    // gives stopRefresh(3, true) and leaves curPager at 3, so the next load-more
                    // asks for page 3 again.
                    mRec.stopRefresh(curPager, list.isEmpty());
                    if (!list.isEmpty()) {
                        curPager++;
                    }
                } else {
                    // Missing info is treated like an empty page: the view is redrawn and told
                    // there is no more, and curPager stays as it is.
                    mRec.notifyDataChange();
                    mRec.stopRefresh(curPager, true);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // The view is null-checked before stopping the spinner, and a failure is reported
                // as no more data.
                if (mRec!=null)
                {
                    mRec.stopRefresh(curPager, true);
                }

            }

        });
    }


    //刷新回调
    private OnFreshListener freshListener;

    public void setFreshListener(OnFreshListener freshListener) {
        this.freshListener = freshListener;
    }

    /**
     * Sends the stored top news again, for example when the host needs it after this page becomes
     * visible.
     */
    public void fresh() {
        if (freshListener != null) {
            freshListener.onfresh(topNews);
        }
    }

    //头条刷新接口
    public interface OnFreshListener {
        void onfresh(List<NewsBean> topNews);
    }
}

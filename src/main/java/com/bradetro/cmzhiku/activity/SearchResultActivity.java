/*
 * Shows the results of one search in a paged list that supports pull-to-refresh and loading more.
 * The search's numeric type picks the adapter, the item decoration and the detail screen a tap
 * opens. initData builds the list once and calls startFresh. The load listener's refresh and
 * upload both call loadData, but only refresh resets curPager to 0. loadData posts the query and
 * fills either the news list or the media list, which the adapters were given at setup. The
 * response handler and the listener share curPager, and it advances only after a non-empty page.
 */
package com.bradetro.cmzhiku.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.rec.AdapterListenerImp;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;
import com.bradetro.cmzhiku.activity.rec.PaddingItemDecoration;
import com.bradetro.cmzhiku.activity.rec.SimpleItemDecoration;
import com.bradetro.cmzhiku.adapter.CollectMediaRecAdapter;
import com.bradetro.cmzhiku.adapter.LessonMediaAdapter;
import com.bradetro.cmzhiku.adapter.LibraryAdapter;
import com.bradetro.cmzhiku.adapter.NewsAdapter;
import com.bradetro.cmzhiku.adapter.fresh.RecyclerWrapView;
import com.bradetro.cmzhiku.adapter.fresh.RefreshLoadListener;
import com.bradetro.cmzhiku.bean.LibType;
import com.bradetro.cmzhiku.bean.MediaBean;
import com.bradetro.cmzhiku.bean.NetBean;
import com.bradetro.cmzhiku.bean.NewsBean;
import com.bradetro.cmzhiku.bean.SearchType;
import com.bradetro.cmzhiku.manager.UserManager;
import com.bradetro.cmzhiku.utils.HttpUtls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import okhttp3.Call;

public class SearchResultActivity extends BaseActivity<SearchType> {
    @BindView(R.id.title_left)
    ImageView mTitleLeft;
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.title)
    ConstraintLayout mTitle;
    @BindView(R.id.rec)
    RecyclerWrapView mRec;
    /**
     * Only the switch in initData sets this; for a type outside 1 to 4 it is still null when
     * passed to setAdapter.
     */
    private BaseRecAdapter mAdapter;
    /**
     * Results for types 2, 3 and 4. The adapter receives this reference, and loadData clears or
     * extends it in place, then calls notifyDataChange rather than assigning a new list.
     */
    private ArrayList<MediaBean> mMediaList;
    /**
     * Results for type 1, filled the same way as mMediaList.
     */
    private ArrayList<NewsBean> mDataList;
    /**
     * Read only in loadData: when it is non-null and the type is 2, its tag id is added to the
     * request.
     */
    private LibType mLibType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop(mData.getName());
        // Both lists exist before any adapter or callback is built, so the click handlers and the
        // response handler never index a null list.
        mDataList = new ArrayList<>();
        mMediaList = new ArrayList<>();
        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        // search types: 1 news, 2 library, 3 lessons, 4 copyright
        switch (mData.getType()) {
            case 1:
                mRec.addItemDecoration(new SimpleItemDecoration(mActivity));
                mAdapter = new NewsAdapter(mDataList, new AdapterListenerImp<NewsBean>() {
                    @Override
                    public void onItemClick(BaseRecAdapter.BaseHolder<NewsBean> holder, int pos) {
                        // The adapter position indexes mDataList directly, which holds as long as
                        // the list and the adapter stay in step through notifyDataChange.
                        startActivityWithData(mDataList.get(pos), WebActivity.class);
                    }
                });
                break;
            case 2:
                mRec.addItemDecoration(new SimpleItemDecoration(mActivity));
                mAdapter = new LibraryAdapter(mMediaList, new BaseRecAdapter.AdapterListener<MediaBean>() {
                    @Override
                    public void onItemClick(BaseRecAdapter.BaseHolder<MediaBean> holder, int pos) {
                        startActivityWithData(mMediaList.get(pos), TextDetailActivity.class);
                    }

                    @Override
                    public void onItemLongClick(BaseRecAdapter.BaseHolder<MediaBean> holder, int pos) {

                    }
                });
                break;
            case 3:
                mRec.addItemDecoration(new SimpleItemDecoration(mActivity));
                mAdapter = new LessonMediaAdapter(mMediaList, new BaseRecAdapter.AdapterListener<MediaBean>() {
                    @Override
                    public void onItemClick(BaseRecAdapter.BaseHolder<MediaBean> holder, int pos) {
                        startActivityWithData(mMediaList.get(pos), LessonDetailActivity.class);
                    }

                    @Override
                    public void onItemLongClick(BaseRecAdapter.BaseHolder<MediaBean> holder, int pos) {

                    }
                });
                break;
            case 4:
                // Type 4 is the only case that uses PaddingItemDecoration; the other three add
                // SimpleItemDecoration.
                mRec.addItemDecoration(new PaddingItemDecoration(mActivity));
                mAdapter = new CollectMediaRecAdapter(mMediaList, new BaseRecAdapter.AdapterListener<MediaBean>() {
                    @Override
                    public void onItemClick(BaseRecAdapter.BaseHolder<MediaBean> holder, int pos) {
                        // Chooses the screen from the holder's view type, not from the search
                        // type; any other view type, such as 2, opens nothing.
                        int type = holder.getItemViewType();
                        MediaBean bean = mMediaList.get(pos);
                        // view types: 1 image, 3 video, 4 text
                        if (type == 1) {
                            startActivityWithData(bean, ImageDetailActivity.class);
                        } else if (type == 3) {
                            startActivityWithData(bean, VideoDetailActivity.class);
                        } else if (type == 4) {
                            startActivityWithData(bean, TextDetailActivity.class);
                        }
                    }

                    @Override
                    public void onItemLongClick(BaseRecAdapter.BaseHolder<MediaBean> holder, int pos) {

                    }
                });
                break;
        }
        mRec.setAdapter(mAdapter);
        // upload asks for the page curPager already points at. refresh first sets it to 0, so the
        // reply clears the old results before adding the new ones.
        mRec.setLoadListener(new RefreshLoadListener() {
            @Override
            public void upload() {
                loadData();
            }

            @Override
            public void refresh() {
                curPager = 0;
                loadData();
            }
        });
        mRec.startFresh();
    }

    /**
     * Builds the form fields from the current user, the query text, the search type as a string
     * and getLoadpager. The reply is parsed by the same type switch that chose the adapter.
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        map.put("title", mData.getContent());
        map.put("flag", mData.getType() + "");
        map.put("page", getLoadpager());
        // Only library searches (type 2) send tagId.
        if (mData.getType() == 2) {
            if (mLibType != null) {
                map.put("tagId", mLibType.getTagId() + "");
            }
        }
        HttpUtls.getInstance(mActivity).post("http://api.example/cmzk/frontAPI/achieveSearchData", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String json) {
                super.onResponse(call, json);
                Gson gson = new Gson();
                switch (mData.getType()) {
                    case 1:
                        NetBean<List<NewsBean>> bean = gson.fromJson(json, new TypeToken<NetBean<List<NewsBean>>>() {
                        }.getType());
                        List<NewsBean> newsList = bean.getInfo();
                        // A curPager of 0 means a refresh. For example, after two pages curPager
                        // is 2; refresh sets it to 0, this reply replaces the list, and curPager
                        // ends at 1.
                        if (curPager == 0) {
                            mDataList.clear();
                        }
                        if (newsList != null) {
                            mDataList.addAll(newsList);
                            mRec.notifyDataChange();
                            // stopRefresh gets curPager before the increment, plus whether the
                            // page was empty. An empty page leaves curPager unchanged, so the next
                            // upload requests the same page again.
                            mRec.stopRefresh(curPager, newsList.isEmpty());
                            if (!newsList.isEmpty()) {
                                curPager++;
                            }
                        } else {
                            mRec.notifyDataChange();
                            mRec.stopRefresh(curPager, true);
                        }
                        break;
                    case 2:
                    case 3:
                    case 4:
                        // Types 2 to 4 share one MediaBean payload and one code path, differing
                        // only in which adapter displays the list.
                        NetBean<List<MediaBean>> bean2 = new Gson().fromJson(json, new TypeToken<NetBean<List<MediaBean>>>() {
                        }.getType());
                        if (curPager == 0) {
                            mMediaList.clear();
                        }
                        List<MediaBean> medias = bean2.getInfo();
                        if (medias != null) {
                            mMediaList.addAll(medias);
                            mRec.notifyDataChange();
                            mRec.stopRefresh(curPager, medias.isEmpty());
                            if (!medias.isEmpty()) {
                                curPager++;
                            }
                        } else {
                            mRec.notifyDataChange();
                            mRec.stopRefresh(curPager, true);
                        }
                        break;
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // The lists are left as they were and curPager is not changed, so a later upload
                // or refresh retries the same page.
                mRec.stopRefresh(curPager, true);
            }
        });
    }

}

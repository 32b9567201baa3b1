/*
 * Shows one library tag's document list as a paged, refreshable list, fetched from a remote
 * endpoint and parsed with Gson. initData wires the search box, adapter and refresh listener, then
 * starts a refresh. loadData requests one page for the current tag and user, then either replaces
 * the list on page zero or appends later pages. The inherited curPager counter is shared between
 * the refresh callback, which resets it, and the response handler, which advances it.
 */
package com.bradetro.cmzhiku.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;
import com.bradetro.cmzhiku.activity.rec.SimpleItemDecoration;
import com.bradetro.cmzhiku.adapter.LibraryAdapter;
import com.bradetro.cmzhiku.adapter.fresh.RecyclerWrapView;
import com.bradetro.cmzhiku.adapter.fresh.RefreshLoadListener;
import com.bradetro.cmzhiku.bean.LibType;
import com.bradetro.cmzhiku.bean.MediaBean;
import com.bradetro.cmzhiku.bean.NetBean;
import com.bradetro.cmzhiku.bean.SearchType;
import com.bradetro.cmzhiku.manager.UserManager;
import com.bradetro.cmzhiku.utils.HttpUtls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class LibActivity extends BaseActivity<LibType> {


    @BindView(R.id.title_left)
    ImageView mTitleLeft;
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.title)
    ConstraintLayout mTitle;
    @BindView(R.id.rec)
    RecyclerWrapView mRec;
    @BindView(R.id.lib_search)
    EditText mSearch;


    /**
     * The same list instance is handed to the adapter, so the adapter sees items added to or
     * cleared from this list once notifyDataChange is called.
     */
    private ArrayList<MediaBean> mDataList;
    private LibraryAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lib;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop("文档分类");
        // Focusing the search box opens the search screen instead of accepting typing. Clearing
        // focus afterwards lets the next tap on the box fire this listener again.
        mSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    SearchType data = new SearchType("文库搜索", 2);
                    startActivityWithData(data, SearchMediaActivity.class);
                    v.clearFocus();
                }
            }
        });
        mTitleName.setText(mData.getTagName());
        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new SimpleItemDecoration(mActivity));
        mDataList = new ArrayList<>();
        mAdapter = new LibraryAdapter(mDataList, new BaseRecAdapter.AdapterListener<MediaBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<MediaBean> holder, int position) {
                startActivityWithData(mDataList.get(position), TextDetailActivity.class);
            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<MediaBean> holder, int position) {
            }
        });
        mRec.setAdapter(mAdapter);
        mRec.setLoadListener(new RefreshLoadListener() {
            @Override
            public void upload() {
                loadData();
            }

            @Override
            public void refresh() {
                // A pull-to-refresh restarts at page zero, so the response handler clears the old
                // items before adding the new ones.
                curPager = 0;
                loadData();
            }
        });
        mRec.startFresh();
    }

    private void loadData() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("tagId", mData.getTagId() + "");
        hashMap.put("page", getLoadpager());
        hashMap.put("appuserId", UserManager.getUserId());
        HttpUtls.getInstance(mActivity).post("http://cmzk.example/cmzk/frontAPI/achieveWenkuResourceList", hashMap, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String s) {
                super.onResponse(call, s);

                // TypeToken keeps the nested generic type, which a plain class literal would lose,
                // so info is parsed as a list of MediaBean.
                NetBean<List<MediaBean>> bean = new Gson().fromJson(s, new TypeToken<NetBean<List<MediaBean>>>() {
                }.getType());
                // Only page zero replaces the list. Later pages append to it.
                if (curPager == 0) {
                    mDataList.clear();
                }
                List<MediaBean> mediaBeans = bean.getInfo();
                if (null != mediaBeans) {
                    mDataList.addAll(mediaBeans);
                    mRec.notifyDataChange();
                    // The second argument marks the list as finished when the page came back
                    // empty.
                    mRec.stopRefresh(curPager, mediaBeans.isEmpty());
                    // The page counter moves on only after a non-empty page. For example, a first
                    // page of 10 items sets curPager to 1, while an empty reply leaves it
                    // unchanged.
                    if (!mediaBeans.isEmpty()) {
                        curPager++;
                    }
                } else {
                    // A missing info list is treated like the end of the data.
                    mRec.notifyDataChange();
                    mRec.stopRefresh(curPager, true);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // On failure, loading stops and curPager is left unchanged, so a later refresh or
                // load requests the same page again.
                mRec.stopRefresh(curPager, true);
            }
        });
    }

    @OnClick(R.id.title_name)
    public void onViewClicked() {
    }
}

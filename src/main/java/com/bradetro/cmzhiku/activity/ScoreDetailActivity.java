/*
 * Shows the user's score history as a paged vertical list and, on the first page, an arc view with
 * the remaining score as a share of the earned total. Refresh and load-more both call loadData.
 * The inherited curPager decides whether a response replaces the list and updates the arc (page 0)
 * or appends to it. Each response is a NetBean wrapping a SignBean that carries both the totals
 * and the record list.
 */
package com.bradetro.cmzhiku.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;
import com.bradetro.cmzhiku.activity.rec.SimpleItemDecoration;
import com.bradetro.cmzhiku.adapter.fresh.RecyclerWrapView;
import com.bradetro.cmzhiku.adapter.fresh.RefreshLoadListener;
import com.bradetro.cmzhiku.bean.NetBean;
import com.bradetro.cmzhiku.bean.ScoreHistory;
import com.bradetro.cmzhiku.bean.SignBean;
import com.bradetro.cmzhiku.manager.UserManager;
import com.bradetro.cmzhiku.utils.HttpUtls;
import com.bradetro.cmzhiku.views.ArcPercentView;
import com.bradetro.cmzhiku.views.ScoreHistoryAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class ScoreDetailActivity extends BaseActivity {
    ArcPercentView mPercent;
    RecyclerWrapView mRec;
    ConstraintLayout mTitle;
    ImageView mTitleLeft;
    TextView mTitleName;
    private ScoreHistoryAdapter mAdapter;
    private ArrayList<ScoreHistory> mDataList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_score_detail;
    }

    @Override
    protected void initData() {
        super.initData();

        initTop(getString(R.string.score_detail));


        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new SimpleItemDecoration(mActivity));
        mDataList = new ArrayList<>();
        // Item clicks and long clicks are ignored; the list is display-only.
        mAdapter = new ScoreHistoryAdapter(mDataList, new BaseRecAdapter.AdapterListener<ScoreHistory>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<ScoreHistory> holder, int i) {

            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<ScoreHistory> holder, int i) {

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
                // Resetting to page 0 makes the next response clear the list and recompute the
                // arc.
                curPager = 0;
                loadData();
            }
        });
        mRec.startFresh();
    }

    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appuserId", UserManager.getUserId());
        params.put("page", getLoadpager());
        HttpUtls.getInstance(mActivity).post("http://server.example/cmzk/frontAPI/achieveScoreRecord", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String s) {
                super.onResponse(call, s);
                NetBean<SignBean> netBean = new Gson().fromJson(s, new TypeToken<NetBean<SignBean>>() {
                }.getType());
                SignBean signBean = netBean.getInfo();
                if (signBean != null) {
                    List<ScoreHistory> list = signBean.getRecord();
                    // Totals are only applied on page 0, so load-more pages do not redraw the arc.
                    if (curPager == 0) {
                        mDataList.clear();

                        // remaining score = earned - used, shown as a share of earned
                        int left = signBean.getGet() - signBean.getUse();
                        mPercent.setText(String.format("剩余%d", left));
                        // The zero check avoids dividing by zero, and Float.valueOf forces float
                        // division. For example, earned 200 and used 50 give left 150 and p 0.75,
                        // while earned 0 gives p 0.
                        float p = signBean.getGet() == 0 ? 0 : Float.valueOf(left) / Float.valueOf(signBean.getGet());
                        mPercent.setPercent(p);
                    }
                    // The records are appended after any clear, so page 0 replaces the list and
                    // later pages extend it.
                    mDataList.addAll(list);
                    mRec.notifyDataChange();
                    // An empty record list sets the end flag; curPager only advances when records
                    // arrived.
                    mRec.stopRefresh(curPager, list.isEmpty());
                    if (!list.isEmpty()) {
                        curPager++;
                    }
                } else {
                    // Null info ends loading with the end flag but leaves the current list and arc
                    // unchanged.
                    mRec.stopRefresh(curPager, true);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // Failure also stops loading with the end flag and leaves the shown data as it
                // was.
                mRec.stopRefresh(curPager, true);
            }
        });
    }
}

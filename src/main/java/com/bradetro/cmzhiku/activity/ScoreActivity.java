/*
 * Shows the user's point balance and a two-column grid of coupons that can be bought with points,
 * loaded page by page from the server. Tapping a coupon opens a confirm dialog whose positive
 * button posts an exchange request for that coupon. The grid's refresh and load-more callbacks
 * both go through loadData, which uses the inherited curPager counter to decide whether to replace
 * or append results. loadScore fetches the balance in a separate request. Two header buttons open
 * the earn and detail screens.
 */
package com.bradetro.cmzhiku.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.cmzhiku.MyApplication;
import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;
import com.bradetro.cmzhiku.activity.rec.GridItemDecoration;
import com.bradetro.cmzhiku.adapter.ScoreAdapter;
import com.bradetro.cmzhiku.adapter.fresh.RecyclerWrapView;
import com.bradetro.cmzhiku.adapter.fresh.RefreshLoadListener;
import com.bradetro.cmzhiku.bean.NetBean;
import com.bradetro.cmzhiku.bean.ScoreBean;
import com.bradetro.cmzhiku.bean.SignBean;
import com.bradetro.cmzhiku.manager.UserManager;
import com.bradetro.cmzhiku.utils.HttpUtls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class ScoreActivity extends BaseActivity {
    RecyclerWrapView mRec;
    TextView mScore;
    private ScoreAdapter mAdapter;
    private ArrayList<ScoreBean> mDataList;
    ConstraintLayout mTitle;
    ImageView mTitleLeft;
    TextView mTitleName;
    FrameLayout mEarn,mDetail;
    private AlertDialog.Builder mBuilder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_score;
    }



    @Override
    protected void initData() {
        super.initData();

        initTop(getString(R.string.score));

        // Placeholder balance shown until loadScore's response arrives; it stays if that response
        // carries no info.
        mScore.setText("0积分");

        mRec.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRec.addItemDecoration(new GridItemDecoration(mActivity, 5, getResources().getColor(R.color.white)));
        mDataList = new ArrayList<>();
        // The adapter holds the same mDataList instance that loadData fills, so the list is
        // cleared and appended in place rather than replaced.
        mAdapter = new ScoreAdapter(mDataList, new BaseRecAdapter.AdapterListener<ScoreBean>() {
            @Override
            public void onItemClick(final BaseRecAdapter.BaseHolder<ScoreBean> holder, int i) {
                // Captured as final so the confirm button exchanges the coupon that was tapped,
                // even though mBuilder is rebuilt on every click.
                final ScoreBean scoreBean = mDataList.get(i);
                mBuilder = new AlertDialog.Builder(mActivity);
                mBuilder.setTitle(getString(R.string.notify));
                // The message fills in the score cost with %d and turns the coupon value into text
                // with String.valueOf for %s.
                mBuilder.setMessage(String.format("使用%d积分兑换%s元优惠券？",scoreBean.getScore(),String.valueOf(scoreBean.getCoupon())));
                mBuilder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        exchange(scoreBean);
                    }
                });
                mBuilder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                });
                mBuilder.show();
            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<ScoreBean> holder, int i) {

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
                // Resetting to page 0 makes the next response clear mDataList before adding, so a
                // pull-to-refresh replaces the grid instead of appending duplicates.
                curPager = 0;
                loadData();
            }
        });
        mRec.startFresh();
        
        // The balance is requested independently of the list load, so either response can arrive
        // first.
        loadScore();
    }

    private void loadScore() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appuserId", UserManager.getUserId());
        HttpUtls.getInstance(mActivity).post("http://server.example/cmzk/frontAPI/achievePersonalScore", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String s) {
                super.onResponse(call, s);
                // The body is parsed as a NetBean wrapping a SignBean; only its total score is
                // used here.
                NetBean<SignBean> netBean = new Gson().fromJson(s, new TypeToken<NetBean<SignBean>>() {
                }.getType());
                SignBean signBean = netBean.getInfo();
                if (signBean!=null){
                    mScore.setText(String.format("%d积分",signBean.getAllScore()));
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
            }
        });
    }

    private void exchange(ScoreBean scoreBean) {

        HashMap<String, String> params = new HashMap<>();
        params.put("appuserId", UserManager.getUserId());
        // The coupon id is sent as the dataId string.
        params.put("dataId",scoreBean.getCouponId()+"");
        HttpUtls.getInstance(mActivity).post("http://server.example/cmzk/frontAPI/exchangeCoupon", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String s) {
                super.onResponse(call, s);
                // The body is not inspected, so any response reaching onResponse shows the success
                // toast; the balance and list are not reloaded here.
                MyApplication.show("兑换成功");
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                MyApplication.show(e.getMessage());
            }
        });
    }

    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        // The page value comes from the inherited getLoadpager; refresh sets curPager to 0 before
        // calling loadData.
        params.put("page", getLoadpager());
        params.put("appuserId", UserManager.getUserId());
        HttpUtls.getInstance(mActivity).post("http://server.example/cmzk/frontAPI/achieveCouponExchangeList", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String s) {
                super.onResponse(call, s);
                NetBean<List<ScoreBean>> netBean = new Gson().fromJson(s, new TypeToken<NetBean<List<ScoreBean>>>() {
                }.getType());
                // Clearing only when curPager is 0 means a refresh replaces the data while
                // load-more appends to it.
                if (curPager == 0) {
                    mDataList.clear();
                }
                List<ScoreBean> list = netBean.getInfo();
                if (list != null) {
                    mDataList.addAll(list);
                    mRec.notifyDataChange();
                    // Whether the page was empty is passed to stopRefresh as the end flag.
                    // curPager advances only when items came back: after page 0 returns items it
                    // becomes 1 and the next load-more asks for the following page, while an empty
                    // page leaves curPager where it was.
                    mRec.stopRefresh(curPager, list.isEmpty());
                    if (!list.isEmpty()) {
                        curPager++;
                    }
                } else {
                    // Null info still notifies, since the list may have just been cleared on page
                    // 0, and ends loading with the end flag set.
                    mRec.notifyDataChange();
                    mRec.stopRefresh(curPager, true);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // On failure the data is left unchanged and loading stops with the end flag set.
                mRec.stopRefresh(curPager, true);
            }
        });
    }


    public void onViewClicked(View view) {
        Intent intent;
        // Routes clicks by view id: earn opens ScoreGetActivity, detail opens ScoreDetailActivity,
        // and other ids do nothing.
        switch (view.getId()) {
            case R.id.earn:
                intent = new Intent(mActivity, ScoreGetActivity.class);
                startActivity(intent);
                break;
            case R.id.detail:
                intent = new Intent(mActivity, ScoreDetailActivity.class);
                startActivity(intent);
                break;
        }
    }
}

/*
 * Shows the current user's coupons in a pull-to-refresh list. When mData holds a MediaBean, it
 * also lets the user pick a usable coupon and return it to the caller with result code 200.
 * initData builds the adapter over mDataList, wires refresh and load callbacks to loadData, and
 * starts a refresh. loadData posts the user id to the coupon endpoint, parses the reply as
 * NetBean<List<Coupon>>, and fills the shared list. curPager is reset to 0 by refresh, which makes
 * the next reply replace the list, and it is advanced after each non-empty reply.
 */
package com.bradetro.cmzhiku.activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.cmzhiku.MyApplication;
import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;
import com.bradetro.cmzhiku.activity.rec.PaddingItemDecoration;
import com.bradetro.cmzhiku.adapter.CouponAdapter;
import com.bradetro.cmzhiku.adapter.fresh.RecyclerWrapView;
import com.bradetro.cmzhiku.adapter.fresh.RefreshLoadListener;
import com.bradetro.cmzhiku.bean.Coupon;
import com.bradetro.cmzhiku.bean.MediaBean;
import com.bradetro.cmzhiku.bean.NetBean;
import com.bradetro.cmzhiku.manager.UserManager;
import com.bradetro.cmzhiku.utils.HttpUtls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class CouponActivity extends BaseActivity {

    /**
     * Filled by CouponActivity_ViewBinding, which must run before initData touches mRec.
     */
    ImageView mTitleLeft;
    TextView mTitleName;
    ConstraintLayout mTitle;
    RecyclerWrapView mRec;
    private CouponAdapter mAdapter;
    /**
     * The adapter holds this same list, so it is cleared and appended to but never reassigned.
     */
    private ArrayList<Coupon> mDataList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop(getString(R.string.coupon));

        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new PaddingItemDecoration(mActivity, 20));

        mDataList = new ArrayList<>();
        mAdapter = new CouponAdapter(mDataList, new BaseRecAdapter.AdapterListener<Coupon>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<Coupon> holder, int pos) {
                // Without a MediaBean the list is view-only, and taps are ignored.
                if (mData == null || !(mData instanceof MediaBean)) {
                    return;
                }

                Coupon coupon = mDataList.get(pos);
                MediaBean mediaBean = (MediaBean) mData;
                // Only state 0 counts as usable, and any other state shows the unusable message.
                if (coupon.getState() == 0) {
                    // The coupon's use condition is a minimum price: with price 50, a condition of
                    // 30 returns the coupon, while a condition of 80 shows the condition error.
                    if (mediaBean.getPrice() >= Double.valueOf(coupon.getUseCondition())) {
                        // Reuses the launching intent as the result, so its original extras go
                        // back together with the chosen coupon.
                        Intent data = getIntent();
                        data.putExtra("coupon", coupon);
                        setResult(200, data);
                        finish();
                    } else {
                        MyApplication.show(getString(R.string.codition_error));
                    }
                } else {
                    MyApplication.show("优惠券无法使用");
                }
            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<Coupon> holder, int pos) {
            }
        });
        mRec.setAdapter(mAdapter);
        mRec.setLoadAble(false);
        mRec.setLoadListener(new RefreshLoadListener() {
            @Override
            public void upload() {
                loadData();
            }

            @Override
            public void refresh() {
                // Page 0 makes the next response clear mDataList before adding, turning the load
                // into a full reload.
                curPager = 0;
                loadData();
            }
        });

        // Triggers the first refresh, and the list stays empty until its response arrives.
        mRec.startFresh();
    }

    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appuserId", UserManager.getUserId());
        params.put("state", "3");

        HttpUtls.getInstance(mActivity).post("http://api.example/cmzk/frontAPI/getCouponInfoByAppuser", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);

                Gson gson = new Gson();
                NetBean<List<Coupon>> bean = gson.fromJson(response, new TypeToken<NetBean<List<Coupon>>>() {
                }.getType());
                // Only the first page replaces existing items, and later pages append.
                if (curPager == 0) {
                    mDataList.clear();
                }

                List<Coupon> list = bean.getInfo();

                if (bean.getInfo() != null) {
                    mDataList.addAll(bean.getInfo());
                    mRec.notifyDataChange();

                    // The second argument flags that no further data exists, which is true when
                    // this reply brought an empty list.
                    mRec.stopRefresh(curPager, bean.getInfo().isEmpty());

                    // The page counter stays put on an empty reply, so a later load repeats the
                    // same page number.
                    if (!list.isEmpty()) {
                        curPager++;
                    }
                } else {
                    // A missing info list is handled like an empty final page.
                    mRec.notifyDataChange();
                    mRec.stopRefresh(curPager, true);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // A failed request ends the refresh and marks the end of data, leaving the list
                // and curPager unchanged.
                mRec.stopRefresh(curPager, true);
            }
        });
    }

}

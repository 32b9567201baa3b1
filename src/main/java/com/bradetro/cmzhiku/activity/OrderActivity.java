/*
 * Lists the current user's orders in a paged, pull-to-refresh RecyclerWrapView. initData gives the
 * list an adapter over mDataList and a load listener, then starts a refresh. Each load posts the
 * user id and a page value, parses the reply as NetBean<List<Order>>, and fills the same list the
 * adapter reads. The inherited curPager counts loaded pages: refresh sets it to 0 so the next
 * reply replaces the list, and each nonempty reply moves it forward.
 */
package com.bradetro.cmzhiku.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;
import com.bradetro.cmzhiku.activity.rec.PaddingItemDecoration;
import com.bradetro.cmzhiku.adapter.OrderAdapter;
import com.bradetro.cmzhiku.adapter.fresh.RecyclerWrapView;
import com.bradetro.cmzhiku.adapter.fresh.RefreshLoadListener;
import com.bradetro.cmzhiku.bean.NetBean;
import com.bradetro.cmzhiku.bean.Order;
import com.bradetro.cmzhiku.manager.UserManager;
import com.bradetro.cmzhiku.utils.HttpUtls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 我的订单
 */
public class OrderActivity extends BaseActivity {

    ImageView mTitleLeft;
    TextView mTitleName;
    ConstraintLayout mTitle;
    RecyclerWrapView mRec;
    private OrderAdapter mAdapter;
    private ArrayList<Order> mDataList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop(getString(R.string.title_my_order));

        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new PaddingItemDecoration(mActivity, 20));

        mDataList = new ArrayList<>();
        mAdapter = new OrderAdapter(mDataList, new BaseRecAdapter.AdapterListener<Order>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<Order> holder, int pos) {
            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<Order> holder, int pos) {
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
                // Reset before loading so the reply handler clears the old orders instead of
                // appending to them.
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
        HttpUtls.getInstance(mActivity).post("http://shop-api.example/cmzk/frontAPI/achieveMyOrderList", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                NetBean<List<Order>> bean = new Gson().fromJson(response, new TypeToken<NetBean<List<Order>>>() {
                }.getType());
                // Clearing only on page 0 lets a refresh replace the list while an upload appends;
                // e.g. a refresh sets curPager to 0, the reply clears the list and adds 10 orders,
                // curPager becomes 1, and the next upload appends.
                if (curPager == 0) {
                    mDataList.clear();
                }
                List<Order> list = bean.getInfo();
                boolean empty = list == null || list.isEmpty();
                if (!empty) {
                    mDataList.addAll(list);
                }
                mRec.notifyDataChange();
                // stopRefresh receives the page index before it is advanced, together with whether
                // the reply had no orders.
                mRec.stopRefresh(curPager, empty);
                // An empty page leaves curPager unchanged, so the next upload asks for the same
                // page again.
                if (!empty) {
                    curPager++;
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // A failed request ends the refresh as if the page were empty and keeps curPager
                // as it is.
                mRec.stopRefresh(curPager, true);
            }
        });
    }
}

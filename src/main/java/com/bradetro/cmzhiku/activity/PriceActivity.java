/*
 * Shows a pull-to-refresh list of prices fetched from the backend and returns the tapped entry to
 * the caller as an activity result. initData builds the adapter over the shared dataList and
 * starts a refresh. Each refresh resets curPager to 0 and calls loadData, whose response callback
 * refills dataList and tells the list view to redraw. The request's flag depends on the
 * FileBean.Type held in mData.
 */
package com.bradetro.cmzhiku.activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;
import com.bradetro.cmzhiku.adapter.PriceRecAdapter;
import com.bradetro.cmzhiku.adapter.fresh.RecyclerWrapView;
import com.bradetro.cmzhiku.adapter.fresh.RefreshLoadListener;
import com.bradetro.cmzhiku.bean.FileBean;
import com.bradetro.cmzhiku.bean.NetBean;
import com.bradetro.cmzhiku.bean.PriceBean;
import com.bradetro.cmzhiku.manager.UserManager;
import com.bradetro.cmzhiku.utils.HttpUtls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class PriceActivity extends BaseActivity<FileBean.Type> {
    ImageView titleLeft;
    TextView titleName;
    ConstraintLayout title;
    RecyclerWrapView rec;
    public ArrayList<PriceBean> dataList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_price;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop(getString(R.string.price));
        // Load-more is off, so only pull-to-refresh triggers requests.
        rec.setLoadAble(false);
        rec.setLayoutManager(new LinearLayoutManager(mActivity));
        dataList = new ArrayList<>();
        PriceRecAdapter adapter = new PriceRecAdapter(dataList, new BaseRecAdapter.AdapterListener<PriceBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<PriceBean> holder, int pos) {
                Intent intent = getIntent();
                // pos indexes dataList directly, so position 0 hands back the blank PriceBean
                // inserted at the head of the list.
                intent.putExtra("data", dataList.get(pos));
                // The caller receives result code 200 with the chosen PriceBean under the key
                // data.
                setResult(200, intent);
                finish();
            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<PriceBean> holder, int pos) {

            }
        });
        rec.setAdapter(adapter);
        rec.setLoadListener(new RefreshLoadListener() {
            @Override
            public void upload() {
                loadData();
            }

            @Override
            public void refresh() {
                // Resetting the page before loading makes the response callback clear the old
                // rows.
                curPager = 0;
                loadData();
            }
        });
        rec.startFresh();
    }

    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appuserId", UserManager.getUserId());
        // TEXT and IMAGE both send flag 1 and VIDEO sends 2; any other type sends no flag at all.
        if (mData == FileBean.Type.TEXT || mData == FileBean.Type.IMAGE) {
            params.put("flag", "1");
        } else if (mData == FileBean.Type.VIDEO) {
            params.put("flag", "2");
        }
        HttpUtls.getInstance(mActivity).post("http://backend.example/cmzk/frontAPI/getPriceList", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                NetBean<List<PriceBean>> data = new Gson().fromJson(response, new TypeToken<NetBean<List<PriceBean>>>() {
                }.getType());
                List<PriceBean> info = data.getInfo();
                // Only the first page replaces the list; later pages append to it.
                if (curPager == 0)
                    dataList.clear();
                if (info != null) {
                    // A blank entry goes before the fetched items, so three prices from the server
                    // give four rows with the blank one at index 0. When info is null nothing is
                    // added, so a first-page response then leaves the list empty.
                    dataList.add(new PriceBean());
                    dataList.addAll(info);
                }
                rec.notifyDataChange();
                rec.stopRefresh(curPager, true);

            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // The refreshing state is ended on failure too, and the existing rows stay.
                rec.stopRefresh(curPager, true);
            }
        });

    }
}

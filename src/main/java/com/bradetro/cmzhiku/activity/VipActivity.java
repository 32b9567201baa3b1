/*
 * Shows the signed-in user's avatar, nickname and VIP status, loads the VIP packages from the
 * server into a selectable column list, and on the open button asks the server for an order for
 * the chosen package and moves on to the payment screen. initData fills the header through
 * freshUser, builds the adapter over typesData and then starts loadVips. The adapter is only
 * attached once a non-empty list arrives. mVipPackageBean holds the current choice and is shared
 * by the row click handler, loadVips and onViewClicked; it stays null until packages load, so the
 * button does nothing before then.
 */
package com.bradetro.cmzhiku.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradetro.cmzhiku.MyApplication;
import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.bean.NetBean;
import com.bradetro.cmzhiku.bean.Order;
import com.bradetro.cmzhiku.bean.User;
import com.bradetro.cmzhiku.bean.VipPackageBean;
import com.bradetro.cmzhiku.manager.NetErrorException;
import com.bradetro.cmzhiku.manager.UserManager;
import com.bradetro.cmzhiku.utils.HttpUtls;
import com.bradetro.cmzhiku.utils.LogUtils;
import com.bradetro.cmzhiku.views.ColumnView;
import com.bradetro.cmzhiku.views.CornorCenterCrop;
import com.bradetro.cmzhiku.views.TextImageView;
import com.bradetro.cmzhiku.views.adapter.ColumnViewAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class VipActivity extends BaseActivity {
    @BindView(R.id.title_left)
    ImageView mTitleLeft;
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.title)
    ConstraintLayout mTitle;
    @BindView(R.id.icon)
    ImageView mIcon;
    @BindView(R.id.name)
    TextImageView mName;
    @BindView(R.id.vip_date)
    TextView mVipDate;
    @BindView(R.id.vip_package)
    ColumnView mVipPackage;
    @BindView(R.id.open)
    TextView mOpen;
    private User mCUser;
    /**
     * The list the adapter renders; it is created once and refilled in place with clear and
     * addAll, so the adapter built over it sees the new rows.
     */
    private ArrayList<VipPackageBean> typesData;
    private ColumnViewAdapter<VipPackageBean> colAdapter;
    private VipPackageBean mVipPackageBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop(getString(R.string.set_vip));
        freshUser();
        typesData = new ArrayList<>();
        colAdapter = new ColumnViewAdapter<VipPackageBean>(typesData) {
            @Override
            public void handleItem(View view, int position) {
                VipPackageBean vipPackageBean = typesData.get(position);
                // The selected flag drives the row's selected look, and the formats round the
                // values, e.g. price 30 shows as "30.00" and a monthly price of 2.5 shows as
                // "2.5".
                view.setSelected(vipPackageBean.isSelect());
                ((TextView) view.findViewById(R.id.vip_level)).setText(vipPackageBean.getDesc());
                ((TextView) view.findViewById(R.id.price)).setText(String.format("%.2f元", vipPackageBean.getPrice()));
                ((TextView) view.findViewById(R.id.average)).setText(String.format("每月仅%.1f元", vipPackageBean.getMonthPrice()));
                ((TextView) view.findViewById(R.id.score)).setText(String.format("送%d积分", vipPackageBean.getScore()));
            }

            @Override
            public void onItemClick(int position) {
                // Keeps exactly one row selected: every flag is cleared, the tapped row is set and
                // remembered for the button, and notifyChange redraws the rows.
                mVipPackageBean = typesData.get(position);
                for (int i = 0; i < typesData.size(); i++) {
                    typesData.get(i).setSelect(false);
                }
                typesData.get(position).setSelect(true);
                colAdapter.notifyChange();
            }

            @Override
            public int getItemLayout() {
                return R.layout.vip_type_layout;
            }
        };
        loadVips();
    }

    /**
     * Posts the user id and parses the reply as a NetBean of VipPackageBean; a null or empty list
     * leaves the current rows and selection untouched.
     */
    private void loadVips() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appuserId", UserManager.getUserId());
        HttpUtls.getInstance(mActivity).post("http://api.service.example/cmzk/frontAPI/getVipRule", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                LogUtils.w(response);
                Gson gson = new Gson();
                NetBean<List<VipPackageBean>> bean = gson.fromJson(response, new TypeToken<NetBean<List<VipPackageBean>>>() {
                }.getType());
                List<VipPackageBean> info = bean.getInfo();
                if (info != null && !info.isEmpty()) {
                    typesData.clear();
                    typesData.addAll(info);
                    // The first package is preselected and stored, so the open button works
                    // without a tap.
                    typesData.get(0).setSelect(true);
                    // The adapter is attached only here, so the column view stays empty until real
                    // data exists.
                    mVipPackage.setAdapter(colAdapter);
                    mVipPackageBean = typesData.get(0);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // Other exception types get no toast here and are left to the base callback.
                if (e instanceof NetErrorException)
                    MyApplication.show(e.getMessage());
            }
        });
    }

    /**
     * Reads the cached user, loads the head icon with a rounded crop of 5, and treats only
     * getIsVip() == 1 as VIP; any other value shows the non-member badge, colour and prompt.
     */
    private void freshUser() {
        mCUser = UserManager.getUser();
        Glide.with(mActivity).asBitmap().apply(new RequestOptions().transform(new CornorCenterCrop(mActivity, 5))).load(mCUser.getHeadIcon()).into(this.mIcon);
        if (mCUser.getIsVip() == 1) {
            mName.setSrc(R.drawable.vip_icon);
            mVipDate.setTextColor(getResources().getColor(R.color.vip_dark));
            mVipDate.setText(String.format("会员到期时间:%s", mCUser.getVipDeathTime()));
        } else {
            mName.setSrc(R.drawable.unvip);
            mVipDate.setTextColor(getResources().getColor(R.color.text_normal));
            mVipDate.setText("开通会员享受多项权利");
        }
        mName.setText(mCUser.getNickName());
    }

    /**
     * Requests an order id for the selected package and, when one comes back, hands the Order to
     * PayActivity.
     */
    @OnClick(R.id.open)
    public void onViewClicked() {
        // no package loaded yet
        if (mVipPackageBean == null)
            return;
        HashMap<String, String> params = new HashMap<>();
        params.put("appuserId", UserManager.getUserId());
        // The package's vip type is sent as a decimal string, e.g. type 2 becomes "2".
        params.put("flag", "" + mVipPackageBean.getVipType());
        HttpUtls.getInstance(mActivity).post("http://api.service.example/cmzk/frontAPI/getVipOrderId", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                Gson gson = new Gson();
                NetBean<Order> bean = gson.fromJson(response, new TypeToken<NetBean<Order>>() {
                }.getType());
                // With no order in the reply nothing happens; unlike loadVips, a failure here
                // shows the message for any exception.
                if (bean.getInfo() != null)
                    startActivityWithData(bean.getInfo(), PayActivity.class);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                MyApplication.show(e.getMessage());
            }
        });
    }
}

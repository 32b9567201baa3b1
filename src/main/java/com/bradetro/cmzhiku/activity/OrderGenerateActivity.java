/*
 * Shows a purchase confirmation screen for the MediaBean passed in as mData and lets the user pick
 * a coupon and place an order. initData fills in the title, the size and click-count line, and an
 * icon chosen by file type, then calls freshPrice to render the price. The coupon view opens
 * CouponActivity for a result, and onActivityResult stores the returned Coupon in selectCoupon and
 * re-renders the price. buy posts the user id, file id and any coupon to the order endpoint; when
 * the parsed reply carries an Order, it starts PayActivity with it. selectCoupon is the one piece
 * of state shared by the price display and the order request.
 */
package com.bradetro.cmzhiku.activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.cmzhiku.MyApplication;
import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.bean.Coupon;
import com.bradetro.cmzhiku.bean.MediaBean;
import com.bradetro.cmzhiku.bean.NetBean;
import com.bradetro.cmzhiku.bean.Order;
import com.bradetro.cmzhiku.manager.UserManager;
import com.bradetro.cmzhiku.utils.FileUtils;
import com.bradetro.cmzhiku.utils.HttpUtls;
import com.bradetro.cmzhiku.utils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;

public class OrderGenerateActivity extends BaseActivity<MediaBean> {

    /**
     * Request code for the coupon picker, matched again in onActivityResult.
     */
    public static final int SELECT_COUPON = 800;
    public static final int REQUEST_PAY = 801;
    @BindView(R.id.title_left)
    ImageView mTitleLeft;
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.title)
    ConstraintLayout mTitle;
    @BindView(R.id.icon)
    ImageView mIcon;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.info)
    TextView mInfo;
    @BindView(R.id.buy)
    TextView mBuy;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.coupon)
    TextView mCoupon;
    /**
     * Coupon chosen in CouponActivity; null means no coupon, and both freshPrice and buy branch on
     * that.
     */
    private Coupon selectCoupon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_generate;
    }


    @Override
    protected void initData() {
        super.initData();
        initTop(getString(R.string.buy));

        mName.setText(mData.getTitle());
        // The size is formatted by FileUtils.getFormatSize and inserted as text, while the click
        // count goes through %d, so getClickNum must return an integer type or String.format
        // throws.
        mInfo.setText(String.format("文件大小%s  点击量%d", FileUtils.getFormatSize(mData.getFileSize()), mData.getClickNum()));
        // Type 1 uses the file URL itself as the image, type 3 uses its snapshot URL, and type 4
        // gets a document icon picked by getWenkuType; any other type leaves mIcon as the layout
        // set it.
        switch (mData.getFileType()) {
            case 1: {
                Glide.with(mActivity).load(mData.getFileUrl()).apply(new RequestOptions().centerCrop()).into(mIcon);
            }
            break;
            case 3: {
                Glide.with(mActivity).load(mData.getSnapshotUrl()).apply(new RequestOptions().centerCrop()).into(mIcon);
            }
            break;
            case 4: {
                // Codes 1, 2, 3, 5 and 4 map to the word, ppt, txt, excel and pdf drawables; every
                // other code falls back to other_file.
                switch (mData.getWenkuType()) {
                    case 1: {
                        mIcon.setImageResource(R.drawable.word);
                    }
                    break;
                    case 2: {
                        mIcon.setImageResource(R.drawable.ppt);
                    }
                    break;
                    case 3: {
                        mIcon.setImageResource(R.drawable.txt);
                    }
                    break;
                    case 5: {
                        mIcon.setImageResource(R.drawable.excel);
                    }
                    break;
                    case 4: {
                        mIcon.setImageResource(R.drawable.pdf);
                    }
                    break;
                    default: {
                        mIcon.setImageResource(R.drawable.other_file);
                    }
                    break;
                }
            }
            break;
        }
        freshPrice();
    }

    /**
     * Runs at the end of initData and after each coupon selection, so the price line follows
     * selectCoupon. The difference is cast to float before %s formats it, so a whole result such
     * as 10 minus 3 prints as 7.0.
     */
    private void freshPrice() {
        if (selectCoupon != null) {
            mPrice.setText(String.format("%s-%s=%s元", mData.getPrice(), selectCoupon.getCoupon(), (float) (mData.getPrice() - selectCoupon.getCoupon())));
            mCoupon.setText(String.format("优惠%s", selectCoupon.getCoupon() + ""));
        } else {
            mPrice.setText(String.format("%s元", mData.getPrice() + ""));
            // Without a coupon, the coupon field shows the unused-coupon string instead of a
            // discount.
            mCoupon.setText(getString(R.string.unuser));
        }
    }

    @OnClick({R.id.buy, R.id.coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buy:
                buy();
                break;
            case R.id.coupon:
                // Passes the current item under the data key; the chosen coupon comes back through
                // onActivityResult with SELECT_COUPON.
                Intent intent = new Intent(mActivity, CouponActivity.class);
                intent.putExtra("data", mData);
                startActivityForResult(intent, SELECT_COUPON);
                break;
        }
    }

    private void buy() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appuserId", UserManager.getUserId());
        // flag tells the server whether dataId is present: 1 comes with the coupon id, and 0 comes
        // with no dataId entry at all.
        if (selectCoupon != null) {
            params.put("flag", "1");
            params.put("dataId", selectCoupon.getCouponId() + "");
        } else {
            params.put("flag", "0");
        }
        params.put("fileId", mData.getFileId() + "");
        HttpUtls.getInstance(mActivity).post("https://shop.example/cmzk/frontAPI/getOrderId", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                LogUtils.w(response);
                Gson gson = new Gson();
                // The reply is parsed as a NetBean wrapping an Order; a null info leaves the
                // screen as it is, with no message.
                NetBean<Order> netBean = gson.fromJson(response, new TypeToken<NetBean<Order>>() {
                }.getType());
                if (netBean.getInfo() != null) {
                    startActivityWithData(netBean.getInfo(), PayActivity.class);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // A network failure reaches the user only as the exception message shown through
                // MyApplication.show.
                MyApplication.show(e.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check is against 200, not RESULT_OK, so the coupon screen must finish with that code
        // and a coupon extra for the choice to take effect.
        if (requestCode == SELECT_COUPON && resultCode == 200) {
            selectCoupon = (Coupon) data.getSerializableExtra("coupon");
            freshPrice();
        }
    }
}

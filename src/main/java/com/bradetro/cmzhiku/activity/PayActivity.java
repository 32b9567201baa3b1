/*
 * Shows a checkout screen for the order held in mData, lets the user pick one of three payment
 * channels, and starts the matching client SDK. Tapping a channel icon stores its code in
 * curSelect and highlights that icon; tapping buy posts the user id, the channel code and the
 * order number to the pay endpoint. The sign string in the response then goes to one of three
 * places: the Alipay task on a background thread, a WeChat PayReq, or the UnionPay plugin after
 * URL-decoding. Alipay outcomes come back on the main thread through AliHandler, UnionPay outcomes
 * arrive in onActivityResult, and each shows a result dialog.
 */
package com.bradetro.cmzhiku.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bradetro.cmzhiku.MyApplication;
import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.bean.NetBean;
import com.bradetro.cmzhiku.bean.Order;
import com.bradetro.cmzhiku.bean.PayResult;
import com.bradetro.cmzhiku.manager.UserManager;
import com.bradetro.cmzhiku.utils.HttpUtls;
import com.bradetro.cmzhiku.views.TextImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends BaseActivity<Order> {
    /**
     * App id passed to registerApp in registerWXReciver, which must run before payWechat sends
     * anything through msgApi.
     */
    public static final String WEIXID = "YOUR_WECHAT_APP_ID";
    /**
     * Used as Message.what for Alipay results; AliHandler matches the literal 100, so the two
     * values must stay equal.
     */
    public static int SDK_PAY_FLAG = 100;
    /**
     * Return codes of UPPayAssistEx.startPay that trigger the offer to install the UnionPay
     * plugin.
     */
    public final static int PLUGIN_NEED_UPGRADE = 2;
    public final static int PLUGIN_NOT_INSTALLED = -1;
    private BroadcastReceiver receiver;
    @BindView(R.id.bg)
    View mBg;
    @BindView(R.id.title_left)
    ImageView mTitleLeft;
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.price)
    TextImageView mPrice;
    @BindView(R.id.recommend)
    TextImageView mRecommend;
    @BindView(R.id.ali)
    ImageView mAli;
    @BindView(R.id.wechat)
    ImageView mWechat;
    @BindView(R.id.bank)
    ImageView mBank;
    @BindView(R.id.buy)
    TextView mBuy;
    // 银联支付
    private String result;
    /**
     * Null until initData calls registerWXReciver.
     */
    private IWXAPI msgApi;
    // 阿里支付
    private Handler mHandler = new AliHandler(this);
    /**
     * Channel code sent as the flag parameter and used to route the response: 0 UnionPay, 1
     * WeChat, 2 Alipay.
     */
    private int curSelect;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }


    @Override
    protected void initData() {
        super.initData();
        mTitleName.setText("智库收银台");
        // Registration runs before the default click so msgApi exists before any buy tap can reach
        // payWechat; the click then selects WeChat (code 1) through the same handler a user tap
        // uses.
        registerWXReciver();
        mPrice.setText(mData.getMoneySum() + "元");
        // 默认微信
        mWechat.performClick();
    }

    @OnClick({R.id.ali, R.id.wechat, R.id.bank, R.id.buy})
    public void onViewClicked(View view) {
        // Each icon case marks only its own icon as selected, so the highlighted icon always
        // matches curSelect.
        switch (view.getId()) {
            case R.id.ali:
                curSelect = 2;
                mAli.setSelected(true);
                mWechat.setSelected(false);
                mBank.setSelected(false);
                break;
            case R.id.wechat:
                curSelect = 1;
                mAli.setSelected(false);
                mWechat.setSelected(true);
                mBank.setSelected(false);
                break;
            case R.id.bank:
                curSelect = 0;
                mAli.setSelected(false);
                mWechat.setSelected(false);
                mBank.setSelected(true);
                break;
            case R.id.buy:
                buy();
                break;
        }
    }

    private void buy() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appuserId", UserManager.getUserId());
        // Copied to a final local so the callback routes by the channel that was actually sent,
        // even if the user taps another icon before the response arrives.
        final int select = curSelect;
        params.put("flag", select + "");
        params.put("orderNumber", mData.getOrderNumber());
        HttpUtls.getInstance(mActivity).post("https://shop.example/cmzk/frontAPI/pay", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                Gson gson = new Gson();
                // Only the sign field of the parsed PayResult is used, and its format depends on
                // the channel: an order string for Alipay, a JSON object for WeChat, URL-encoded
                // data for UnionPay.
                NetBean<PayResult> netBean = gson.fromJson(response, new TypeToken<NetBean<PayResult>>() {
                }.getType());
                PayResult result = netBean.getInfo();
                // A null info does nothing and shows no message.
                if (result != null)
                    switch (select) {
                        case 2:
                            payAli(result);
                            break;
                        case 1:
                            payWechat(result);
                            break;
                        case 0:
                            payYinl(result.getSign());
                            break;
                    }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                MyApplication.show(getString(R.string.pay_faild));
            }
        });
    }

    private void payYinl(String data) {
        try {
            // The sign is URL-decoded as UTF-8 before being handed over as the transaction data,
            // with "00" passed as the mode argument.
            int ret = UPPayAssistEx.startPay(this, null, null, URLDecoder.decode(data, "utf-8"), "00");
            // The outcome of a launched payment is delivered later through onActivityResult, not
            // through this return value.
            if (ret == PLUGIN_NOT_INSTALLED || ret == PLUGIN_NEED_UPGRADE) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("完成购买需要安装银联支付控件，是否安装？");
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UPPayAssistEx.installUPPayPlugin(PayActivity.this);
                    }
                });
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent returns without showing any dialog.
        if (data == null) {
            return;
        }
        String msg = "";
        // pay_result is compared case-insensitively with success, fail and cancel; any other value
        // leaves msg empty and result unchanged.
        String str = data.getExtras().getString("pay_result");
        if (str.equalsIgnoreCase("success")) {
            msg = "支付成功！";
            result = "success";
        } else if (str.equalsIgnoreCase("fail")) {
            msg = "支付失败！";
            result = "fail";
        } else if (str.equalsIgnoreCase("cancel")) {
            msg = "用户取消了支付";
            result = "cancel";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("银联支付结果通知");
        builder.setMessage(msg);
        builder.setInverseBackgroundForced(true);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Only a successful payment closes the checkout; after fail or cancel the user
                // stays on the page and can pay again.
                if (result.equalsIgnoreCase("success")) {
                    finish();
                }
            }
        });
        builder.create().show();
    }

    /**
     * The API is created with a null app id; WEIXID is supplied afterwards through registerApp.
     */
    private void registerWXReciver() {
        msgApi = WXAPIFactory.createWXAPI(mActivity, null);
        msgApi.registerApp(WEIXID);
    }

    private void payWechat(PayResult info) {
        try {
            // The sign field holds a JSON object whose appid, partnerid, prepayid, package,
            // noncestr, timestamp and sign keys map one to one onto PayReq fields; a missing key
            // throws JSONException, which is printed, and no request is sent.
            JSONObject json = new JSONObject(info.getSign());
            PayReq request = new PayReq();
            request.appId = json.getString("appid");
            request.partnerId = json.getString("partnerid");
            request.prepayId = json.getString("prepayid");
            request.packageValue = json.getString("package");
            request.nonceStr = json.getString("noncestr");
            request.timeStamp = json.getString("timestamp");
            request.sign = json.getString("sign");
            // sendReq only hands the request to the WeChat app; this class does not receive the
            // WeChat payment outcome.
            msgApi.sendReq(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * payV2 blocks while the Alipay flow runs, so it runs on a new thread. The result map is then
     * posted to mHandler, which was created with the activity and builds the dialog on its thread.
     */
    private void payAli(PayResult info) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                // The true argument asks the SDK to show its own loading indicator while it works.
                Map<String, String> result = alipay.payV2(info.getSign(), true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * A static nested class holding an explicit activity reference, so the Handler does not
     * capture the activity implicitly.
     */
    public static class AliHandler extends Handler {
        private PayActivity mActivity;

        public AliHandler(PayActivity activity) {
            mActivity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    // Besides 9000, status 8000 is reported as processing and 6001 as cancelled by
                    // the user; any other status, including a missing one, is reported as a
                    // failure.
                    String resultInfo = map.get("resultStatus");
                    String str = "";
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // On success the activity is finished before the dialog appears; for every
                        // status, confirming the dialog also calls finish.
                        mActivity.finish();
                        str = "支付成功！";
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        if (TextUtils.equals(resultInfo, "8000")) {
                            str = "支付处理中";
                        } else if (TextUtils.equals(resultInfo, "6001")) {
                            str = "用户取消了支付";
                        } else {
                            str = "支付失败";
                        }
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                    builder.setTitle("支付宝支付结果通知");
                    builder.setMessage(str);
                    builder.setInverseBackgroundForced(true);
                    builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            mActivity.finish();
                        }
                    });
                    builder.create().show();
                    break;
                }
                default:
                    break;

            }
        }


    }
}

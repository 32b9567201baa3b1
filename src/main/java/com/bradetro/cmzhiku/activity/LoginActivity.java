/*
 * Drives the login screen: phone and password sign-in, QQ and Wechat sign-in through ShareSDK, and
 * links to the reset-password, register and policy pages. Clicks arrive through onViewClicked. A
 * phone login validates the inputs and posts them to the server. A third-party login registers
 * platListener on the platform, and then authorize shows the progress dialog and requests the
 * user's profile. platListener forwards that profile to the server and closes the shared
 * progressDialog when the flow ends. Both paths parse the reply as NetBean<User> and, on success,
 * save the user, open MainActivity and finish this activity.
 */
package com.bradetro.cmzhiku.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.bradetro.cmzhiku.MainActivity;
import com.bradetro.cmzhiku.MyApplication;
import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.bean.NetBean;
import com.bradetro.cmzhiku.bean.User;
import com.bradetro.cmzhiku.manager.UserManager;
import com.bradetro.cmzhiku.utils.HttpUtls;
import com.bradetro.cmzhiku.utils.MD5Utils;
import com.bradetro.cmzhiku.utils.RegexUtils;
import com.bradetro.cmzhiku.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {

    /**
     * Filled in by LoginActivity_ViewBinding. The five views that get click listeners there all
     * route to onViewClicked.
     */
    @BindView(R.id.login_register)
    ImageView mLoginRegister;
    @BindView(R.id.login_number_text)
    EditText mLoginNumberText;
    @BindView(R.id.login_number)
    LinearLayout mLoginNumber;
    @BindView(R.id.login_pass_text)
    EditText mLoginPassText;
    @BindView(R.id.login_password)
    LinearLayout mLoginPassword;
    @BindView(R.id.login)
    TextView mLogin;
    @BindView(R.id.login_forget)
    TextView mLoginForget;
    @BindView(R.id.login_divide)
    LinearLayout mLoginDivide;
    @BindView(R.id.login_qq)
    ImageView mLoginQq;
    @BindView(R.id.login_wechat)
    ImageView mLoginWechat;
    @BindView(R.id.info)
    TextView mInfo;


    /**
     * Hold the phone and password last read from the inputs when the login button was pressed.
     */
    private String phoneNumber;
    private String passStr;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop("登录");
        // Makes two stretches of the login_info text clickable through PolicyActivity: offsets 9
        // up to 19 open the cmzk_vip page, and offsets 22 up to 32 open the cmzk_privacy page.
        SpannableString spannableString = new SpannableString(getString(R.string.login_info));
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivityWithData(getString(R.string.cmzk_vip), PolicyActivity.class);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the link colouring applied by the base span but turns off its underline.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, 9, 19, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivityWithData(getString(R.string.cmzk_privacy), PolicyActivity.class);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, 22, 32, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mInfo.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpans,
        // and the links would not respond.
        mInfo.setMovementMethod(LinkMovementMethod.getInstance());


        // Each time initData runs while the isReadPrivacy preference is false, the privacy page
        // opens on top of this screen.
        if (!SPUtils.getSP().getBoolean("isReadPrivacy", false)) {
            startActivityWithData(getString(R.string.cmzk_privacy), PolicyActivity.class);
        }
    }

    @Override
    public int[] hideSoftByEditViewIds() {
        return new int[]{
                R.id.login_pass_text, R.id.login_number_text
        };
    }

    @OnClick({R.id.login_register, R.id.login, R.id.login_forget, R.id.login_qq, R.id.login_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login:
                phoneNumber = mLoginNumberText.getText().toString();
                passStr = mLoginPassText.getText().toString();
                // Checks run phone first and then password, so only the first failing field gets a
                // message, and login is called only when both pass.
                if (!RegexUtils.checkMobile(phoneNumber)) {
                    MyApplication.show(getString(R.string.check_phone));
                } else if (!RegexUtils.checkPassWord(passStr)) {
                    MyApplication.show(getString(R.string.check_pass));
                } else {
                    login(phoneNumber, passStr);
                }
                break;
            case R.id.login_forget:
                Intent intent = new Intent(mActivity, ResetPassActivity.class);
                // Both the forget and register cases animate with mLogin as the shared element
                // under the daily_sign_tra_name transition name. The opened layout needs a view
                // with the same transition name for the two views to be linked.
                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, mLogin,
                        getString(R.string.daily_sign_tra_name));
                startActivity(intent, optionsCompat.toBundle());
                break;
            case R.id.login_register:
                // Reuses the intent and optionsCompat locals declared in the login_forget case,
                // which share the switch block's scope.
                intent = new Intent(mActivity, RegisterActivity.class);
                optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, mLogin,
                        getString(R.string.daily_sign_tra_name));
                startActivity(intent, optionsCompat.toBundle());
                break;
            case R.id.login_qq:
                loginQQ();
                break;
            case R.id.login_wechat:
                loginWechat();
                break;
        }
    }

    private void loginWechat() {
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        // The listener is set before authorize, so the result of the showUser call made there
        // reaches platListener.
        plat.setPlatformActionListener(platListener);
        plat.SSOSetting(false);
        if (!plat.isClientValid()) {
            MyApplication.show("微信未安装,请先安装微信");
        }
        authorize(plat);
    }

    private void loginQQ() {
        Platform qqPlat = ShareSDK.getPlatform(QQ.NAME);
        // Same sequence as loginWechat, applied to the QQ platform.
        qqPlat.setPlatformActionListener(platListener);
        qqPlat.SSOSetting(false);
        if (!qqPlat.isClientValid()) {
            MyApplication.show("QQ未安装,请先安装QQ");
        }
        authorize(qqPlat);
    }

    /**
     * Handles the outcome of showUser for either platform and owns the dismissal of
     * progressDialog.
     */
    private PlatformActionListener platListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            // Reads the id, name and icon stored in the platform's PlatformDb after authorization.
            String userId = platform.getDb().getUserId();
            String userName = platform.getDb().getUserName();
            String photoUrl = platform.getDb().getUserIcon();
            String userGender = platform.getDb().getUserGender();
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("thirdAuth", userId);
            map.put("nickName", userName);
            map.put("photo", photoUrl);
            // The platform name picks thirdType: QQ sends "1" and Wechat sends "2". Any other
            // platform leaves thirdType out of the request.
            if (platform.getName().equals(QQ.NAME)) {
                map.put("thirdType", "1");
            } else if (platform.getName().equals(Wechat.NAME)) {
                map.put("thirdType", "2");
            }
            HttpUtls.getInstance(mActivity).post("http://cmzk.example/cmzk/frontAPI/thirdPartyLogin", map, new HttpUtls.RealCallback() {
                @Override
                public void onResponse(Call call, String s) {
                    super.onResponse(call, s);
                    // The dialog shown by authorize stays up through this server call and closes
                    // only when the call answers or fails.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // The anonymous TypeToken subclass lets Gson keep the generic User type inside
                    // NetBean.
                    NetBean<User> bean = new Gson().fromJson(s, new TypeToken<NetBean<User>>() {
                    }.getType());
                    // Success needs both result 200 and a non-null info. Any other reply leaves
                    // this screen open with no message.
                    if (bean.getResult() == 200 && bean.getInfo() != null) {
                        //如果登录成功
                        UserManager.saveUser(bean.getInfo());
                        MyApplication.show(getString(R.string.login_success));
                        startActivity(new Intent(mActivity, MainActivity.class));
                        // finish removes the login screen, so pressing Back from MainActivity does
                        // not return to it.
                        finish();
                    }
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    super.onFailure(call, e);
                    MyApplication.show(e.getMessage());
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            });
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // An authorization error or a cancel only closes the dialog, and no request is sent to
            // the server.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onCancel(Platform platform, int i) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    };
    /**
     * Created by authorize on the first third-party attempt and reused afterwards. It is null
     * until then, which is why every dismiss is guarded.
     */
    public ProgressDialog progressDialog;

    /**
     * 已阅读协议时发起第三方登录授权，否则先打开协议页面
     */
    private void authorize(Platform plat) {
        // Third-party login is gated on the isReadVip preference. While it is false, the cmzk_vip
        // page opens instead and nothing else happens, so the user has to tap the platform button
        // again afterwards.
        boolean isReadVip = SPUtils.getSP().getBoolean("isReadVip", false);
        if (!isReadVip) {
            startActivityWithData(getString(R.string.cmzk_vip), PolicyActivity.class);
            return;
        }
        // ShareSDK is handed the current activity before any platform call is made.
        ShareSDK.setActivity(mActivity);
        if (plat == null) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mActivity);
            progressDialog.setTitle(getString(R.string.notify));
            progressDialog.setMessage("登录中...");
        }
        progressDialog.show();
        // Removes an existing valid authorization, so showUser starts a new one instead of reusing
        // the stored account.
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }
        // Passing null asks for the current user's own profile. The result comes back through
        // platListener.
        plat.showUser(null);
    }

    /**
     * Posts the phone number together with the MD5Utils.getMD5 result of the password. Unlike the
     * third-party path, no progress dialog is involved here.
     */
    private void login(String phoneStr, String passStr) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phoneStr);
        map.put("passWord", MD5Utils.getMD5(passStr));
        HttpUtls.getInstance(mActivity).post("http://cmzk.example/cmzk/frontAPI/loginByPhone", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String s) {
                super.onResponse(call, s);
                NetBean<User> bean = new Gson().fromJson(s, new TypeToken<NetBean<User>>() {
                }.getType());
                if (bean.getResult() == 200 && bean.getInfo() != null) {
                    //如果登录成功
                    UserManager.saveUser(bean.getInfo());
                    MyApplication.show(getString(R.string.login_success));
                    startActivity(new Intent(mActivity, MainActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                MyApplication.show(e.getMessage());
            }
        });
    }


}

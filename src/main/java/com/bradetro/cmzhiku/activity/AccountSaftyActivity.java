/*
 * Shows the signed-in user's phone, QQ and WeChat binding state, and opens the profile, password
 * or phone-binding screens. Clicking an unbound social row gets the platform, attaches
 * platListener and calls authorize to request user info. When that completes, the listener posts
 * the third-party id and profile to the server; on success it marks that platform as bound on the
 * cached user and saves it. freshUser redraws the rows from UserManager, both in initData and when
 * onUserChange reports a non-null user.
 */
package com.bradetro.cmzhiku.activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.bradetro.cmzhiku.MyApplication;
import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.bean.User;
import com.bradetro.cmzhiku.manager.UserManager;
import com.bradetro.cmzhiku.utils.HttpUtls;
import com.bradetro.cmzhiku.utils.RegexUtils;
import com.bradetro.cmzhiku.views.TextImageView;

import java.util.HashMap;

import okhttp3.Call;

public class AccountSaftyActivity extends BaseActivity {

    /**
     * These view fields are not assigned in this class and must be set before initData, because
     * freshUser writes to the text views.
     */
    ImageView mTitleLeft;
    TextView mTitleName;
    ConstraintLayout mTitle;
    LinearLayout mInfo;
    LinearLayout mPass;
    LinearLayout mPhone;
    TextImageView mPhoneText;
    LinearLayout mQq;
    TextImageView mQqText;
    LinearLayout mWechat;
    TextImageView mWechatText;
    /**
     * Copy of the user read in freshUser; onViewClicked decides each row's action from it, so it
     * goes stale until freshUser runs again.
     */
    private User mCUser;
    private PlatformActionListener platListener = new PlatformActionListener() {
        @Override
        public void onComplete(final Platform platform, int i, HashMap<String, Object> hashMap) {
            String userId = platform.getDb().getUserId();

            String userName = platform.getDb().getUserName();

            String userIcon = platform.getDb().getUserIcon();

            platform.getDb().getUserGender();
            HashMap<String, String> map = new HashMap<>();
            map.put("thirdAuth", userId);
            map.put("appuserId", UserManager.getUserId());
            map.put("nickName", userName);
            map.put("photo", userIcon);
            // thirdType is 1 for QQ and 2 for WeChat; any other platform name sends no thirdType.
            if (platform.getName().equals(QQ.NAME)) {
                map.put("thirdType", "1");
            } else if (platform.getName().equals(Wechat.NAME)) {
                map.put("thirdType", "2");
            }
            HttpUtls.getInstance(mActivity)
                    .post("http://media-api.example/cmzk/frontAPI/updatePersonalThirdInfo", map, new HttpUtls.RealCallback() {
                        @Override
                        public void onResponse(Call call, String response) {
                            // Storing the bound text makes the row count as bound in
                            // onViewClicked, because the value is then neither empty nor the
                            // unbind string.
                            super.onResponse(call, response);
                            if (platform.getName().equals(QQ.NAME)) {
                                UserManager.getUser()
                                        .setQQ(getString(R.string.binded));
                            } else if (platform.getName().equals(Wechat.NAME)) {
                                UserManager.getUser()
                                        .setWeixin(getString(R.string.binded));
                            }
                            // Writes the modified cached user back through UserManager so the
                            // bound state is kept.
                            UserManager.saveUser(UserManager.getUser());
                        }

                        @Override
                        public void onFailure(Call call, Exception e) {
                            super.onFailure(call, e);
                            MyApplication.show(e.getMessage());
                        }
                    });
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(Platform platform, int i) {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_safty;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop(getString(R.string.set_account));
        freshUser();
    }

    private void freshUser() {
        mCUser = UserManager.getUser();
        // An empty phone shows the unbind text; any other value is shown as stored, even if it
        // fails the mobile check used in onViewClicked.
        if (TextUtils.isEmpty(mCUser.getPhone())) {
            mPhoneText.setText(getString(R.string.unbind));
        } else {
            mPhoneText.setText(mCUser.getPhone());
        }
        // The QQ and WeChat fields hold display text directly, such as the bound or unbind string.
        mQqText.setText(mCUser.getQQ());
        mWechatText.setText(mCUser.getWeixin());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.info:
                startActivity(new Intent(mActivity, UserInfoActivity.class));
                break;
            case R.id.pass:
                // Changing the password needs a valid mobile number; otherwise the user is told to
                // bind one and sent to phone binding.
                if (RegexUtils.checkMobile(mCUser.getPhone())) {
                    startActivity(new Intent(mActivity, ChangePassActivity.class));
                } else {
                    MyApplication.show(getString(R.string.go_bind_phone));
                    startActivity(new Intent(mActivity, BindPhoneActivity.class));
                }
                break;
            case R.id.phone:
                if (!RegexUtils.checkMobile(mCUser.getPhone())) {
                    startActivity(new Intent(mActivity, BindPhoneActivity.class));
                } else {
                    MyApplication.show(getString(R.string.binded));
                }
                break;
            case R.id.qq:
                String qq = mCUser.getQQ();
                // QQ counts as unbound when its stored text is empty or equals the unbind string;
                // any other value, such as the bound text, makes the click do nothing.
                if (TextUtils.isEmpty(qq) || qq.equals(getString(R.string.unbind))) {
                    bindQQ();
                }
                break;
            case R.id.wechat:
                String weixin = mCUser.getWeixin();
                if (TextUtils.isEmpty(weixin) || weixin.equals(getString(R.string.unbind))) {
                    bindWechar();
                }
                break;
        }
    }

    private void bindWechar() {
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        plat.setPlatformActionListener(platListener);
        plat.SSOSetting(false);
        if (!plat.isClientValid()) {
            MyApplication.show("微信未安装,请先安装微信");
        }
        authorize(plat);
    }

    private void bindQQ() {
        Platform plat = ShareSDK.getPlatform(QQ.NAME);
        plat.setPlatformActionListener(platListener);
        plat.SSOSetting(false);
        if (!plat.isClientValid()) {
            MyApplication.show("QQ未安装,请先安装QQ");
        }
        authorize(plat);
    }

    private void authorize(Platform plat) {
        if (plat == null) {
            return;
        }
        // Removes an existing authorization first so that showUser authorizes again and then
        // reports the user to platListener.
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }
        plat.showUser(null);//授权并获取用户信息
    }

    @Override
    public void onUserChange(User user) {
        super.onUserChange(user);
        // A null user leaves the rows unchanged, since freshUser reads fields from the user.
        if (user != null) {
            freshUser();
        }
    }
}

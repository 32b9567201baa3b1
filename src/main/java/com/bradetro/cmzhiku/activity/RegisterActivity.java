/*
 * Runs account sign-up: the user requests an SMS code for a phone number, enters a nickname and
 * the password twice, and submits. onViewClicked handles both buttons, validates input in a fixed
 * order and stops with a toast at the first failure. The values it reads are kept in fields that
 * regist and getVerify then send. A 60-second CountDownTimer created in initData locks the
 * get-code button between requests; it is restored early if the code request fails and is
 * cancelled in onDestroy.
 */
package com.bradetro.cmzhiku.activity;

import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradetro.cmzhiku.MyApplication;
import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.bean.NetBean;
import com.bradetro.cmzhiku.utils.HttpUtls;
import com.bradetro.cmzhiku.utils.LogUtils;
import com.bradetro.cmzhiku.utils.MD5Utils;
import com.bradetro.cmzhiku.utils.RegexUtils;
import com.bradetro.cmzhiku.utils.SPUtils;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.Call;

public class RegisterActivity extends BaseActivity {
    EditText mRegNumberText;
    LinearLayout mRegNumber;
    EditText mRegNickText;
    LinearLayout mRegNick;
    EditText mRegPassText;
    LinearLayout mRegPass;
    EditText mRegPass1Text;
    LinearLayout mRegPass1;
    EditText mRegVerifyText;
    TextView mRegGetVerify;
    LinearLayout mRegVerify;
    LinearLayout mRegInfo;
    TextView mRegister;
    TextView mLogin;


    private String phoneNum;
    private CountDownTimer mTimer;
    private String nickname;
    private String pass;
    private String pass1;
    private String verifyStr;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop(getString(R.string.register));
        SpannableString spannableString = new SpannableString(getString(R.string.reg_login));
        // Only the characters at indices 5 to 8 of the reg_login text are clickable, and tapping
        // them closes this screen.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                finish();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the default link colour but drops the underline.
                ds.setUnderlineText(false);
            }
        }, 5, 9, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mLogin.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        mLogin.setMovementMethod(LinkMovementMethod.getInstance());
        // Counts down 60 s in 1 s steps.
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59 400 ms left shows as 59 S.
                mRegGetVerify.setText(String.format("%d S", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mRegGetVerify.setText(getString(R.string.get_verify));
                // Re-enables the button that onViewClicked disabled when the countdown began.
                mRegGetVerify.setEnabled(true);
            }
        };
    }


    @Override
    public int[] hideSoftByEditViewIds() {
        return new int[]{R.id.reg_number_text, R.id.reg_nick_text,
                R.id.reg_pass_text, R.id.reg_pass1_text,
                R.id.reg_verify_text};
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reg_get_verify:
                phoneNum = mRegNumberText.getText().toString();
                if (!RegexUtils.checkMobile(phoneNum)) {
                    MyApplication.show(getString(R.string.check_phone));
                    return;
                }
                // The request is sent first, then the button is disabled and the countdown starts.
                // The countdown runs whatever the reply is, unless onFailure stops it.
                getVerify(phoneNum);
                mRegGetVerify.setEnabled(false);
                mTimer.start();
                break;
            case R.id.register:
                // the membership terms must have been read before registering
                if (!SPUtils.getSP().getBoolean("isReadVip", false)) {
                    // Opens the terms page titled by cmzk_vip and aborts, so the user must press
                    // register again afterwards.
                    startActivityWithData(getString(R.string.cmzk_vip), PolicyActivity.class);
                    return;
                }
                phoneNum = mRegNumberText.getText().toString();
                if (!RegexUtils.checkMobile(phoneNum)) {
                    MyApplication.show(getString(R.string.check_phone));
                    return;
                }
                nickname = mRegNickText.getText().toString().trim();
                if (!RegexUtils.checkName(nickname)) {
                    MyApplication.show(getString(R.string.check_name));
                    return;
                }

                pass = mRegPassText.getText().toString().trim();
                if (!RegexUtils.checkPassWord(pass)) {
                    MyApplication.show(getString(R.string.check_pass));
                    return;
                }

                pass1 = mRegPass1Text.getText().toString().trim();
                // Both entries are trimmed before the comparison, so surrounding spaces do not
                // cause a mismatch.
                if (!pass.equals(pass1)) {
                    MyApplication.show(getString(R.string.check_pass_unity));
                    return;
                }

                verifyStr = mRegVerifyText.getText().toString().trim();
                // Only emptiness is checked here; whether the code is right is left to the server.
                if (TextUtils.isEmpty(verifyStr)) {
                    MyApplication.show(getString(R.string.check_verify));
                    return;
                }
                regist();
                break;
        }


    }

    private void regist() {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phoneNum);
        // The password goes as its MD5 digest, while phone, nickname and code go as entered.
        params.put("passWord", MD5Utils.getMD5(pass));
        params.put("nickName", nickname);
        params.put("smsCode", verifyStr);
        HttpUtls.getInstance(mActivity).post("http://backend.example/cmzk/frontAPI/regiWithText", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                // Any reply delivered to onResponse is treated as a finished sign-up, and the
                // screen closes.
                super.onResponse(call, response);
                MyApplication.show("注册成功，请前往登录");
                finish();
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                MyApplication.show(e.getMessage());
            }
        });
    }

    private void getVerify(String phone) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        HttpUtls.getInstance(mActivity).post("http://backend.example/cmzk/frontAPI/achieveSMSCode", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                NetBean netBean = new Gson().fromJson(response, NetBean.class);
                // A result other than 200 shows no message.
                if (netBean.getResult() == 200)
                    MyApplication.show(getString(R.string.get_verify_success));
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // cancel alone does not call onFinish, so it is called directly to restore the
                // text and enable the button at once.
                mTimer.cancel();
                mTimer.onFinish();
                LogUtils.w(e.getMessage());
                MyApplication.show(getString(R.string.get_verify_faild));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks, which would otherwise keep updating the button of the destroyed
        // screen.
        mTimer.cancel();
    }
}

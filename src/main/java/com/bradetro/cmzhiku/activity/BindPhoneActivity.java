/*
 * Binds a phone number to the current account. Taps on the code button validate the number, ask
 * for an SMS code and lock the button for a 60-second countdown. Taps on the submit button
 * validate the number, password, repeated password and code, then post them with the user id. On a
 * response, the cached user's phone is updated, the user is saved and the screen closes. The
 * validated input is passed from onViewClicked to bind through the fields.
 */
package com.bradetro.cmzhiku.activity;

import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradetro.cmzhiku.MyApplication;
import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.bean.NetBean;
import com.bradetro.cmzhiku.manager.UserManager;
import com.bradetro.cmzhiku.utils.HttpUtls;
import com.bradetro.cmzhiku.utils.RegexUtils;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.Call;

public class BindPhoneActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @BindView(R.id.title_left)
    ImageView mTitleLeft;
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.title)
    ConstraintLayout mTitle;
    @BindView(R.id.reg_number_text)
    EditText mRegNumberText;
    @BindView(R.id.reg_number)
    LinearLayout mRegNumber;
    @BindView(R.id.reg_pass_text)
    EditText mRegPassText;
    @BindView(R.id.reg_pass)
    LinearLayout mRegPass;
    @BindView(R.id.reg_pass1_text)
    EditText mRegPass1Text;
    @BindView(R.id.reg_pass1)
    LinearLayout mRegPass1;
    @BindView(R.id.reg_verify_text)
    EditText mRegVerifyText;
    @BindView(R.id.reg_verify)
    LinearLayout mRegVerify;
    @BindView(R.id.reg_get_verify)
    TextView mRegGetVerify;
    @BindView(R.id.reg_info)
    LinearLayout mRegInfo;
    @BindView(R.id.register)
    TextView mRegister;
    /**
     * Created in initData, so it is null until then.
     */
    private CountDownTimer mTimer;
    /**
     * These four fields are written by onViewClicked just before bind reads them.
     */
    private String phoneNum;
    private String verifyStr;
    private String pass;
    private String pass1;

    @Override
    protected void initData() {
        super.initData();
        initTop(getString(R.string.bind_phone));
        // 60000 ms in total with 1000 ms ticks; integer division turns, for example, 42500 ms left
        // into the label "42 S".
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mRegGetVerify.setText(String.format("%d S", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Brings back the button's label and enables it again; getVerify's failure path
                // also calls this directly.
                mRegGetVerify.setText(getString(R.string.get_verify));
                mRegGetVerify.setEnabled(true);
            }
        };
    }

    private void bind() {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phoneNum);
        params.put("smsCode", verifyStr);
        params.put("passWord", pass);
        params.put("appuserId", UserManager.getUserId());
        HttpUtls.getInstance(mActivity).post("http://api.example/cmzk/frontAPI/updatePersonalPhone", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String ret) {
                // The response text is not parsed here; reaching onResponse is enough to update
                // and save the cached user's phone and close the screen.
                super.onResponse(call, ret);
                UserManager.getUser().setPhone(phoneNum);
                UserManager.saveUser(UserManager.getUser());
                finish();
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                MyApplication.show(e.getMessage());
            }
        });
    }

    @OnClick({R.id.reg_get_verify, R.id.register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reg_get_verify:
                phoneNum = mRegNumberText.getText().toString();
                // An invalid number returns before the button is disabled, so the user can retry
                // at once.
                if (!RegexUtils.checkMobile(phoneNum)) {
                    MyApplication.show(getString(R.string.check_phone));
                    return;
                }
                // The button is locked and the countdown started without waiting for the request;
                // the failure path in getVerify reverses both.
                getVerify(phoneNum);
                mRegGetVerify.setEnabled(false);
                mTimer.start();
                break;
            case R.id.register:
                // The number is read and checked again at submit time, so a number edited after
                // the code request is still validated.
                phoneNum = mRegNumberText.getText().toString();
                if (!RegexUtils.checkMobile(phoneNum)) {
                    MyApplication.show(getString(R.string.check_phone));
                    return;
                }
                // Both password entries are trimmed before comparison, so "abc " and "abc" count
                // as the same, and the trimmed value is what gets sent.
                pass = mRegPassText.getText().toString().trim();
                if (!RegexUtils.checkPassWord(pass)) {
                    MyApplication.show(getString(R.string.check_pass));
                    return;
                }
                pass1 = mRegPass1Text.getText().toString().trim();
                if (!pass.equals(pass1)) {
                    MyApplication.show(getString(R.string.check_pass_unity));
                    return;
                }
                verifyStr = mRegVerifyText.getText().toString().trim();
                // The code is only checked for being non-empty.
                if (TextUtils.isEmpty(verifyStr)) {
                    MyApplication.show(getString(R.string.check_verify));
                    return;
                }
                bind();
                break;
        }
    }


    private void getVerify(String phoneNum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phoneNum);
        HttpUtls.getInstance(mActivity).post("http://api.example/cmzk/frontAPI/achieveSMSCode", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String ret) {
                super.onResponse(call, ret);
                // Only a result of 200 shows the success message; any other result shows nothing.
                NetBean bean = new Gson().fromJson(ret, NetBean.class);
                if (bean.getResult() == 200) {
                    MyApplication.show(getString(R.string.get_verify_success));
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // Cancelling stops further ticks, and the direct onFinish call restores the button
                // at once instead of leaving it locked for the rest of the minute.
                mTimer.cancel();
                mTimer.onFinish();
                MyApplication.show(getString(R.string.get_verify_faild));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the timer only exists once initData has run
        if (mTimer != null) {
            // Cancelling stops ticks that would otherwise keep updating this destroyed screen's
            // label.
            mTimer.cancel();
        }
    }
}

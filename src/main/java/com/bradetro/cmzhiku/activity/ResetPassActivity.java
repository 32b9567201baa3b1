/*
 * Resets a forgotten password with an SMS code: onViewClicked either requests a code for the
 * entered phone number or validates the form and calls reset. Validation checks the phone, the
 * password rule, the matching repeat and then a non-empty code, stops with a toast at the first
 * failure, and stores the values in fields that reset sends. A 60-second CountDownTimer built in
 * initData keeps the get-code button disabled after a request; it ends early when the request
 * fails and is cancelled in onDestroy.
 */
package com.bradetro.cmzhiku.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradetro.cmzhiku.MyApplication;
import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.bean.NetBean;
import com.bradetro.cmzhiku.utils.HttpUtls;
import com.bradetro.cmzhiku.utils.LogUtils;
import com.bradetro.cmzhiku.utils.RegexUtils;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.Call;

public class ResetPassActivity extends BaseActivity {
    EditText mResetNumberText;
    LinearLayout mResetNumber;
    EditText mResetPassText;
    LinearLayout mResetPass;
    EditText mResetPass1Text;
    LinearLayout mResetPass1;
    EditText mResetVerifyText;
    TextView mResetGetVerify;
    LinearLayout mResetVerify;
    LinearLayout mResetInfo;
    TextView mReset;

    private String phoneNum;
    private String pass;
    private String pass1;
    private String verifyStr;
    private CountDownTimer mTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pass;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop(getString(R.string.reset_info));
        // 60 000 ms in total with a tick every 1 000 ms, so 45 300 ms left shows as 45 S through
        // integer division.
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mResetGetVerify.setText(String.format("%d S", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mResetGetVerify.setText(getString(R.string.get_verify));
                // Re-enabling here undoes the setEnabled(false) made when the code was requested.
                mResetGetVerify.setEnabled(true);
            }
        };
    }

    @Override
    public int[] hideSoftByEditViewIds() {
        return new int[]{R.id.reset_number_text, R.id.reset_pass_text,
                R.id.reset_verify_text, R.id.reset_pass1_text};
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reset:
                phoneNum = mResetNumberText.getText().toString();
                if (!RegexUtils.checkMobile(phoneNum)) {
                    MyApplication.show(getString(R.string.check_phone));
                    return;
                }

                // Whichever field gets the rule check, the equality check below means any
                // submitted password satisfies RegexUtils.checkPassWord.
                pass = mResetPass1Text.getText().toString().trim();
                if (!RegexUtils.checkPassWord(pass)) {
                    MyApplication.show(getString(R.string.check_pass));
                    return;
                }

                pass1 = mResetPassText.getText().toString().trim();
                if (!pass.equals(pass1)) {
                    MyApplication.show(getString(R.string.check_pass_unity));
                    return;
                }

                // Only emptiness is checked; the server decides whether the code is correct.
                verifyStr = mResetVerifyText.getText().toString().trim();
                if (TextUtils.isEmpty(verifyStr)) {
                    MyApplication.show(getString(R.string.check_verify));
                    return;
                }
                reset();

                break;
            case R.id.reset_get_verify:
                phoneNum = mResetNumberText.getText().toString();
                if (!RegexUtils.checkMobile(phoneNum)) {
                    MyApplication.show(getString(R.string.check_phone));
                    return;
                }
                // The button is disabled and the countdown started right after sending, without
                // waiting for a reply.
                getVerify(phoneNum);
                mResetGetVerify.setEnabled(false);
                mTimer.start();
                break;
        }
    }

    private void reset() {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phoneNum);
        params.put("smsCode", verifyStr);
        // The trimmed password is sent as typed, without hashing.
        params.put("passWord", pass);
        HttpUtls.getInstance(mActivity).post("http://backend.example/cmzk/frontAPI/retrievePassword", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                // Any reply reaching onResponse counts as success and closes the screen.
                MyApplication.show(getString(R.string.reset_info_success));
                finish();
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // A failure only shows a toast, and the form keeps its contents for another try.
                MyApplication.show(getString(R.string.reset_info_faild));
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
                // Only result 200 brings the success toast; other results show nothing.
                if (netBean.getResult() == 200)
                    MyApplication.show(getString(R.string.get_verify_success));
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // cancel does not trigger onFinish, so it is called directly to restore and
                // re-enable the button at once.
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
        // Stops the remaining ticks once the screen is gone.
        mTimer.cancel();
    }
}

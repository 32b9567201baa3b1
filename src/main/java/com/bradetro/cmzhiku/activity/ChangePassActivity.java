/*
 * Lets the logged-in user change their password. initData shows the user's phone number, and
 * onViewClicked checks the old password, the new one and the repeated one in that order, then
 * calls change(). Each failed check shows a message and stops at the first problem. change() posts
 * the values to the server, closes the screen on success and keeps it open with an error message
 * on failure. The view fields are filled by ChangePassActivity_ViewBinding.
 */
package com.bradetro.cmzhiku.activity;

import android.support.constraint.ConstraintLayout;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradetro.cmzhiku.MyApplication;
import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.manager.UserManager;
import com.bradetro.cmzhiku.utils.HttpUtls;
import com.bradetro.cmzhiku.utils.RegexUtils;

import java.util.HashMap;

import okhttp3.Call;

public class ChangePassActivity extends BaseActivity {

    ImageView mTitleLeft;
    TextView mTitleName;
    ConstraintLayout mTitle;
    TextView mPhone;
    EditText mOldPassText;
    LinearLayout mOldPass;
    EditText mResetPassText;
    LinearLayout mResetPass;
    EditText mResetPass1Text;
    LinearLayout mResetPass1;
    LinearLayout mResetInfo;
    TextView mReset;
    /**
     * These fields hold the trimmed values captured in onViewClicked, so that change() can read
     * them after validation has passed.
     */
    private String pass;
    private String pass1;
    private String oldPass;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pass;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop(getString(R.string.modify_pass));

        // Assumes a user is logged in, because UserManager.getUser() is dereferenced without a
        // null check.
        mPhone.setText(UserManager.getUser().getPhone());
    }

    public void onViewClicked() {
        // The text is trimmed before the regex check, so leading and trailing spaces are neither
        // validated nor sent.
        oldPass = mOldPassText.getText().toString().trim();
        if (!RegexUtils.checkPassWord(oldPass)) {
            MyApplication.show(getString(R.string.check_pass));
            return;
        }

        pass = mResetPassText.getText().toString().trim();
        if (!RegexUtils.checkPassWord(pass)) {
            MyApplication.show(getString(R.string.check_new_pass));
            return;
        }

        pass1 = mResetPass1Text.getText().toString().trim();
        // The repeated password is not run through checkPassWord itself, because being equal to
        // the already-checked pass implies that it passes.
        if (!pass.equals(pass1)) {
            MyApplication.show(getString(R.string.check_pass_unity));
            return;
        }

        change();
    }

    private void change() {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", UserManager.getUser().getPhone());
        // arg1 carries the old password and arg2 the new one.
        params.put("arg1", oldPass);
        params.put("arg2", pass);
        params.put("appuserId", UserManager.getUserId());

        HttpUtls.getInstance(mActivity).post("http://api.example/cmzk/frontAPI/updatePassword", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                MyApplication.show(getString(R.string.change_success));
                // finish() runs only after the server reports success, so the user leaves this
                // screen only once the change has been accepted.
                finish();
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // The activity stays open with its fields intact, so the user can correct the
                // input and try again.
                MyApplication.show(getString(R.string.change_faild));
            }
        });
    }
}

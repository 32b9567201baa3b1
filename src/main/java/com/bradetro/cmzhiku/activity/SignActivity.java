/*
 * Shows the signed-in user's avatar, cropped to a circle, and their total score. The score view
 * becomes tappable only once a score has been received. A tap posts a daily sign-in and then
 * reloads the score, so the displayed total follows the server. The back view calls onBackPressed.
 */
package com.bradetro.cmzhiku.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bradetro.cmzhiku.MyApplication;
import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.bean.NetBean;
import com.bradetro.cmzhiku.bean.SignBean;
import com.bradetro.cmzhiku.manager.UserManager;
import com.bradetro.cmzhiku.utils.HttpUtls;
import com.bradetro.cmzhiku.views.SignView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;

/**
 * 个人中心签到界面
 */
public class SignActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.sign_icon)
    ImageView mSignIcon;
    @BindView(R.id.sign_back)
    LinearLayout mSignBack;
    @BindView(R.id.score)
    SignView mScore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    protected void initData() {
        super.initData();
        Glide.with(mActivity).load(UserManager.getUser().getHeadIcon()).apply(new RequestOptions().circleCrop()).into(mSignIcon);
        loadScore();
    }

    private void loadScore() {
        Map<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        // Asks the server for the current user's score; the reply is a NetBean wrapping a
        // SignBean.
        HttpUtls.getInstance(mActivity).post("http://api.example/cmzk/frontAPI/achievePersonalScore", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String json) {
                super.onResponse(call, json);
                Gson gson = new Gson();
                NetBean<SignBean> bean = gson.fromJson(json, new TypeToken<NetBean<SignBean>>() {
                }.getType());
                SignBean info = bean.getInfo();
                // When info is null, the score is not set and no click listener is attached, so
                // sign-in cannot be triggered from this load.
                if (info != null) {
                    mScore.setScore(info.getAllScore());
                    // This runs again after every reload and sets the same listener each time.
                    mScore.setOnClickListener(SignActivity.this);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
            }
        });
    }

    @OnClick(R.id.sign_back)
    public void onViewClicked() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Sends the daily sign-in for the current user. Any successful response triggers loadScore
        // without reading the reply. A failure shows the exception message instead.
        Map<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        HttpUtls.getInstance(mActivity).post("http://api.example/cmzk/frontAPI/signInByDay", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String json) {
                super.onResponse(call, json);
                // Re-fetching rather than editing the score locally keeps the view on the server's
                // total.
                loadScore();
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                MyApplication.show(e.getMessage());
            }
        });
    }
}

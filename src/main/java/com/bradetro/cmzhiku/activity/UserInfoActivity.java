/*
 * Shows the signed-in user's profile as held by UserManager and lets them edit it. freshUser
 * copies the nickname, mood, avatar, VIP state and verification state into the views; it runs at
 * start and whenever onUserChange fires. Nickname and mood are typed into a popup built by change,
 * checked, then posted; on success the cached user is updated and saved through UserManager. A new
 * avatar comes back from FileSelectActivity, is previewed at once and uploaded as a file, and the
 * returned head icon is saved. The verification and VIP rows open other screens.
 */
package com.bradetro.cmzhiku.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradetro.cmzhiku.MyApplication;
import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.bean.FileBean;
import com.bradetro.cmzhiku.bean.NetBean;
import com.bradetro.cmzhiku.bean.User;
import com.bradetro.cmzhiku.manager.UserManager;
import com.bradetro.cmzhiku.utils.HttpUtls;
import com.bradetro.cmzhiku.utils.LogUtils;
import com.bradetro.cmzhiku.utils.RegexUtils;
import com.bradetro.cmzhiku.views.BasePopUpWindow;
import com.bradetro.cmzhiku.views.CornorCenterCrop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Popup for editing text; each change call replaces it, and either the cancel handler or the
     * confirm handler dismisses it.
     */
    private BasePopUpWindow mWindow;
    /**
     * Input field of the current popup, read when its confirm button is tapped.
     */
    private EditText mInputEdit;
    /**
     * Snapshot of the cached user taken by freshUser; the verify click and the avatar callback
     * both read it.
     */
    private User mCUser;
    /**
     * Image picked for the avatar; uploadIcon reads its path, so it must be set before that call.
     */
    public FileBean file;
    public ProgressDialog progressDialog;
    /***********************************************************************************************/
    //Butter Knife
    @BindView(R.id.title_left)
    ImageView mTitleLeft;
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.title)
    ConstraintLayout mTitle;
    @BindView(R.id.icon_img)
    ImageView mIconImg;
    @BindView(R.id.icon)
    LinearLayout mIcon;
    @BindView(R.id.vip_text)
    TextView mVipText;
    @BindView(R.id.vip)
    LinearLayout mVip;
    @BindView(R.id.verify_text)
    TextView mVerifyText;
    @BindView(R.id.verify)
    LinearLayout mVerify;
    @BindView(R.id.nick_text)
    TextView mNickText;
    @BindView(R.id.nick)
    LinearLayout mNick;
    @BindView(R.id.des_text)
    TextView mDesText;
    @BindView(R.id.des)
    LinearLayout mDes;
    /*************************************************************************************************/

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }


    @Override
    protected void initData() {
        super.initData();
        initTop(getString(R.string.user_info));
        freshUser();
    }

    /**
     * Reads the user from UserManager again on each call, so the rows show what it currently holds
     * rather than an older copy.
     */
    private void freshUser() {
        mCUser = UserManager.getUser();
        //初始化界面
        mNickText.setText(mCUser.getNickName());
        mDesText.setText(mCUser.getMood());
        Glide.with(mActivity).asBitmap().apply(new RequestOptions().transform(new CornorCenterCrop(mActivity, 5))).load(mCUser.getHeadIcon()).into(mIconImg);
        //vip显示
        if (mCUser.getIsVip() == 1) {
            mVipText.setTextColor(getResources().getColor(R.color.orange));
            mVipText.setText(getString(R.string.VIP));
        } else {
            mVipText.setTextColor(getResources().getColor(R.color.text_normal));
            mVipText.setText(getString(R.string.open_vip));
        }
        //认证显示
        if (mCUser.getIsTalent() == 2) {
            mVerifyText.setText(getString(R.string.verify_org));
        } else if (mCUser.getIsTalent() == 1) {
            mVerifyText.setText(getString(R.string.verify_personal));
        } else {
            mVerifyText.setText(getString(R.string.verify_none));
        }
    }

    @OnClick({R.id.des, R.id.icon, R.id.nick, R.id.verify, R.id.vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.des:
                change(2);
                break;
            case R.id.icon:
                // The avatar picker is always opened for images.
                FileSelectActivity.startSingle(mActivity, FileBean.Type.IMAGE);
                break;
            case R.id.nick:
                change(1);
                break;
            case R.id.verify:
                //认证
                if (mCUser.getIsTalent() == 0) {
                    if (!RegexUtils.checkMobile(mCUser.getPhone())) {
                        MyApplication.show(getString(R.string.go_bind_phone));
                        startActivity(new Intent(mActivity, BindPhoneActivity.class));
                    } else {
                        startActivity(new Intent(mActivity, VerifyActivity.class));
                    }
                } else {
                    MyApplication.show(getString(R.string.verified));
                }
                break;
            case R.id.vip:
                //VIP
                startActivity(new Intent(mActivity, VipActivity.class));
                break;
        }
    }

    private void change(final int type) {
        mWindow = new BasePopUpWindow(mActivity, false);
        View popView = LayoutInflater.from(mActivity).inflate(R.layout.pop_input, null);
        popView.findViewById(R.id.cancel).setOnClickListener(this);
        // The window is dismissed before validation, so invalid input also closes the popup and
        // the user must open it again.
        popView.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String input = mInputEdit.getText().toString().trim();
                mWindow.dismiss();
                // Type 1 is the nickname, checked by RegexUtils.checkName. Any other type is the
                // mood, which must be non-empty and at most 16 characters after trimming; for
                // example, 17 characters are rejected.
                if (type == 1) {
                    if (!RegexUtils.checkName(input)) {
                        MyApplication.show(getString(R.string.check_content));
                        return;
                    }
                    changeName(input);
                } else {
                    if (TextUtils.isEmpty(input) || input.length() > 16) {
                        MyApplication.show(getString(R.string.check_content));
                        return;
                    }
                    changeSign(input);
                }
            }
        });
        ((TextView) popView.findViewById(R.id.pop_title)).setText(getString(R.string.change_info));
        // Assigned after the listeners are set, which works because the confirm listener reads
        // mInputEdit only when tapped.
        mInputEdit = popView.findViewById(R.id.info);
        mWindow.setContentView(popView);
        // Shown centred on the parent of the title bar.
        mWindow.showAtLocation((ViewGroup) mTitle.getParent(), Gravity.CENTER, 0, 0);
    }

    /**
     * Posts the new nickname. The nickname view is not set here; it shows the new value once
     * freshUser reads the saved user again.
     */
    private void changeName(final String nickName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        map.put("nickName", nickName);
        HttpUtls.getInstance(mActivity).post("http://api.example/cmzk/frontAPI/updatePersonalNickName", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                MyApplication.show(getString(R.string.change_success));
                // Updates the shared user object and persists it, so later reads from UserManager
                // return the new name.
                UserManager.getUser().setNickName(nickName);
                UserManager.saveUser(UserManager.getUser());
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // Failure is left to the base callback; no message is shown here.
                super.onFailure(call, e);
            }
        });
    }

    /**
     * Same flow as changeName, but for the mood text.
     */
    private void changeSign(final String mood) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        map.put("mood", mood);
        HttpUtls.getInstance(mActivity).post("http://api.example/cmzk/frontAPI/updatePersonalMood", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                MyApplication.show(getString(R.string.change_success));
                UserManager.getUser().setMood(mood);
                UserManager.saveUser(UserManager.getUser());
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Only the popup's cancel button is wired to this listener, so other ids are ignored.
        if (view.getId() == R.id.cancel) {
            mWindow.dismiss();
        }
    }

    @Override
    public void onUserChange(User user) {
        super.onUserChange(user);
        freshUser();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FileSelectActivity.REQEST_FILE_SINGLE) {
            // Result code 200 with the FileBean under data marks a successful pick; the image is
            // previewed before the upload starts.
            if (resultCode == 200 && data != null) {
                file = (FileBean) data.getSerializableExtra("data");
                //更新
                Glide.with(mActivity).load(file.getPath()).apply(new RequestOptions().transform(new CornorCenterCrop(mActivity, 5))).into(mIconImg);
                //上传
                uploadIcon();
            }
        }
    }

    /**
     * Sends the picked image as a multipart file along with the user id.
     */
    private void uploadIcon() {
        HashMap<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        ArrayList<File> files = new ArrayList<>();
        files.add(new File(file.getPath()));
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setTitle(getString(R.string.notify));
        progressDialog.setMessage("头像上传中...");
        progressDialog.show();
        HttpUtls.getInstance(mActivity).post("http://api.example/cmzk/frontAPI/updatePersonalHeadIcon", map, files, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                progressDialog.dismiss();
                MyApplication.show(getString(R.string.change_success));
                LogUtils.w(response);
                Gson gson = new Gson();
                // The response is parsed as a NetBean wrapping a User, and only its head icon is
                // copied into the cached user before saving.
                NetBean<User> bean = gson.fromJson(response, new TypeToken<NetBean<User>>() {
                }.getType());
                User user = bean.getInfo();
                // If the response carries no user, the cached user is left unchanged.
                if (user != null) {
                    mCUser.setHeadIcon(user.getHeadIcon());
                    UserManager.saveUser(mCUser);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                MyApplication.show(e.getMessage());
                progressDialog.dismiss();
            }
        });
    }
}

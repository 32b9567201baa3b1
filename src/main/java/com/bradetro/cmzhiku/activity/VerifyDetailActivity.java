/*
 * Collects identity details and two document photos for either a personal or an organization
 * verification, then uploads them in one POST request. mData, inherited from BaseActivity, picks
 * the mode and drives the title, the input hints and the front placeholder image. Tapping a card
 * image opens single-image selection, and onActivityResult stores the returned path in the slot
 * that isFor names. The reset button validates every input before verify() builds the request and
 * shows a progress dialog until the upload finishes.
 */
package com.bradetro.cmzhiku.activity;

import android.app.ProgressDialog;
import android.content.Intent;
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
import com.bradetro.cmzhiku.bean.FileBean;
import com.bradetro.cmzhiku.manager.UserManager;
import com.bradetro.cmzhiku.utils.HttpUtls;
import com.bradetro.cmzhiku.utils.RegexUtils;
import com.bradetro.cmzhiku.views.CornorCenterCrop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class VerifyDetailActivity extends BaseActivity<Integer> {
    @BindView(R.id.title_left)
    ImageView mTitleLeft;
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.title)
    ConstraintLayout mTitle;
    @BindView(R.id.number)
    TextView mNumber;
    @BindView(R.id.ver_name_text)
    EditText mVerNameText;
    @BindView(R.id.ver_name)
    LinearLayout mVerName;
    @BindView(R.id.ver_id_text)
    EditText mVerIdText;
    @BindView(R.id.ver_id)
    LinearLayout mVerId;
    @BindView(R.id.card_for)
    ImageView mCardFor;
    @BindView(R.id.card_bg)
    ImageView mCardBg;
    @BindView(R.id.reset_info)
    LinearLayout mResetInfo;
    @BindView(R.id.reset)
    TextView mReset;
    private static final int REQUEST_PHOTO = 800;
    /**
     * Remembers which card was tapped last, so the selection result fills the front slot when true
     * and the back slot when false; it starts true.
     */
    private boolean isFor = true;
    /**
     * forPath and backPath stay null until an image is picked for that slot; name and idStr are
     * filled during validation in onViewClicked, before verify reads them.
     */
    private String forPath, backPath, name, idStr;
    private ArrayList<File> mFiles;

    @Override
    protected void initData() {
        super.initData();
        mNumber.setText(UserManager.getUser().getPhone());
        // Only a value of 1 selects personal mode; any other value, such as 2, takes the
        // organization branch.
        if (mData == 1) {
            initTop(getString(R.string.verify_personal));
            mVerNameText.setHint("请输入真实姓名");
            mVerIdText.setHint("请输入身份证号");
        } else {
            initTop(getString(R.string.verify_org));
            mVerNameText.setHint("请输入机构名称");
            mVerIdText.setHint("请输入机构代码");
            // Only organization mode replaces the front placeholder; personal mode keeps the
            // layout's default image.
            mCardFor.setImageResource(R.drawable.card_ins);
        }
    }

    /**
     * Expects both paths to be non-empty, which the reset branch checks first; bodyType sends
     * mData as text, for example "1".
     */
    private void verify() {
        HashMap<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        map.put("bodyName", name);
        map.put("bodyCode", idStr);
        map.put("bodyType", mData + "");
        // A new list is built on each call, with the front file first and the back file second.
        mFiles = new ArrayList<>();
        mFiles.add(new File(forPath));
        mFiles.add(new File(backPath));
        // The dialog is stored in a field so that both callbacks can dismiss it when the request
        // ends.
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setTitle(getString(R.string.notify));
        progressDialog.setMessage("数据上传中...");
        progressDialog.show();
        HttpUtls.getInstance(mActivity).post("https://api.example/cmzk/frontAPI/mediaAuthentication", map, mFiles, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                MyApplication.show(getString(R.string.upload_success));
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // The exception's own message is shown to the user, which may be null for some
                // failures.
                MyApplication.show(e.getMessage());
                progressDialog.dismiss();
            }
        });
    }

    public FileBean fileBean;

    /**
     * The two card taps only choose a slot and open the picker; the path is stored later in
     * onActivityResult.
     */
    @OnClick({R.id.card_for, R.id.card_bg, R.id.reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_for:
                isFor = true;
                FileSelectActivity.startSingle(mActivity, FileBean.Type.IMAGE);
                break;
            case R.id.card_bg:
                isFor = false;
                FileSelectActivity.startSingle(mActivity, FileBean.Type.IMAGE);
                break;
            case R.id.reset:
                // The trimmed text is assigned inside the condition, so whitespace-only input
                // counts as empty and name keeps its value even if a later check fails.
                if (TextUtils.isEmpty(name = mVerNameText.getText().toString().trim())) {
                    MyApplication.show(getString(R.string.check_name));
                    return;
                }
                if (TextUtils.isEmpty(idStr = mVerIdText.getText().toString().trim())) {
                    MyApplication.show(getString(R.string.check_id));
                    return;
                }
                // The ID-card format is checked only in personal mode; an organization code only
                // has to be non-empty.
                if (mData == 1 && !RegexUtils.checkIdCard(idStr)) {
                    MyApplication.show("请检查身份证号码是否正确");
                    return;
                }
                // Both photos are required; either missing path gives the same message.
                if (TextUtils.isEmpty(forPath)) {
                    MyApplication.show("请检查证件照是否全部上上传");
                    return;
                }
                if (TextUtils.isEmpty(backPath)) {
                    MyApplication.show("请检查证件照是否全部上上传");
                    return;
                }
                verify();
                break;
        }
    }

    public ProgressDialog progressDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a single-file selection with result code 200; any other result leaves both
        // paths unchanged.
        if (requestCode == FileSelectActivity.REQEST_FILE_SINGLE && resultCode == 200) {
            fileBean = (FileBean) data.getSerializableExtra("data");
            if (isFor) {
                forPath = fileBean.getPath();
                // The preview is center-cropped with rounded corners through CornorCenterCrop
                // given 5, and the same transform is used for the back card.
                Glide.with(mActivity).load(forPath).apply(new RequestOptions().transform(new CornorCenterCrop(mActivity, 5))).into(mCardFor);
            } else {
                backPath = fileBean.getPath();
                Glide.with(mActivity).load(backPath).apply(new RequestOptions().transform(new CornorCenterCrop(mActivity, 5))).into(mCardBg);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_detail;
    }
}

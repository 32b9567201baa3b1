/*
 * Settings screen that turns taps on its rows into navigation, an identity-verification check, a
 * cache-clearing confirmation or a logout. ButterKnife binds the row views and routes every listed
 * row click to one handler, which switches on the view id. The cache size label is filled when
 * data is initialised and refreshed after the user confirms clearing, and CacheUtils supplies both
 * the size text and the clear action.
 */
package com.bradetro.cmzhiku.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradetro.cmzhiku.MyApplication;
import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.manager.UserManager;
import com.bradetro.cmzhiku.utils.CacheUtils;
import com.bradetro.cmzhiku.utils.RegexUtils;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 设置中心
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.set_account)
    LinearLayout mSetAccount;
    @BindView(R.id.set_verify)
    LinearLayout mSetVerify;
    @BindView(R.id.set_vip)
    LinearLayout mSetVip;
    @BindView(R.id.set_download)
    LinearLayout mSetDownload;
    @BindView(R.id.set_cache)
    LinearLayout mSetCache;
    @BindView(R.id.set_cache_size)
    TextView mCacheSize;
    @BindView(R.id.set_about)
    LinearLayout mSetAbout;
    @BindView(R.id.set_exit)
    LinearLayout mSetExit;
    /**
     * Builder and dialog for the clear-cache confirmation; both are rebuilt on every tap of the
     * cache row, so these fields hold only the most recent dialog.
     */
    private AlertDialog.Builder mBuilder;
    private AlertDialog mAlertDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        // Base setup runs first, then the title and the current cache size are set; reading
        // mCacheSize here needs the views to be bound already.
        super.initData();
        initTop(getString(R.string.setting));
        mCacheSize.setText(CacheUtils.getCacheSize());
    }

    /**
     * One handler serves seven rows, so the id list in the annotation and the case labels must
     * stay in step: an id left out of the annotation never reaches this method, and an id with no
     * case does nothing.
     */
    @OnClick({R.id.set_account, R.id.set_download, R.id.set_cache, R.id.set_about, R.id.set_exit, R.id.set_verify, R.id.set_vip})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.set_account:
                intent = new Intent(mActivity, AccountSaftyActivity.class);
                startActivity(intent);
                break;
            case R.id.set_verify:
                // A talent flag of 0 starts verification, and any other value only shows the
                // verified notice. Verification first needs a phone that passes the mobile check;
                // otherwise the user is told to bind one and sent to the binding screen, and the
                // early return keeps the verification screen from opening as well.
                if (UserManager.getUser().getIsTalent() == 0) {
                    if (!RegexUtils.checkMobile(UserManager.getUser().getPhone())) {
                        MyApplication.show(getString(R.string.go_bind_phone));
                        intent = new Intent(mActivity, BindPhoneActivity.class);
                        startActivity(intent);
                        return;
                    }
                    intent = new Intent(mActivity, VerifyActivity.class);
                    startActivity(intent);
                } else {
                    MyApplication.show(getString(R.string.verified));
                }
                break;
            case R.id.set_vip:
                intent = new Intent(mActivity, VipActivity.class);
                startActivity(intent);
                break;
            case R.id.set_download:
                intent = new Intent(mActivity, DownloadActivity.class);
                startActivity(intent);
                break;
            case R.id.set_cache:
                mBuilder = new AlertDialog.Builder(mActivity);
                mBuilder.setTitle(getString(R.string.notify));
                mBuilder.setMessage("确定要清除缓存数据吗？");
                mBuilder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                mBuilder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing comes before the size is read again, so the label shows the
                        // size after the clear rather than the old value.
                        dialog.dismiss();
                        CacheUtils.clearCache();
                        mCacheSize.setText(CacheUtils.getCacheSize());
                    }
                });
                mAlertDialog = mBuilder.create();
                mAlertDialog.show();
                break;
            case R.id.set_about:
                intent = new Intent(mActivity, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.set_exit:
                // Logs out through UserManager and then opens the login screen; this code does not
                // finish the settings screen.
                UserManager.loginOut();
                intent = new Intent(mActivity, LoginActivity.class);
                startActivity(intent);
                break;
        }
    }

}

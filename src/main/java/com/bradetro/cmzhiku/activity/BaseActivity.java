/*
 * Base activity for the app's data-carrying screens. On a fresh start, onCreate sets the layout,
 * locks portrait, binds views and reads the "data" extra into mData. It then asks for the
 * permissions named by requestPermissions() and calls initData only once all of them are granted,
 * either at once or in onRequestPermissionsResult. Other methods hide the keyboard on outside
 * touches, require a double back press to leave the last screen, and pass user changes to child
 * fragments.
 */
package com.bradetro.cmzhiku.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import bolts.Task;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bradetro.cmzhiku.MyApplication;
import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.bean.User;
import com.bradetro.cmzhiku.fragment.BaseFragment;
import com.bradetro.cmzhiku.utils.HttpUtls;
import com.bradetro.cmzhiku.utils.KeyBoardUtils;
import com.bradetro.cmzhiku.utils.LogUtils;
import com.bradetro.cmzhiku.utils.PermissionUtils;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 应用所有activity的基类，在这里封装通用的处理，定义通用的属性和方法
 *
 */
public abstract class BaseActivity<T extends Serializable> extends AppCompatActivity {

    /**
     * Filled from the "data" intent extra in onCreate; stays null when no extra was passed.
     */
    protected T mData;
    private long lastPress=0;

    /**
     * Gives the one-based page number as text, so curPager 0 yields "1".
     */
    public String getLoadpager() {
        return String.valueOf(curPager+1);
    }

    public int curPager;
    public Activity mActivity;

    /**
     * 返回 当前 页面的  布局id
     *
     * @return layout_id
     */
    protected abstract int getLayoutId();

    /**
     * Puts the payload under the same "data" key that onCreate reads into mData, so the target's T
     * must match the payload's class or the unchecked cast fails when the value is used.
     */
    public void startActivityWithData(Serializable data, Class clazz) {
        Intent intent = new Intent(mActivity, clazz);
        intent.putExtra("data", data);
        mActivity.startActivity(intent);
    }

    public void startActivityWithData(Serializable data, Class clazz, View view) {
        Intent intent = new Intent(mActivity, clazz);
        intent.putExtra("data", data);
        // Shared-element transition that uses the transition name from R.string.tra_name to link
        // the given view to the started screen.
        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, view,
                getString(R.string.tra_name));
        startActivity(intent, compat.toBundle());
    }

    /**
     * Only ever called with true here, so every subclass is locked to portrait.
     */
    private void setScreenRoate(Boolean baned) {
        if (baned) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }


    private Unbinder mBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the system is restoring this activity; if the app status is not
        // normal, the whole task is replaced by WelcomeActivity.
        if (savedInstanceState != null) {
            if (MyApplication.APP_STATUS != MyApplication.APP_STATUS_NORMAL) {
                LogUtils.w("非正常启动流程");
                Intent intent = new Intent(getApplicationContext(), WelcomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                getApplication().startActivity(intent);

                finish();
                // Returning here skips setContentView, binding and initData, so none of them may
                // be relied on in a finishing instance.
                return;
            }
        }
        setContentView(getLayoutId());
        mActivity = this;
        setScreenRoate(true);
        // Binding must follow setContentView because ButterKnife looks the views up in the layout
        // just set.
        mBind = ButterKnife.bind(this);

        if (getIntent().hasExtra("data")) {
            mData = (T) getIntent().getSerializableExtra("data");
        }

        // Runs last so initData sees the layout, bound views and mData.
        chenckPermission();
    }

    protected void setStatusBar() {

    }

    protected void initTop(String title) {
        ImageView mTitleLeft = (ImageView) findViewById(R.id.title_left);
        TextView mTitleName = (TextView) findViewById(R.id.title_name);
        ConstraintLayout mTitle = (ConstraintLayout) findViewById(R.id.title);
        // Screens without the title container are skipped; if it exists, title_left and title_name
        // are assumed to exist too.
        if (mTitle == null)
            return;
        mTitleName.setText(title);
        mTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 返回当前页面业务需要的权限
     */
    public String[] requestPermissions() {
        return null;
    }

    /**
     * Below Android M no runtime check is made and initData runs at once; otherwise any ungranted
     * entry asks again for the whole array with request code 1 and defers initData to the result
     * callback.
     */
    private void chenckPermission() {

        if (requestPermissions() != null && requestPermissions().length > 0) {
            boolean flag = true;
            for (String permission : requestPermissions()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, requestPermissions(), 1);
                        flag = false;
                    }
                }
            }
            if (flag)
                initData();
        } else {
            initData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty permissions array means the request was interrupted, so neither initData nor
        // the retry runs; requestCode is not checked.
        if (permissions.length > 0) {
            boolean flag = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    flag = false;
                    break;
                }
            }

            if (flag)
                initData();
            else {
                // With any denial, initData is not called; the user sees a message and
                // PermissionUtils takes over.
                MyApplication.show(getString(R.string.request_permission));
                PermissionUtils.get(mActivity).startRequestPermisssion();
            }
        }
    }

    /**
     * 初始化业务
     */
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBind != null) {
            mBind.unbind();
        }
    }

    public View[] filterViewByIds() {
        return null;
    }

    public int[] hideSoftByEditViewIds() {
        return null;
    }

    /**
     * Clears focus only when v's id is among ids; a null view or empty ids does nothing.
     */
    public void clearViewFocus(View v, int... ids) {
        if (null != v && null != ids && ids.length > 0) {
            for (int id : ids) {
                if (v.getId() == id) {
                    v.clearFocus();
                    break;
                }
            }
        }
    }

    /**
     * A null or non-EditText view gives false.
     */
    public boolean isFocusEditText(View v, int... ids) {
        if (v instanceof EditText) {
            EditText et = (EditText) v;
            for (int id : ids) {
                if (et.getId() == id) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isTouchView(View[] views, MotionEvent ev) {
        if (views == null || views.length == 0) {
            return false;
        }
        int[] location = new int[2];
        for (View view : views) {
            view.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            // Bounds are exclusive: a view at x=100 with width 50 matches only for 100 < X < 150.
            if (ev.getX() > x && ev.getX() < (x + view.getWidth())
                    && ev.getY() > y && ev.getY() < (y + view.getHeight())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is inspected, and every branch still dispatches the
        // event normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Touches inside the views from filterViewByIds keep the keyboard open.
            if (isTouchView(filterViewByIds(), ev)) {
                return super.dispatchTouchEvent(ev);
            }
            if (hideSoftByEditViewIds() == null
                    || hideSoftByEditViewIds().length == 0) {
                return super.dispatchTouchEvent(ev);
            }
            View v = getCurrentFocus();
            // The keyboard is hidden and focus cleared only if the focused view is one of the
            // listed EditTexts.
            if (isFocusEditText(v, hideSoftByEditViewIds())) {
                KeyBoardUtils.hide(this);
                clearViewFocus(v, hideSoftByEditViewIds());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        //判断当前activity是不是所在任务栈的根
        if (MyApplication.mActivitys.size() == 1) {
            long now = System.currentTimeMillis();

            if (now - lastPress < 1000) {
                super.onBackPressed();
            } else {
                MyApplication.show("再次点击退出APP");
            }

            lastPress = now;
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // When HttpUtls reports it cancelled requests for this activity, the real finish is handed
        // to a Task that calls finish() again unless the activity is already finishing.
        if (HttpUtls.getInstance(mActivity).cancel(mActivity)) {
            Task.delay(300);
            Task.call(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    if (!isFinishing())
                        finish();
                    return null;
                }
            });
        } else {
            super.finish();
        }
    }

    public void onUserChange(User user) {
        // Only fragments extending BaseFragment receive the new user; others are skipped.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).onUserChange(user);
            }
        }
    }

    /**
     * app字体不随系统设置改变
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();

        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        // Runs on every call, so each resource lookup uses a default Configuration, including font
        // scale 1.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }
}

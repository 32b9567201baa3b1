/*
 * Base for the app's fragments: onAttach keeps the host as a BaseActivity, onCreateView inflates
 * getLayoutId() and binds ButterKnife views, and onViewCreated then calls initData. onDestroyView
 * undoes the binding and removes mNetListener from NetworkStateHelper.
 */
package com.bradetro.cmzhiku.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bradetro.cmzhiku.activity.BaseActivity;
import com.bradetro.cmzhiku.bean.User;
import com.bradetro.cmzhiku.receiver.NetReceiver;
import com.bradetro.cmzhiku.receiver.NetworkStateHelper;

/**
 * 所有fragment的基类
 */
public abstract class BaseFragment extends Fragment {

    public BaseActivity mActivity;
    protected BaseFragment mFragment = this;
    public int curPager;
    private Unbinder mBind;
    /** 视图创建时注册的网络监听，视图销毁时注销 */
    protected NetReceiver.IOnNetworkStateChangedListener mNetListener;

    public String getLoadpager() {
        // Returns the page after curPager as text: curPager 0 gives "1", and 4 gives "5".
        return String.valueOf(curPager + 1);
    }

    /**
     * 返回 当前 页面的  布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化业务，视图绑定之后调用
     */
    protected abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not a BaseActivity.
        mActivity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super and after onCreateView's bind, so initData can use the bound views.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null checks plus clearing make a second onDestroyView, or one where no view was
        // bound, do nothing here.
        if (mBind != null) {
            mBind.unbind();
            mBind = null;
        }
        if (mNetListener != null) {
            NetworkStateHelper.INSTANCE.unregister(mNetListener);
            mNetListener = null;
        }
    }

    /**
     * 登录用户变化时由BaseActivity调用
     */
    public void onUserChange(User user) {
    }
}

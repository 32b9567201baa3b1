/*
 * Shows the signed-in user's profile page and routes its menu entries to other screens. initData
 * first fills the header from the cached user in freshUser, then asks the server for the user's
 * membership state through loadUserState, and asks again whenever the network switches to mobile
 * or Wi-Fi. loadUserState writes the server's VIP, talent and expiry values into that same cached
 * User object and saves it, so freshUser must have run first. Taps go through onViewClicked, and
 * the invite entry opens a share sheet that reports each completed share to the server.
 */
package com.bradetro.cmzhiku.fragment;

import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bradetro.cmzhiku.MyApplication;
import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.CollectActivity;
import com.bradetro.cmzhiku.activity.CouponActivity;
import com.bradetro.cmzhiku.activity.DocumentActivity;
import com.bradetro.cmzhiku.activity.FollowActivity;
import com.bradetro.cmzhiku.activity.MeidaManagerActivity;
import com.bradetro.cmzhiku.activity.OrderActivity;
import com.bradetro.cmzhiku.activity.ScoreActivity;
import com.bradetro.cmzhiku.activity.SettingActivity;
import com.bradetro.cmzhiku.activity.SignActivity;
import com.bradetro.cmzhiku.activity.UserInfoActivity;
import com.bradetro.cmzhiku.bean.NetBean;
import com.bradetro.cmzhiku.bean.User;
import com.bradetro.cmzhiku.manager.UserManager;
import com.bradetro.cmzhiku.receiver.NetReceiver;
import com.bradetro.cmzhiku.receiver.NetworkStateHelper;
import com.bradetro.cmzhiku.utils.HttpUtls;
import com.bradetro.cmzhiku.utils.LogUtils;
import com.bradetro.cmzhiku.views.TextImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import okhttp3.Call;

public class MineFragment extends BaseFragment
{

    ImageView mMineBg;
    ImageView mIcon;
    TextView mDes;
    TextImageView mName;
    LinearLayout mSign;
    LinearLayout mMineMedia;
    LinearLayout mMineDocument;
    LinearLayout mMineCollect;
    LinearLayout mMineFocus;
    LinearLayout mMineOrder;
    LinearLayout mMineCoupon;
    LinearLayout mMineScore;
    LinearLayout mMineInvite;
    LinearLayout mMineSetting;
    NestedScrollView mMineScroll;

    Unbinder unbinder;
    /**
     * Cached user loaded by freshUser and shared with loadUserState, which changes only its
     * membership fields in place before saving it.
     */
    private User mCUser;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData()
    {
        freshUser();

        // The listener is registered before the first load, so any later switch to mobile or Wi-Fi
        // refetches the membership state. Mobile also shows a notice first, and a disconnect does
        // nothing.
        NetworkStateHelper.INSTANCE.register(mNetListener = new NetReceiver.IOnNetworkStateChangedListener()
        {
            @Override
            public void onChangeToMobile() {
                MyApplication.show(getString(R.string.net_mobile_unavailable));
                loadUserState();
            }

            @Override
            public void onChangeToWifi() {
                loadUserState();
            }

            @Override
            public void onDisconnected() {

            }
        });

        // The first fetch runs once at start, after freshUser has set mCUser.
        loadUserState();

    }

    private void loadUserState()
    {
        HashMap<String,String> map=new HashMap<>();
        // The server finds the user by this id alone; the response carries a User inside a
        // NetBean.
        map.put("appuserId",UserManager.getUserId());
        HttpUtls.getInstance(mFragment).post("http://share-host.example/cmzk/frontAPI/achieveUserState", map, new HttpUtls.RealCallback()
        {
            @Override
            public void onResponse(Call call, String json) {
                super.onResponse(call, json);
                NetBean<User> netBean = new Gson().fromJson(json, new TypeToken<NetBean<User>>() {
                }.getType());
                User cUser = netBean.getInfo();
                // If the info is missing, the cached user stays as it was and nothing is saved.
                if (cUser!=null)
                {
                    //改变会员状态
                    mCUser.setIsVip(cUser.getIsVip());
                    mCUser.setIsTalent(cUser.getIsTalent());
                    mCUser.setVipDeathTime(cUser.getVipDeathTime());
                    // Only the three membership fields are taken from the server, so the name,
                    // icon and mood kept in the cache stay as they are. The header is not redrawn
                    // here.
                    UserManager.saveUser(mCUser);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // On failure the error is only logged, and the cached values stay in effect.
                LogUtils.w(e.getMessage());
            }
        });
    }

    private void freshUser()
    {
        // The header is always rebuilt from the stored user, not from a server reply.
        mCUser = UserManager.getUser();
        if (mCUser!=null)
        {
            // The head icon is loaded as a bitmap and cropped to a circle before it is placed in
            // mIcon.
            Glide.with(mActivity).asBitmap().apply(RequestOptions.circleCropTransform()).load(mCUser.getHeadIcon()).into(mIcon);
            mName.setText(mCUser.getNickName());
            // Only the value 1 counts as VIP. For example, 0 or 2 both show the unvip badge.
            if (mCUser.getIsVip()==1)
            {
                mName.setSrc(R.drawable.vip_icon);
            }else {
                mName.setSrc(R.drawable.unvip);
            }

            // Only 0 hides the self-media entry; any other talent value shows it.
            if (mCUser.getIsTalent()==0)
            {
                mMineMedia.setVisibility(View.GONE);
            }else {
                mMineMedia.setVisibility(View.VISIBLE);
            }

            mDes.setText(mCUser.getMood());


        }else {
            // With no stored user the page cannot be shown, so the app shows a message and exits.
            MyApplication.show(getString(R.string.app_crash));
            MyApplication.APP.exit();
        }
    }


    /**
     * Picks the target by the tapped view's id; an id not listed here does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_media:
                //自媒体管理
                startActivity(new Intent(mActivity, MeidaManagerActivity.class));
                break;
            case R.id.mine_document:
                //文档
                startActivity(new Intent(mActivity, DocumentActivity.class));
                break;
            case R.id.mine_collect:
                //收藏
                startActivity(new Intent(mActivity, CollectActivity.class));
                break;
            case R.id.mine_focus:
           //关注的用户
                startActivity(new Intent(mActivity, FollowActivity.class));
                break;
            case R.id.mine_order:
                //订单
                startActivity(new Intent(mActivity, OrderActivity.class));
                break;
            case R.id.mine_coupon:
                //卡卷
                startActivity(new Intent(mActivity, CouponActivity.class));
                break;
            case R.id.mine_score:
                //积分
                startActivity(new Intent(mActivity, ScoreActivity.class));
                break;
            case R.id.mine_invite:
                //邀请
                invite();
                break;
            case R.id.mine_setting:
                //设置
                startActivity(new Intent(mActivity, SettingActivity.class));
                break;
            // Sign-in and the icon both animate mIcon as the shared element under the same
            // transition name, so the target screen must use that name for its matching view.
            case R.id.mine_sign:
                //签到
                startActivity(new Intent(mActivity,SignActivity.class), ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, mIcon, getString(R.string.daily_sign_tra_name)).toBundle());
                break;
            case R.id.mine_icon:
                //个人信息
                startActivity(new Intent(mActivity, UserInfoActivity.class), ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, mIcon, getString(R.string.daily_sign_tra_name)).toBundle());
                break;
        }
    }

    private void invite() {

        // The share sheet is built fresh on each tap. The callback is set before show so a
        // completed share can be reported.
        OnekeyShare oks=new OnekeyShare();
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Each completed share on any platform posts the user id once to the invite
                // endpoint; its response and failure are only passed to the base callback.
                HashMap<String,String> map=new HashMap<>();
                map.put("appuserId",UserManager.getUserId());
                HttpUtls.getInstance(mFragment).post("http://share-host.example/cmzk/frontAPI/inviteFriend", map, new HttpUtls.RealCallback() {
                    @Override
                    public void onResponse(Call call, String json) {
                        super.onResponse(call, json);

                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                    }
                });
            }

            // Failed or cancelled shares are not reported.
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });

//关闭sso授权
        oks.disableSSOWhenAuthorize();

// title标题
        oks.setTitle(getString(R.string.app_name));
// titleUrl标题链接
        oks.setTitleUrl("http://share-host.example/cmzk/plug-in-ui/project/download/index.html");
// text是分享文本
        oks.setText(getString(R.string.app_des));
//分享网络图片
        oks.setImageUrl("http://share-host.example/cmzk/plug-in-ui/project/download/img/logo.png");
// url分享链接
        oks.setUrl("http://share-host.example/cmzk/plug-in-ui/project/download/index.html");
// comment是对这条分享的评论
        oks.setComment(getString(R.string.app_des));
// site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
// siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://share-host.example/cmzk/plug-in-ui/project/download/index.html");

// 启动分享GUI
        oks.show(mActivity);
    }

    @Override
    public void onUserChange(User user) {
        super.onUserChange(user);
        // A null user is ignored, so the page keeps its last header instead of reaching the exit
        // path in freshUser.
        if (user!=null)
        {
            freshUser();
        }
    }


}

// Stand-in for ShareSDK's OnekeyShare module (not served by any registry): show() shares at once as the user
// would (to WeChat), calls the callback's onComplete and keeps the share readable through getLastShare().
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

public class OnekeyShare {
    private static volatile OnekeyShare lastShare;

    public String title, titleUrl, text, imageUrl, url, comment, site, siteUrl;
    public PlatformActionListener callback;

    public static OnekeyShare getLastShare() {
        return lastShare;
    }

    /**
     * The body is empty here, so the call changes nothing; in ShareSDK's OnekeyShare it turns off
     * single sign-on when the user authorizes a platform.
     */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        lastShare = this;
        if (callback != null) {
            callback.onComplete(ShareSDK.getPlatform(Wechat.NAME), Platform.ACTION_SHARE, new HashMap<String, Object>());
        }
    }
}

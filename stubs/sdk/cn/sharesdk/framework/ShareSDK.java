// Stand-in for MobSDK/ShareSDK (not served by any registry): one Platform per name; setAccount() is the host-side hook giving a platform the user's account.
package cn.sharesdk.framework;

import android.app.Activity;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

public class ShareSDK {
    private static final HashMap<String, Platform> PLATFORMS = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform p = PLATFORMS.get(name);
        if (p == null) {
            p = QQ.NAME.equals(name) ? new QQ() : Wechat.NAME.equals(name) ? new Wechat() : null;
            if (p != null) {
                PLATFORMS.put(name, p);
            }
        }
        return p;
    }

    public static void setActivity(Activity activity) {
    }

    /** Host side: the account the user authorizes with on that platform; userId null = no account (showUser cancels). */
    public static void setAccount(String platformName, String userId, String userName, String userIcon) {
        getPlatform(platformName).account = userId == null ? null : new String[]{userId, userName, userIcon};
    }
}

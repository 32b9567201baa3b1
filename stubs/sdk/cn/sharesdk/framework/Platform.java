// Stand-in for MobSDK/ShareSDK (not served by any registry): authorizing shows no UI; showUser completes with the account set by ShareSDK.setAccount, else cancels.
package cn.sharesdk.framework;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    String[] account;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    /**
     * The flag is ignored here; ShareSDK uses it to turn off authorization through the platform's
     * client app.
     */
    public void SSOSetting(boolean disable) {
    }

    /**
     * Always true here; ShareSDK checks that the platform's client app is installed.
     */
    public boolean isClientValid() {
        return true;
    }

    public boolean isAuthValid() {
        return db.userId != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.userId = db.userName = db.userIcon = null;
    }

    public void showUser(String account) {
        String[] a = this.account;
        if (a == null) {
            if (listener != null) {
                listener.onCancel(this, ACTION_USER_INFOR);
            }
            return;
        }
        db.userId = a[0];
        db.userName = a[1];
        db.userIcon = a[2];
        HashMap<String, Object> res = new HashMap<>();
        res.put("id", a[0]);
        res.put("nickname", a[1]);
        res.put("icon", a[2]);
        if (listener != null) {
            listener.onComplete(this, ACTION_USER_INFOR, res);
        }
    }
}

/*
 * Robolectric tests of the account screens from end to end: each test opens a screen with start,
 * types with fill, clicks, and waits for the expected toast or state. It then checks the app side
 * (MyApplication.cUser, UserManager, SharedPreferences, the JPush alias) and the JSON records held
 * by backend. Reads of backend happen inside synchronized (backend), and ShareSDK accounts set by
 * a test are cleared after it.
 */
package com.bradetro.cmzhiku;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.bradetro.cmzhiku.activity.AccountSaftyActivity;
import com.bradetro.cmzhiku.activity.BindPhoneActivity;
import com.bradetro.cmzhiku.activity.ChangePassActivity;
import com.bradetro.cmzhiku.activity.LoginActivity;
import com.bradetro.cmzhiku.activity.PolicyActivity;
import com.bradetro.cmzhiku.activity.RegisterActivity;
import com.bradetro.cmzhiku.activity.ResetPassActivity;
import com.bradetro.cmzhiku.activity.SettingActivity;
import com.bradetro.cmzhiku.activity.UserInfoActivity;
import com.bradetro.cmzhiku.manager.UserManager;
import com.bradetro.cmzhiku.utils.MD5Utils;
import com.bradetro.cmzhiku.utils.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends Harness {

    /**
     * Clears the QQ and WeChat accounts given to ShareSDK so a later test does not inherit them.
     */
    @After
    public void forgetThirdPartyAccounts() {
        ShareSDK.setAccount(QQ.NAME, null, null, null);
        ShareSDK.setAccount(Wechat.NAME, null, null, null);
    }

    /**
     * With the privacy flag unset, opening login goes straight to PolicyActivity, which shows the
     * bundled privacy page.
     */
    @Test
    public void loginOpensThePrivacyPolicyThatMustBeAccepted() {
        start(LoginActivity.class, null);
        PolicyActivity policy = (PolicyActivity) next();
        assertEquals("file:////android_asset/cmzhiku_privacy.html", shadowOf((WebView) policy.findViewById(R.id.about_web)).getLastLoadedUrl());
        // Back does not close the policy screen; only the confirm button does.
        policy.onBackPressed();
        assertFalse(policy.isFinishing());
        click(policy, R.id.sure);
        assertTrue(policy.isFinishing());
        // Confirming from login records only the privacy policy; the other flag is set when the QQ
        // path is taken, as the QQ test shows.
        assertTrue(SPUtils.getSP().getBoolean("isReadPrivacy", false));
        assertFalse(SPUtils.getSP().getBoolean("isReadVip", false));
    }

    @Test
    public void logInWithPhoneAndPassword() {
        // Failed logins come first: a wrong password keeps login open and saves no user, and an
        // unknown number gets its own message.
        Activity login = logIn("13800000002", "654321", "密码错误");
        assertFalse(login.isFinishing());
        assertNull(MyApplication.cUser);
        assertEquals("", SPUtils.getSP().getString("user_json", ""));
        logIn("13900000000", "123456", "该手机号未注册");
        login = logIn("13800000002", "123456", "登录成功");
        assertTrue(login.isFinishing());
        // Success finishes login and starts MainActivity, and the user saved to preferences is
        // read back by UserManager.loadUser.
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("普通读者", UserManager.loadUser().getNickName());
        // The alias has the form cmzk_ plus the account id, as login(1) gives cmzk_1 further down.
        assertEquals("cmzk_2", JPushInterface.getAlias());
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        readPolicies();
        RegisterActivity reg = start(RegisterActivity.class, null);
        fill(reg, R.id.reg_number_text, "13900000003", R.id.reg_nick_text, "新读者", R.id.reg_pass_text, "abc123", R.id.reg_pass1_text, "abc123");
        String code = smsCode(reg, R.id.reg_get_verify, "13900000003");
        // The wrong code is chosen to differ from the real one: a real code of 000000 gives
        // 111111, and any other code gives 000000.
        fill(reg, R.id.reg_verify_text, code.equals("000000") ? "111111" : "000000");
        clickForToast(reg, R.id.register, "验证码错误");
        fill(reg, R.id.reg_verify_text, code);
        clickForToast(reg, R.id.register, "注册成功，请前往登录");
        assertTrue(reg.isFinishing());
        // Stored passwords are the MD5 of the typed text.
        assertEquals(MD5Utils.getMD5("abc123"), account("13900000003").get("passWord").getAsString());

        // A second registration with the same number is refused, even with a valid fresh code.
        reg = start(RegisterActivity.class, null);
        fill(reg, R.id.reg_number_text, "13900000003", R.id.reg_nick_text, "再来", R.id.reg_pass_text, "abc123", R.id.reg_pass1_text, "abc123");
        fill(reg, R.id.reg_verify_text, smsCode(reg, R.id.reg_get_verify, "13900000003"));
        clickForToast(reg, R.id.register, "该手机号已注册");

        // The new account logs in and keeps the nickname it was registered with.
        logIn("13900000003", "abc123", "登录成功");
        assertEquals("新读者", UserManager.getUser().getNickName());
    }

    @Test
    public void resetThePasswordThenLogInWithTheNewOne() {
        ResetPassActivity reset = start(ResetPassActivity.class, null);
        fill(reset, R.id.reset_number_text, "13800000002", R.id.reset_pass_text, "new123", R.id.reset_pass1_text, "new123");
        String code = smsCode(reset, R.id.reset_get_verify, "13800000002");
        fill(reset, R.id.reset_verify_text, code.equals("000000") ? "111111" : "000000");
        clickForToast(reset, R.id.reset, "密码重置失败");
        fill(reset, R.id.reset_verify_text, code);
        clickForToast(reset, R.id.reset, "密码重置成功");
        assertTrue(reset.isFinishing());
        // After the reset, the old password fails and the new one works.
        logIn("13800000002", "123456", "密码错误");
        logIn("13800000002", "new123", "登录成功");
    }

    @Test
    public void changeThePasswordWithTheOldOne() {
        login(2);
        ChangePassActivity change = start(ChangePassActivity.class, null);
        // The change screen must show the logged-in account's phone somewhere in its text.
        assertTrue(texts(change.getWindow().getDecorView()).contains("13800000002"));
        fill(change, R.id.old_pass_text, "111111", R.id.reset_pass_text, "abc789", R.id.reset_pass1_text, "abc789");
        clickForToast(change, R.id.reset, "修改失败");
        fill(change, R.id.old_pass_text, "123456");
        clickForToast(change, R.id.reset, "修改成功");
        assertTrue(change.isFinishing());
        assertEquals(MD5Utils.getMD5("abc789"), account("13800000002").get("passWord").getAsString());
    }

    @Test
    public void bindAPhoneFromAccountSecurity() {
        // The phone is emptied on the backend before logging in, so the security screen starts
        // with no phone bound.
        synchronized (backend) {
            backend.user("2").addProperty("phone", "");
        }
        login(2);
        AccountSaftyActivity safety = start(AccountSaftyActivity.class, null);
        assertEquals("未绑定", shown(safety, R.id.phone_text));
        click(safety, R.id.phone);
        BindPhoneActivity bind = (BindPhoneActivity) next();
        fill(bind, R.id.reg_number_text, "13800000001", R.id.reg_pass_text, "bind12", R.id.reg_pass1_text, "bind12");
        fill(bind, R.id.reg_verify_text, smsCode(bind, R.id.reg_get_verify, "13800000001"));
        // A number already owned by another account is refused, even with a valid code.
        clickForToast(bind, R.id.register, "该手机号已被其他账号绑定");
        fill(bind, R.id.reg_number_text, "13900000009");
        fill(bind, R.id.reg_verify_text, smsCode(bind, R.id.reg_get_verify, "13900000009"));
        // No toast is awaited here; the bind counts as done when its screen finishes.
        click(bind, R.id.register);
        await("phone bound", bind::isFinishing);
        assertEquals("13900000009", UserManager.getUser().getPhone());
        // The security screen still open underneath shows the new number too.
        assertEquals("13900000009", shown(safety, R.id.phone_text));
        // The account record found by the new number keeps id 2 and takes the password entered
        // while binding.
        assertEquals(2, account("13900000009").get("appuserId").getAsInt());
        assertEquals(MD5Utils.getMD5("bind12"), account("13900000009").get("passWord").getAsString());
    }

    @Test
    public void qqLogInCreatesTheAccountOfThatQq() {
        // Only the privacy flag is set, so the first QQ tap opens PolicyActivity instead of
        // logging in, and the tap after confirming logs in.
        SPUtils.getSP().edit().putBoolean("isReadPrivacy", true).apply();
        ShareSDK.setAccount(QQ.NAME, "qq-openid-7", "QQ读者", "http://q.example/7.png");
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.login_qq);
        PolicyActivity policy = (PolicyActivity) next();
        click(policy, R.id.sure);
        assertTrue(SPUtils.getSP().getBoolean("isReadVip", false));
        clickForToast(login, R.id.login_qq, "登录成功");
        assertEquals("QQ读者", UserManager.getUser().getNickName());
        // A new account, id 3, is created for that QQ identity and is marked bound to QQ but not
        // to WeChat.
        assertEquals(3, UserManager.getUser().getAppuserId());
        assertEquals("已绑定 未绑定", UserManager.getUser().getQQ() + " " + UserManager.getUser().getWeixin());
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        synchronized (backend) {
            // The backend keeps the QQ openid and takes the avatar that ShareSDK supplied.
            assertEquals("qq-openid-7", backend.user("3").get("QQAuth").getAsString());
            assertEquals("http://q.example/7.png", backend.user("3").get("headIcon").getAsString());
        }
    }

    @Test
    public void bindWechatThenLogInWithIt() {
        login(2);
        ShareSDK.setAccount(Wechat.NAME, "wx-openid-2", "微信读者", "");
        AccountSaftyActivity safety = start(AccountSaftyActivity.class, null);
        click(safety, R.id.wechat);
        // Binding shows no toast to wait for, so the test polls the user's weixin state.
        await("wechat bound", () -> "已绑定".equals(UserManager.getUser().getWeixin()));
        assertEquals("已绑定", shown(safety, R.id.wechat_text));
        synchronized (backend) {
            assertEquals("wx-openid-2", backend.user("2").get("weixinAuth").getAsString());
        }
        // User 1 cannot bind the WeChat identity already held by user 2.
        login(1);
        clickForToast(start(AccountSaftyActivity.class, null), R.id.wechat, "该微信已绑定其他账号");

        readPolicies();
        // Logging in with that WeChat identity reaches account 2 and adds no user record, so the
        // count stays at 2.
        clickForToast(start(LoginActivity.class, null), R.id.login_wechat, "登录成功");
        assertEquals(2, UserManager.getUser().getAppuserId());
        assertEquals(2, backend.area("account").getAsJsonArray("users").size());
    }

    @Test
    public void editNicknameAndMood() {
        login(2);
        UserInfoActivity info = start(UserInfoActivity.class, null);
        // input opens the row's popup, types the text, confirms, and waits for the toast.
        input(info, R.id.nick, "新昵称", "修改成功");
        input(info, R.id.des, "今天也要加油", "修改成功");
        // This 19-character mood is refused with a prompt, and the backend keeps the previous
        // mood.
        input(info, R.id.des, "这句心情超过了十六个字所以不能保存下来", "请输入内容");
        // The rows' label and value texts appear in order, joined by newlines.
        assertTrue(texts(info.getWindow().getDecorView()).contains("昵称\n新昵称\n个性签名\n今天也要加油"));
        synchronized (backend) {
            assertEquals("新昵称", backend.user("2").get("nickName").getAsString());
            assertEquals("今天也要加油", backend.user("2").get("mood").getAsString());
        }
        assertEquals("今天也要加油", UserManager.loadUser().getMood());
    }

    @Test
    public void uploadAnAvatarPickedFromTheDevice() throws Exception {
        // deviceImage gives the bytes of an image on the device, which are compared below with the
        // uploaded file.
        byte[] png = deviceImage();
        login(2);
        UserInfoActivity info = start(UserInfoActivity.class, null);
        click(info, R.id.icon);
        // Toasts are reset after the picker opens, so the awaited toast can only come from the
        // upload.
        ShadowToast.reset();
        pick(info);
        await("avatar uploaded", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String url;
        synchronized (backend) {
            url = backend.user("2").get("headIcon").getAsString();
        }
        assertEquals(url, UserManager.loadUser().getHeadIcon());
        // backend.files is keyed by the part of the URL after backend.url().
        assertArrayEquals(png, backend.files.get(url.substring(backend.url().length())));
    }

    @Test
    public void sendAPersonalVerificationWithBothCardPhotos() throws Exception {
        byte[] png = deviceImage();
        login(2);
        click(start(UserInfoActivity.class, null), R.id.verify);
        Activity verify = next();
        click(verify, R.id.ver_per);
        Activity detail = next();
        fill(detail, R.id.ver_name_text, "张三", R.id.ver_id_text, "11010119900101123X");
        // Submitting before both card photos are picked is refused.
        clickForToast(detail, R.id.reset, "请检查证件照是否全部上上传");
        click(detail, R.id.card_for);
        pick(detail);
        click(detail, R.id.card_bg);
        pick(detail);
        clickForToast(detail, R.id.reset, "上传成功");
        synchronized (backend) {
            JsonObject request = backend.area("account").getAsJsonArray("authentications").get(0).getAsJsonObject();
            // bodyType 1 marks the personal verification chosen with ver_per.
            assertEquals("张三 11010119900101123X 1", request.get("bodyName").getAsString() + " " + request.get("bodyCode").getAsString()
                    + " " + request.get("bodyType").getAsString());
            for (String side : new String[]{"front", "back"})
                assertArrayEquals(png, backend.files.get(request.get(side).getAsString().substring(backend.url().length())));
            // Sending the request does not grant talent status, so isTalent stays 0.
            assertEquals(0, backend.user("2").get("isTalent").getAsInt());
        }
        // A second submit while the first is pending is refused.
        clickForToast(detail, R.id.reset, "认证审核中，请耐心等待");
    }

    @Test
    public void logOutClearsTheUserAndOpensLogin() {
        login(1);
        assertEquals("cmzk_1", JPushInterface.getAlias());
        SettingActivity setting = start(SettingActivity.class, null);
        // Logging out finishes settings, clears the user in memory and in preferences along with
        // the JPush alias, and then opens login.
        click(setting, R.id.set_exit);
        assertTrue(setting.isFinishing());
        assertNull(MyApplication.cUser);
        assertNull(UserManager.loadUser());
        assertNull(JPushInterface.getAlias());
        assertTrue(next() instanceof LoginActivity);
    }

    /** The text a TextImageView draws. */
    private static String shown(Activity screen, int id) {
        // Reads the view's field named text by reflection.
        return ReflectionHelpers.getField(screen.findViewById(id), "text");
    }

    private static void readPolicies() {
        SPUtils.getSP().edit().putBoolean("isReadPrivacy", true).putBoolean("isReadVip", true).apply();
    }

    /**
     * idle() follows so that work posted by the click can run before the test continues.
     */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    private static void clickForToast(Activity screen, int id, String toast) {
        // Reset first, so a toast left over from an earlier step cannot satisfy the wait.
        ShadowToast.reset();
        click(screen, id);
        await("toast " + toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Arguments alternate view id and text; an odd count throws ArrayIndexOutOfBoundsException.
     */
    private static void fill(Activity screen, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2)
            ((EditText) screen.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
    }

    private static Activity logIn(String phone, String pass, String toast) {
        // Both policy flags are set first so login does not stop at PolicyActivity.
        readPolicies();
        LoginActivity login = start(LoginActivity.class, null);
        fill(login, R.id.login_number_text, phone, R.id.login_pass_text, pass);
        clickForToast(login, R.id.login, toast);
        return login;
    }

    /** Asks for a code on the screen and reads it from the stand-in (no SMS here). */
    private String smsCode(Activity screen, int button, String phone) {
        // The code is read only after the sent toast appears, under the backend lock and keyed by
        // phone.
        clickForToast(screen, button, "验证码已发送");
        synchronized (backend) {
            return backend.area("account").getAsJsonObject("sms").get(phone).getAsString();
        }
    }

    private JsonObject account(String phone) {
        synchronized (backend) {
            // Returns a deep copy so it can be checked after the lock is released; no match throws
            // AssertionError.
            for (JsonElement u : backend.area("account").getAsJsonArray("users"))
                if (phone.equals(u.getAsJsonObject().get("phone").getAsString())) return u.getAsJsonObject().deepCopy();
        }
        throw new AssertionError("no account " + phone);
    }

    /** Opens the input popup of a row, types and confirms. */
    private static void input(Activity screen, int row, String text, String toast) {
        click(screen, row);
        // The popup is the latest one the shadow application saw.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.info)).setText(text);
        // Reset after the popup opened, so only the confirmation's toast ends the wait.
        ShadowToast.reset();
        popup.findViewById(R.id.sure).performClick();
        await("toast " + toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** An image in the device's media store, as the picker lists it. */
    
    /** In the file picker the screen opened, taps the first image; the picker's answer goes back to the screen. */
    private static void pick(Activity from) {
        Activity picker = next();
        // Taps row 0 of the picker's list, which is the first image.
        listed(picker.findViewById(R.id.fresh_rec), 0).performClick();
        idle();
        assertTrue(picker.isFinishing());
        // receiveResult delivers the picker's result code and intent to the opening screen's
        // onActivityResult.
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }
}

// Stand-in for the 传媒智库 app's backend (no such server can be had): accounts (catalogue B.3 #6-#18).
// Area "account": users (passWord = MD5 as the app sends it at login; QQAuth/weixinAuth = bound third-party ids),
// sms (last code issued per phone), authentications (verification requests awaiting review).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Random;

import static java.nio.charset.StandardCharsets.UTF_8;

final class AccountApi {
    static void register(Backend b) {
        JsonObject area = b.area("account");
        JsonArray users = area.getAsJsonArray("users");
        b.on("loginByPhone", r -> {
            JsonObject u = byPhone(users, r.need("phone"));
            if (u == null) throw new Backend.Fail("该手机号未注册");
            if (!r.need("passWord").equals(str(u, "passWord"))) throw new Backend.Fail("密码错误");
            return view(u);
        });
        b.on("thirdPartyLogin", r -> {
            String key = third(r.need("thirdType")), auth = r.need("thirdAuth");
            JsonObject u = byThird(users, key, auth);
            if (u == null) bind(u = create(users, "", "", r.str("nickName", "传媒用户"), r.str("photo", "")), key, auth);
            return view(u);
        });
        b.on("achieveSMSCode", r -> {
            String phone = r.need("phone"), code = String.format("%06d", new Random().nextInt(1000000));
            if (!area.has("sms")) area.add("sms", new JsonObject());
            area.getAsJsonObject("sms").addProperty(phone, code);
            Backend.log("短信验证码 " + phone + ": " + code);
            return null;
        });
        b.on("regiWithText", r -> {
            String phone = r.need("phone");
            if (byPhone(users, phone) != null) throw new Backend.Fail("该手机号已注册");
            code(area, phone, r.need("smsCode"));
            create(users, phone, r.need("passWord"), r.need("nickName"), "");
            return null;
        });
        b.on("retrievePassword", r -> {
            String phone = r.need("phone");
            JsonObject u = byPhone(users, phone);
            if (u == null) throw new Backend.Fail("该手机号未注册");
            code(area, phone, r.need("smsCode"));
            u.addProperty("passWord", md5(r.need("passWord")));
            return null;
        });
        b.on("updatePersonalPhone", r -> {
            JsonObject u = b.user(r.str("appuserId")), o = byPhone(users, r.need("phone"));
            if (o != null && o != u) throw new Backend.Fail("该手机号已被其他账号绑定");
            code(area, r.str("phone"), r.need("smsCode"));
            u.addProperty("phone", r.str("phone"));
            u.addProperty("passWord", md5(r.need("passWord")));
            return null;
        });
        b.on("updatePassword", r -> {
            JsonObject u = b.user(r.str("appuserId"));
            if (!md5(r.need("arg1")).equals(str(u, "passWord"))) throw new Backend.Fail("原密码错误");
            u.addProperty("passWord", md5(r.need("arg2")));
            return null;
        });
        b.on("updatePersonalThirdInfo", r -> {
            JsonObject u = b.user(r.str("appuserId"));
            String key = third(r.need("thirdType")), auth = r.need("thirdAuth");
            JsonObject o = byThird(users, key, auth);
            if (o != null && o != u) throw new Backend.Fail("该" + ("QQ".equals(key) ? "QQ" : "微信") + "已绑定其他账号");
            bind(u, key, auth);
            return null;
        });
        b.on("updatePersonalNickName", r -> {
            b.user(r.str("appuserId")).addProperty("nickName", r.need("nickName"));
            return null;
        });
        b.on("updatePersonalMood", r -> {
            b.user(r.str("appuserId")).addProperty("mood", r.need("mood"));
            return null;
        });
        b.on("updatePersonalHeadIcon", r -> {
            JsonObject u = b.user(r.str("appuserId"));
            Backend.Upload f = r.file();
            if (f == null) throw new Backend.Fail("请选择头像");
            u.addProperty("headIcon", b.store("/cmzk/static/head/" + u.get("appuserId") + "/" + System.currentTimeMillis() + "_" + f.filename(), f.bytes()));
            return view(u);
        });
        b.on("mediaAuthentication", r -> {
            JsonObject u = b.user(r.str("appuserId"));
            if (u.get("isTalent").getAsInt() != 0) throw new Backend.Fail("您已完成认证");
            if (!area.has("authentications")) area.add("authentications", new JsonArray());
            JsonArray auths = area.getAsJsonArray("authentications");
            for (JsonElement e : auths)
                if (e.getAsJsonObject().get("appuserId").equals(u.get("appuserId")) && e.getAsJsonObject().get("state").getAsInt() == 0)
                    throw new Backend.Fail("认证审核中，请耐心等待");
            if (r.files.size() != 2) throw new Backend.Fail("请上传证件正反面照片");
            JsonObject a = new JsonObject();
            a.add("appuserId", u.get("appuserId"));
            for (String k : new String[]{"bodyName", "bodyCode", "bodyType"}) a.addProperty(k, r.need(k));
            String dir = "/cmzk/static/auth/" + u.get("appuserId") + "/";
            a.addProperty("front", b.store(dir + "1_" + r.files.get(0).filename(), r.files.get(0).bytes()));
            a.addProperty("back", b.store(dir + "2_" + r.files.get(1).filename(), r.files.get(1).bytes()));
            a.addProperty("state", 0);
            auths.add(a);
            return null;
        });
        b.on("achieveUserState", r -> view(b.user(r.str("appuserId"))));
    }

    /** A new account with the next appuserId. */
    static JsonObject create(JsonArray users, String phone, String passWord, String nickName, String headIcon) {
        int id = 0;
        for (JsonElement e : users) id = Math.max(id, e.getAsJsonObject().get("appuserId").getAsInt());
        JsonObject u = new JsonObject();
        u.addProperty("appuserId", ++id);
        String[] kv = {"phone", phone, "passWord", passWord, "nickName", nickName, "headIcon", headIcon, "QQ", "", "weixin", "",
                "sex", "", "mood", "", "alias", "cmzk_" + id, "vipDeathTime", "", "userToken", "u" + id};
        for (int i = 0; i < kv.length; i += 2) u.addProperty(kv[i], kv[i + 1]);
        u.addProperty("isTalent", 0);
        u.addProperty("isVip", 0);
        users.add(u);
        return u;
    }

    /** Checks the last code issued for the phone, used up once it matched. */
    static void code(JsonObject area, String phone, String code) {
        JsonObject sms = area.getAsJsonObject("sms");
        if (sms == null || !sms.has(phone) || !sms.get(phone).getAsString().equals(code)) throw new Backend.Fail("验证码错误");
        sms.remove(phone);
    }

    static String third(String type) {
        if ("1".equals(type)) return "QQ";
        if ("2".equals(type)) return "weixin";
        throw new Backend.Fail("不支持的登录方式");
    }

    static void bind(JsonObject u, String key, String auth) {
        u.addProperty(key, "已绑定");
        u.addProperty(key + "Auth", auth);
    }

    static JsonObject byPhone(JsonArray users, String phone) {
        for (JsonElement e : users) if (phone.equals(str(e.getAsJsonObject(), "phone"))) return e.getAsJsonObject();
        return null;
    }

    static JsonObject byThird(JsonArray users, String key, String auth) {
        for (JsonElement e : users) if (auth.equals(str(e.getAsJsonObject(), key + "Auth"))) return e.getAsJsonObject();
        return null;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))));
        } catch (Exception e) { throw new RuntimeException(e); }
    }

    /** The account as the app gets it: without password and third-party ids, "未绑定" for an unbound QQ/WeChat. */
    static JsonObject view(JsonObject u) {
        JsonObject v = u.deepCopy();
        for (String k : new String[]{"passWord", "QQAuth", "weixinAuth"}) v.remove(k);
        for (String k : new String[]{"QQ", "weixin"}) if (str(v, k).isEmpty()) v.addProperty(k, "未绑定");
        return v;
    }
}

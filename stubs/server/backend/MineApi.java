// Stand-in for the 传媒智库 app's backend (no such server can be had): score, sign-in, coupons, invite (catalogue B.3 #19-#25).
// A user's score is the sum of his records (flag 1 gained, 0 used); coupons are kept per user, state 1 once used.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;

final class MineApi {
    static void register(Backend b) {
        JsonObject mine = b.area("mine");
        b.on("achievePersonalScore", r -> Map.of("allScore", score(b, r.need("appuserId"))));
        b.on("signInByDay", r -> {
            String id = r.need("appuserId"), today = LocalDate.now().toString();
            for (JsonElement e : records(b, id))
                if (e.getAsJsonObject().has("type") && e.getAsJsonObject().get("type").getAsInt() == 4
                        && e.getAsJsonObject().get("date").getAsString().startsWith(today)) throw new Backend.Fail("今天已经签到过了");
            add(b, id, "每日签到", 1, mine.getAsJsonObject("rewards").get("sign").getAsInt(), 4);
            return null;
        });
        b.on("inviteFriend", r -> {
            add(b, r.need("appuserId"), "邀请好友奖励", 1, mine.getAsJsonObject("rewards").get("invite").getAsInt(), 5);
            return null;
        });
        b.on("achieveCouponExchangeList", r -> page(mine.getAsJsonArray("exchange"), r.intParam("page", 1)));
        b.on("exchangeCoupon", r -> {
            String id = r.need("appuserId");
            JsonObject ex = null;
            for (JsonElement e : mine.getAsJsonArray("exchange"))
                if (e.getAsJsonObject().get("couponId").getAsString().equals(r.need("dataId"))) ex = e.getAsJsonObject();
            if (ex == null) throw new Backend.Fail("优惠券不存在");
            int cost = ex.get("score").getAsInt();
            if (score(b, id) < cost) throw new Backend.Fail("积分不足");
            add(b, id, "兑换" + ex.get("coupon").getAsString() + "元优惠券", 0, cost, -1);
            int next = 1;
            for (Map.Entry<String, JsonElement> u : coupons(b).entrySet())
                for (JsonElement c : u.getValue().getAsJsonArray()) next = Math.max(next, c.getAsJsonObject().get("couponId").getAsInt() + 1);
            JsonObject c = new JsonObject();
            c.addProperty("couponId", next);
            c.add("coupon", ex.get("coupon"));
            c.add("useCondition", ex.get("useCondition"));
            c.addProperty("deathDate", LocalDate.now().plusDays(ex.get("days").getAsInt()).toString());
            c.addProperty("state", 0);
            if (!coupons(b).has(id)) coupons(b).add(id, new JsonArray());
            coupons(b).getAsJsonArray(id).add(c);
            return null;
        });
        b.on("achieveScoreRecord", r -> {
            String id = r.need("appuserId");
            int get = 0, use = 0;
            JsonArray recs = records(b, id), newest = new JsonArray();
            for (int i = recs.size() - 1; i >= 0; i--) {
                JsonObject o = recs.get(i).getAsJsonObject();
                if (o.get("flag").getAsInt() == 1) get += o.get("score").getAsInt(); else use += o.get("score").getAsInt();
                newest.add(o);
            }
            return Map.of("get", get, "use", use, "record", page(newest, r.intParam("page", 1)));
        });
        b.on("getCouponInfoByAppuser", r -> {
            String id = r.need("appuserId"), state = r.str("state", "3"), today = LocalDate.now().toString();
            JsonArray out = new JsonArray();
            if (coupons(b).has(id)) for (JsonElement e : coupons(b).getAsJsonArray(id)) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                if (c.get("state").getAsInt() == 0 && c.get("deathDate").getAsString().compareTo(today) < 0) c.addProperty("state", 2);
                if (state.equals("3") || state.equals(c.get("state").getAsString())) out.add(c);
            }
            return out;
        });
    }

    /** Items of page (from 1), 10 a page; empty past the end. */
    private static JsonArray page(JsonArray all, int page) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * 10; i >= 0 && i < Math.min(all.size(), page * 10); i++) out.add(all.get(i));
        return out;
    }

    private static JsonObject coupons(Backend b) {
        JsonObject mine = b.area("mine");
        if (!mine.has("coupons")) mine.add("coupons", new JsonObject());
        return mine.getAsJsonObject("coupons");
    }

    private static JsonArray records(Backend b, String appuserId) {
        b.user(appuserId);
        JsonObject mine = b.area("mine");
        if (!mine.has("records")) mine.add("records", new JsonObject());
        JsonObject all = mine.getAsJsonObject("records");
        if (!all.has(appuserId)) all.add(appuserId, new JsonArray());
        return all.getAsJsonArray(appuserId);
    }

    private static int score(Backend b, String appuserId) {
        int s = 0;
        for (JsonElement e : records(b, appuserId))
            s += (e.getAsJsonObject().get("flag").getAsInt() == 1 ? 1 : -1) * e.getAsJsonObject().get("score").getAsInt();
        return s;
    }

    /** Adds a score record (flag 1 gained / 0 used; type 4 sign-in, 5 invite, -1 none). */
    private static void add(Backend b, String appuserId, String desc, int flag, int score, int type) {
        JsonObject o = new JsonObject();
        o.addProperty("desc", desc);
        o.addProperty("date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        o.addProperty("flag", flag);
        o.addProperty("score", score);
        if (type >= 0) o.addProperty("type", type);
        records(b, appuserId).add(o);
    }
}

// Stand-in for the 传媒智库 app's backend (no such server can be had): orders of works and VIP packages, payment requests,
// the user's orders, prices and uploads of works for sale (catalogue B.3 #51-#58). orderFlag as OrderAdapter reads it:
// 0 unpaid, 1 paid (done), 2 cancelled. No payment provider runs here, so no order ever becomes paid.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

final class ShopApi {
    static void register(Backend b) {
        JsonObject shop = b.area("shop");
        for (Map.Entry<String, JsonElement> u : shop.getAsJsonObject("orders").entrySet())
            for (JsonElement o : u.getValue().getAsJsonArray())
                if (o.getAsJsonObject().get("orderFlag").getAsInt() == 1 && o.getAsJsonObject().has("fileId"))
                    WorksApi.set(b, "paid", u.getKey(), WorksApi.str(o.getAsJsonObject(), "fileId"), true);
        b.on("getOrderId", r -> {
            String id = id(b, r);
            JsonObject item = WorksApi.item(b, r.need("fileId"));
            if (item.get("isFree").getAsInt() == 1 || WorksApi.mayHave(b, item, id)) throw new Backend.Fail("您已可查看该作品，无需购买");
            BigDecimal price = item.get("price").getAsBigDecimal(), sum = price;
            JsonObject c = null;
            if ("1".equals(r.str("flag"))) {
                JsonArray mine = b.area("mine").getAsJsonObject("coupons").getAsJsonArray(id);
                if (mine != null) for (JsonElement e : mine)
                    if (WorksApi.str(e.getAsJsonObject(), "couponId").equals(r.need("dataId"))) c = e.getAsJsonObject();
                if (c == null || c.get("state").getAsInt() != 0) throw new Backend.Fail("优惠券不可用");
                if (WorksApi.str(c, "deathDate").compareTo(LocalDate.now().toString()) < 0) throw new Backend.Fail("优惠券已过期");
                if (price.compareTo(c.get("useCondition").getAsBigDecimal()) < 0) throw new Backend.Fail("未满足优惠券使用条件");
                sum = price.subtract(c.get("coupon").getAsBigDecimal()).max(BigDecimal.ZERO);
                c.addProperty("state", 1);
            }
            JsonObject o = order(b, id, 1, price, sum);
            o.add("fileId", item.get("fileId"));
            if (c != null) {
                o.addProperty("coupon", WorksApi.str(c, "coupon"));
                o.add("couponId", c.get("couponId"));
            }
            return render(b, id, o);
        });
        b.on("getVipRule", r -> shop.getAsJsonArray("vips"));
        b.on("getVipOrderId", r -> {
            String id = id(b, r);
            JsonObject v = vip(b, r.need("flag"));
            JsonObject o = order(b, id, 2, v.get("price").getAsBigDecimal(), v.get("price").getAsBigDecimal());
            o.add("vipType", v.get("vipType"));
            return render(b, id, o);
        });
        b.on("pay", r -> {
            String id = id(b, r);
            JsonObject o = find(b, id, r.need("orderNumber"));
            if (o.get("orderFlag").getAsInt() != 0) throw new Backend.Fail("订单已支付或已取消");
            String no = WorksApi.str(o, "orderNumber"), sum = WorksApi.str(o, "moneySum"), now = String.valueOf(System.currentTimeMillis() / 1000);
            String sign;
            switch (r.need("flag")) {
                case "2": {
                    String biz = "{\"out_trade_no\":\"" + no + "\",\"total_amount\":\"" + sum + "\",\"subject\":\"传媒智库订单\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
                    sign = "app_id=2021000000000000&biz_content=" + URLEncoder.encode(biz, UTF_8) + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                            + URLEncoder.encode(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), UTF_8) + "&version=1.0";
                    // The sign is only a Base64 SHA-256 hash of the parameter string, not the RSA
                    // signature made with the app's private key that Alipay's sign_type=RSA2 calls
                    // for.
                    sign += "&sign=" + URLEncoder.encode(Base64.getEncoder().encodeToString(digest("SHA-256", sign)), UTF_8);
                    break;
                }
                case "1": {
                    // The prepayid is built from the order number here instead of coming from
                    // WeChat Pay's unified order call, so no WeChat prepayment stands behind it.
                    Map<String, String> p = new TreeMap<>(Map.of("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000109", "prepayid", "wx" + no,
                            "package", "Sign=WXPay", "noncestr", Long.toHexString(new Random().nextLong()), "timestamp", now));
                    StringBuilder s = new StringBuilder();
                    for (Map.Entry<String, String> e : p.entrySet()) s.append(e.getKey()).append('=').append(e.getValue()).append('&');
                    StringBuilder hex = new StringBuilder();
                    for (byte x : digest("MD5", s + "key=cmzk")) hex.append(String.format("%02X", x));
                    p.put("sign", hex.toString());
                    sign = Backend.GSON.toJson(p);
                    break;
                }
                case "0":
                    sign = now + no;
                    break;
                default:
                    throw new Backend.Fail("不支持的支付方式");
            }
            return Map.of("sign", sign);
        });
        b.on("cancelOrder", r -> {
            String id = id(b, r);
            JsonObject o = find(b, id, r.need("orderNumber"));
            if (o.get("orderFlag").getAsInt() != 0) throw new Backend.Fail("该订单无法取消");
            o.addProperty("orderFlag", 2);
            o.addProperty("cancleTime", now());
            if (o.has("couponId")) for (JsonElement e : b.area("mine").getAsJsonObject("coupons").getAsJsonArray(id))
                if (e.getAsJsonObject().get("couponId").equals(o.get("couponId"))) e.getAsJsonObject().addProperty("state", 0);
            return null;
        });
        b.on("deleteOrder", r -> {
            String id = id(b, r);
            JsonObject o = find(b, id, r.need("orderNumber"));
            if (o.get("orderFlag").getAsInt() == 0) throw new Backend.Fail("请先取消订单");
            orders(b, id).remove(o);
            return null;
        });
        b.on("achieveMyOrderList", r -> {
            String id = id(b, r);
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : orders(b, id)) all.add(e.getAsJsonObject());
            all.sort(Comparator.comparing((JsonObject o) -> WorksApi.str(o, "datetime")).thenComparing(o -> WorksApi.str(o, "orderNumber")).reversed());
            List<JsonObject> out = new ArrayList<>();
            int from = (r.intParam("page", 1) - 1) * WorksApi.PAGE;
            for (int k = Math.max(from, 0); k < Math.min(from + WorksApi.PAGE, all.size()); k++) out.add(render(b, id, all.get(k)));
            return out;
        });
        b.on("getPriceList", r -> prices(b, r.need("flag")));
        b.on("uploadCopyrightFile", r -> {
            String id = id(b, r);
            JsonObject user = b.user(id);
            if (user.get("isTalent").getAsInt() == 0) throw new Backend.Fail("请先完成自媒体认证");
            Backend.Upload f = r.file();
            if (f == null) throw new Backend.Fail("请选择文件");
            int type = Map.of("18", 1, "19", 3, "11", 4).getOrDefault(r.need("tagId"), 0);
            if (type == 0) throw new Backend.Fail("作品类型错误");
            BigDecimal price = BigDecimal.ZERO;
            if ("2".equals(r.str("flag"))) {
                for (JsonElement e : prices(b, type == 3 ? "2" : "1"))
                    if (WorksApi.str(e.getAsJsonObject(), "priceId").equals(r.need("priceId"))) price = e.getAsJsonObject().get("price").getAsBigDecimal();
                if (price.signum() == 0) throw new Backend.Fail("价格不存在");
            }
            JsonObject works = b.area("works"), i = new JsonObject();
            long fileId = 1;
            for (JsonElement e : works.getAsJsonArray("items")) fileId = Math.max(fileId, e.getAsJsonObject().get("fileId").getAsLong() + 1);
            String name = f.filename(), ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
            i.addProperty("fileId", fileId);
            i.addProperty("fileType", type);
            i.addProperty("tagId", Integer.parseInt(r.need("tagId")));
            if (type == 4) i.addProperty("wenkuType", Map.of("doc", 1, "docx", 1, "ppt", 2, "pptx", 2, "txt", 3, "pdf", 4, "xls", 5, "xlsx", 5).getOrDefault(ext, 0));
            if (type == 1) {
                java.awt.image.BufferedImage img = ImageIO.read(new ByteArrayInputStream(f.bytes()));
                if (img == null) throw new Backend.Fail("图片格式不支持");
                i.addProperty("width", img.getWidth());
                i.addProperty("height", img.getHeight());
            }
            i.addProperty("title", r.need("title"));
            i.addProperty("desc", r.str("description", ""));
            i.addProperty("fileName", name);
            i.addProperty("fileUrl", "/cmzk/static/file/" + fileId + (ext.isEmpty() ? "" : "." + ext));
            b.store(WorksApi.str(i, "fileUrl"), f.bytes());
            i.addProperty("fileSize", f.bytes().length);
            i.addProperty("createTime", LocalDate.now().toString());
            i.addProperty("clickNum", 0);
            i.addProperty("downNum", 0);
            i.addProperty("isFree", price.signum() == 0 ? 1 : 2);
            i.addProperty("price", price);
            i.addProperty("isVip", 2);
            i.addProperty("checkState", 1);
            i.add("authorId", user.get("appuserId"));
            try {
                WorksApi.author(b, id);
            } catch (Backend.Fail e) {
                JsonObject a = new JsonObject();
                a.add("userId", user.get("appuserId"));
                a.add("nickName", user.get("nickName"));
                a.add("photo", user.get("headIcon"));
                a.add("sign", user.get("mood"));
                works.getAsJsonArray("authors").add(a);
            }
            works.getAsJsonArray("items").add(i);
            return null;
        });
    }

    /** The logged-in user's appuserId, or a failure the app shows. */
    private static String id(Backend b, Backend.Req r) {
        return WorksApi.str(b.user(r.str("appuserId", "")), "appuserId");
    }

    private static JsonArray orders(Backend b, String appuserId) {
        JsonObject all = b.area("shop").getAsJsonObject("orders");
        if (!all.has(appuserId)) all.add(appuserId, new JsonArray());
        return all.getAsJsonArray(appuserId);
    }

    /** A new unpaid order of the user (orderType 1 work, 2 VIP). */
    private static JsonObject order(Backend b, String appuserId, int type, BigDecimal goods, BigDecimal sum) {
        JsonObject shop = b.area("shop"), o = new JsonObject();
        int seq = shop.has("seq") ? shop.get("seq").getAsInt() + 1 : 1;
        shop.addProperty("seq", seq);
        o.addProperty("orderNumber", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", seq));
        o.addProperty("orderType", type);
        o.addProperty("goodsMoney", goods);
        o.addProperty("moneySum", sum);
        o.addProperty("datetime", now());
        o.addProperty("orderFlag", 0);
        orders(b, appuserId).add(o);
        return o;
    }

    /** An order as the app's Order JSON: goodsInfo = the work's MediaBean or the VIP package. */
    private static JsonObject render(Backend b, String appuserId, JsonObject o) {
        JsonObject out = o.deepCopy();
        out.add("goodsInfo", o.has("fileId") ? WorksApi.media(b, WorksApi.item(b, WorksApi.str(o, "fileId")), appuserId) : vip(b, WorksApi.str(o, "vipType")));
        return out;
    }

    private static JsonObject find(Backend b, String appuserId, String orderNumber) {
        for (JsonElement e : orders(b, appuserId)) if (WorksApi.str(e.getAsJsonObject(), "orderNumber").equals(orderNumber)) return e.getAsJsonObject();
        throw new Backend.Fail("订单不存在");
    }

    private static JsonObject vip(Backend b, String vipType) {
        for (JsonElement e : b.area("shop").getAsJsonArray("vips")) if (WorksApi.str(e.getAsJsonObject(), "vipType").equals(vipType)) return e.getAsJsonObject();
        throw new Backend.Fail("会员套餐不存在");
    }

    private static JsonArray prices(Backend b, String flag) {
        JsonArray p = b.area("shop").getAsJsonObject("prices").getAsJsonArray(flag);
        if (p == null) throw new Backend.Fail("作品类型错误");
        return p;
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static byte[] digest(String algorithm, String s) {
        try {
            return MessageDigest.getInstance(algorithm).digest(s.getBytes(UTF_8));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }
}

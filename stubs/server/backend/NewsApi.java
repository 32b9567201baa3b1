// Stand-in for the 传媒智库 app's backend (no such server can be had): news channels and articles (catalogue B.3 #26-#30).
package backend;

import com.google.gson.*;
import java.util.*;
import java.util.function.Predicate;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class NewsApi {
    static void register(Backend b) {
        JsonObject news = b.area("news");
        for (JsonElement e : news.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            WorksApi.png(b, a, "picsrc", 640, 384, 0);
            b.files.put(a.get("linkUrl").getAsString(), ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + a.get("title").getAsString()
                    + "</title></head><body><h3>" + a.get("title").getAsString() + "</h3><p>" + a.get("ly").getAsString() + " " + a.get("datetime").getAsString()
                    + "</p><p>" + a.get("summary").getAsString() + "</p></body></html>").getBytes(UTF_8));
        }
        b.on("achieveChannelSort", r -> news.getAsJsonArray("channels"));
        b.on("achieveChannelData", r -> {
            String channel = r.need("channelId");
            Predicate<JsonObject> in = a -> a.get("channelid").getAsString().equals(channel);
            JsonObject n = new JsonObject();
            if (r.intParam("page", 1) == 1) n.add("top", Backend.GSON.toJsonTree(page(b, r, in.and(a -> a.has("top") && a.get("top").getAsBoolean()))));
            n.add("list", Backend.GSON.toJsonTree(page(b, r, in)));
            return n;
        });
        b.on("readArticle", r -> WorksApi.count(find(b, r.need("dataId")), "clickCount"));
        b.on("shareArticle", r -> WorksApi.count(find(b, r.need("dataId")), "shareCount"));
        b.on("collectArticle", r -> {
            String u = WorksApi.str(b.user(r.str("appuserId", "")), "appuserId");
            JsonObject a = find(b, r.need("dataId"));
            JsonObject byUser = news.getAsJsonObject("collected");
            if (!byUser.has(u)) byUser.add(u, new JsonArray());
            JsonArray ids = byUser.getAsJsonArray(u);
            ids.remove(a.get("contentId"));
            if ("1".equals(r.need("state"))) ids.add(a.get("contentId"));
            return null;
        });
    }

    /** Page r.page (from 1, WorksApi.PAGE items) of the articles that match, newest first, rendered for r.appuserId. */
    static List<JsonObject> page(Backend b, Backend.Req r, Predicate<JsonObject> which) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : b.area("news").getAsJsonArray("articles"))
            if (which.test(e.getAsJsonObject())) all.add(e.getAsJsonObject());
        all.sort(Comparator.comparing((JsonObject a) -> a.get("datetime").getAsString()).thenComparing(a -> a.get("contentId").getAsInt()).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : LessonApi.page(all, r.intParam("page", 1))) out.add(article(b, a, r.str("appuserId", "")));
        return out;
    }

    static JsonObject find(Backend b, String contentId) {
        for (JsonElement e : b.area("news").getAsJsonArray("articles"))
            if (e.getAsJsonObject().get("contentId").getAsString().equals(contentId)) return e.getAsJsonObject();
        throw new Backend.Fail("文章不存在");
    }

    /** An article as the app's NewsBean JSON for this user (absolute URLs, collectState 1 collected / 2 not). */
    public static JsonObject article(Backend b, JsonObject a, String appuserId) {
        JsonObject n = a.deepCopy();
        for (String k : new String[]{"picsrc", "linkUrl", "shareUrl"})
            if (n.has(k)) n.addProperty(k, b.abs(n.get(k).getAsString()));
        JsonElement c = b.area("news").getAsJsonObject("collected").get(appuserId == null ? "" : appuserId);
        n.addProperty("collectState", c != null && c.getAsJsonArray().contains(a.get("contentId")) ? 1 : 2);
        return n;
    }
}

// Stand-in for the 传媒智库 app's backend (no such server can be had): copyright banner and lists, a user's collections
// and follows, an author's page (catalogue B.3 #40, #41, #48-#50).
package backend;

import com.google.gson.*;
import java.util.*;

final class CopyrightApi {
    static void register(Backend b) {
        JsonObject c = b.area("copyright");
        for (JsonElement e : c.getAsJsonArray("ads")) WorksApi.png(b, e.getAsJsonObject(), "picsrc", 750, 450, 0);
        b.on("achieveAdList", r -> {
            JsonArray ads = c.getAsJsonArray("ads").deepCopy();
            for (JsonElement e : ads) e.getAsJsonObject().addProperty("picsrc", b.abs(WorksApi.str(e.getAsJsonObject(), "picsrc")));
            return ads;
        });
        b.on("achieveCopyrightList", r -> {
            int flag = Integer.parseInt(r.need("flag"));
            return WorksApi.page(b, r, i -> i.get("fileType").getAsInt() == flag);
        });
        b.on("achieveMyCollectList", r -> {
            String u = WorksApi.str(b.user(r.str("appuserId", "")), "appuserId");
            if ("2".equals(r.need("flag"))) return WorksApi.page(b, r, i -> WorksApi.has(b, "collected", u, WorksApi.str(i, "fileId")));
            JsonObject news = b.area("news");
            JsonElement ids = news.getAsJsonObject("collected").get(u);
            List<JsonObject> out = new ArrayList<>();
            if (ids != null) for (JsonElement id : ids.getAsJsonArray())
                for (JsonElement a : news.getAsJsonArray("articles"))
                    if (a.getAsJsonObject().get("contentId").equals(id)) out.add(0, NewsApi.article(b, a.getAsJsonObject(), u));
            return slice(out, r);
        });
        b.on("achieveMyFocusList", r -> {
            String u = WorksApi.str(b.user(r.str("appuserId", "")), "appuserId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement id : WorksApi.ids(b, "follows", u)) out.add(0, WorksApi.follower(b, id.getAsString(), u));
            return slice(out, r);
        });
        b.on("achieveThePublicInfo", r -> {
            String id = WorksApi.str(WorksApi.author(b, r.need("userId")), "userId"), u = r.str("appuserId", "");
            JsonObject f = new JsonObject(), user = WorksApi.follower(b, id, u);
            f.add("focusState", user.get("focusState"));
            f.add("list", Backend.GSON.toJsonTree(WorksApi.page(b, r, i -> id.equals(WorksApi.str(i, "authorId")))));
            f.add("user", user);
            return f;
        });
    }

    /** Page r.page (from 1) of a list, newest first as given. */
    private static List<JsonObject> slice(List<JsonObject> all, Backend.Req r) {
        int from = Math.max((r.intParam("page", 1) - 1) * WorksApi.PAGE, 0);
        return all.subList(Math.min(from, all.size()), Math.min(from + WorksApi.PAGE, all.size()));
    }
}

// Stand-in for the 传媒智库 app's backend (no such server can be had): search of news, library documents, lessons and
// works with each user's history per kind (catalogue B.3 #31-#33). State: area "search" {appuserId: {flag: [keyword...]}}.
package backend;

import com.google.gson.*;
import java.util.*;
import java.util.function.Predicate;

final class SearchApi {
    static final int HOT = 10;

    static void register(Backend b) {
        b.on("achieveSearchRecord", r -> {
            String flag = flag(r);
            List<JsonObject> history = new ArrayList<>();
            for (JsonElement k : history(b, r.str("appuserId", ""), flag)) {
                JsonObject h = new JsonObject();
                h.add("title", k);
                history.add(h);
            }
            return Map.of("history", history, "hot", hot(b, r, flag));
        });
        b.on("emptySearchRecord", r -> {
            String u = r.str("appuserId", ""), flag = flag(r);
            if (!u.isEmpty()) kinds(b, u).add(flag, new JsonArray());
            return null;
        });
        b.on("achieveSearchData", r -> {
            String flag = flag(r), word = r.need("title").trim(), u = r.str("appuserId", "");
            if (r.intParam("page", 1) == 1 && !u.isEmpty()) {
                JsonArray h = new JsonArray();
                h.add(word);
                for (JsonElement k : history(b, u, flag)) if (!k.getAsString().equals(word)) h.add(k);
                kinds(b, u).add(flag, h);
            }
            Predicate<JsonObject> has = i -> WorksApi.str(i, "title").contains(word);
            switch (flag) {
                case "1": return NewsApi.page(b, r, has);
                case "2": return WorksApi.page(b, r, has.and(i -> i.get("fileType").getAsInt() == 4));
                case "3": return LessonApi.page(lessons(b, has), r.intParam("page", 1));
                default: return WorksApi.page(b, r, has);
            }
        });
    }

    /** The kinds: 1 news, 2 library documents, 3 lessons, 4 works. */
    private static String flag(Backend.Req r) {
        String f = r.need("flag");
        if (!List.of("1", "2", "3", "4").contains(f)) throw new Backend.Fail("参数错误");
        return f;
    }

    /** The user's keywords of one kind, newest first (none if nobody is logged in). */
    private static JsonArray history(Backend b, String appuserId, String flag) {
        JsonElement h = appuserId.isEmpty() ? null : kinds(b, appuserId).get(flag);
        return h == null ? new JsonArray() : h.getAsJsonArray();
    }

    /** The user's histories by kind, created if absent. */
    private static JsonObject kinds(Backend b, String appuserId) {
        JsonObject byUser = b.area("search");
        if (!byUser.has(appuserId)) byUser.add(appuserId, new JsonObject());
        return byUser.getAsJsonObject(appuserId);
    }

    /** The HOT most read of a kind: articles by clickCount, works by clickNum, lessons by buyNum. */
    private static List<JsonObject> hot(Backend b, Backend.Req r, String flag) {
        List<JsonObject> all = new ArrayList<>();
        String by = "clickNum";
        if (flag.equals("1")) {
            for (JsonElement e : b.area("news").getAsJsonArray("articles")) all.add(NewsApi.article(b, e.getAsJsonObject(), r.str("appuserId", "")));
            by = "clickCount";
        } else if (flag.equals("3")) {
            all = lessons(b, l -> true);
            by = "buyNum";
        } else for (JsonElement e : b.area("works").getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject();
            if (i.get("checkState").getAsInt() == 3 && (flag.equals("4") || i.get("fileType").getAsInt() == 4))
                all.add(WorksApi.media(b, i, r.str("appuserId", "")));
        }
        String k = by;
        all.sort(Comparator.comparing((JsonObject i) -> i.get(k).getAsInt()).reversed());
        return all.subList(0, Math.min(HOT, all.size()));
    }

    private static List<JsonObject> lessons(Backend b, Predicate<JsonObject> which) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.area("lessons").getAsJsonArray("lessons"))
            if (which.test(e.getAsJsonObject())) out.add(LessonApi.lesson(b, e.getAsJsonObject()));
        return out;
    }
}

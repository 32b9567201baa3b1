// Stand-in for the 传媒智库 app's backend: lessons (catalogue B.3 #37-#39).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

final class LessonApi {
    static final int PAGE = 10, PREVIEW = 3;

    static void register(Backend b) {
        JsonObject les = b.area("lessons");
        for (JsonElement e : les.getAsJsonArray("lessons")) {
            JsonObject l = e.getAsJsonObject();
            b.files.put(l.get("videoLink").getAsString(), ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + l.get("title").getAsString()
                    + "</title></head><body><h3>" + l.get("title").getAsString() + "</h3><p>" + l.get("desc").getAsString() + "</p></body></html>").getBytes(UTF_8));
        }
        b.on("achieveLearningTagList", r -> les.getAsJsonArray("categories"));
        b.on("achieveLearningVideoList", r -> {
            int tagId = Integer.parseInt(r.need("tagId"));
            String flag = r.need("flag");
            if (flag.equals("1")) {
                List<JsonObject> groups = new ArrayList<>();
                for (JsonElement g : les.getAsJsonArray("groups"))
                    if (g.getAsJsonObject().get("categoryId").getAsInt() == tagId) {
                        List<JsonObject> list = lessons(b, les, g.getAsJsonObject().get("tagId").getAsInt(), 0);
                        JsonObject h = new JsonObject();
                        h.add("tagId", g.getAsJsonObject().get("tagId"));
                        h.add("tagName", g.getAsJsonObject().get("tagName"));
                        h.add("list", Backend.GSON.toJsonTree(list.subList(0, Math.min(PREVIEW, list.size()))));
                        groups.add(h);
                    }
                return page(groups, r.intParam("page", 1));
            }
            if (!flag.equals("2")) throw new Backend.Fail("参数错误");
            return page(lessons(b, les, tagId, 0), r.intParam("page", 1));
        });
        b.on("achieveRelevantVideoList", r -> {
            int fileId = Integer.parseInt(r.need("fileId"));
            for (JsonElement e : les.getAsJsonArray("lessons"))
                if (e.getAsJsonObject().get("fileId").getAsInt() == fileId)
                    return page(lessons(b, les, e.getAsJsonObject().get("groupId").getAsInt(), fileId), r.intParam("page", 1));
            throw new Backend.Fail("课程不存在");
        });
    }

    /** The lessons of a group but one, as the app reads them (links absolute). */
    static List<JsonObject> lessons(Backend b, JsonObject les, int groupId, int except) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : les.getAsJsonArray("lessons")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("groupId").getAsInt() != groupId || l.get("fileId").getAsInt() == except) continue;
            out.add(lesson(b, l));
        }
        return out;
    }

    /** A lesson as the app reads it (links absolute). */
    static JsonObject lesson(Backend b, JsonObject l) {
        l = l.deepCopy();
        l.addProperty("snapshotUrl", b.abs(l.get("snapshotUrl").getAsString()));
        l.addProperty("videoLink", b.abs(l.get("videoLink").getAsString()));
        return l;
    }

    static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(page - 1, 0) * PAGE;
        return from >= all.size() ? List.of() : all.subList(from, Math.min(from + PAGE, all.size()));
    }
}

// Stand-in for the 传媒智库 app's backend (no such server can be had): works (documents, images, videos), library tags,
// per-user state of works (catalogue B.3 #34-#36, #42-#47). Other areas render and page works through the static methods.
package backend;

import com.google.gson.*;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.*;
import java.util.*;
import java.util.function.Predicate;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class WorksApi {
    public static final int PAGE = 10;

    static void register(Backend b) {
        JsonObject w = b.area("works");
        for (JsonElement e : w.getAsJsonArray("items")) serve(b, e.getAsJsonObject());
        for (JsonElement e : w.getAsJsonArray("tags")) png(b, e.getAsJsonObject(), "tagIcon", 120, 120, 0);
        for (JsonElement e : w.getAsJsonArray("authors")) png(b, e.getAsJsonObject(), "photo", 120, 120, 0);
        b.on("achieveTagList", r -> {
            JsonArray tags = w.getAsJsonArray("tags").deepCopy();
            for (JsonElement t : tags) abs(b, t.getAsJsonObject(), "tagIcon");
            return tags;
        });
        b.on("achieveWenkuResourceList", r -> {
            String tag = r.need("tagId");
            return page(b, r, i -> i.get("fileType").getAsInt() == 4 && tag.equals(str(i, "tagId")));
        });
        b.on("achieveWenkuResourceListByOrder", r -> page(b, r, i -> i.get("fileType").getAsInt() == 4, "1".equals(r.need("flag"))
                ? Comparator.comparing((JsonObject i) -> i.get("clickNum").getAsInt()).reversed().thenComparing(NEWEST) : NEWEST));
        b.on("achieveAppuserFileState", r -> {
            JsonObject i = item(b, r.need("fileId")), s = new JsonObject();
            String u = r.str("appuserId", "");
            s.addProperty("collectState", has(b, "collected", u, str(i, "fileId")) ? 1 : 2);
            s.addProperty("scanState", mayHave(b, i, u) ? 1 : 2);
            s.addProperty("buyState", has(b, "paid", u, str(i, "fileId")) ? 1 : 2);
            return s;
        });
        b.on("scanFile", r -> count(item(b, r.need("fileId")), "clickNum"));
        b.on("shareFile", r -> count(item(b, r.need("fileId")), "shareNum"));
        b.on("downFile", r -> {
            JsonObject i = item(b, r.need("fileId"));
            if (!mayHave(b, i, str(b.user(r.str("appuserId", "")), "appuserId"))) throw new Backend.Fail("请先购买该作品");
            return count(i, "downNum");
        });
        b.on("collectFile", r -> {
            b.user(r.str("appuserId", ""));
            set(b, "collected", r.str("appuserId"), str(item(b, r.need("fileId")), "fileId"), "1".equals(r.need("state")));
            return null;
        });
        b.on("focusPublic", r -> {
            b.user(r.str("appuserId", ""));
            set(b, "follows", r.str("appuserId"), str(author(b, r.need("userId")), "userId"), "1".equals(r.need("flag")));
            return null;
        });
    }

    /** A work as the app's MediaBean JSON for this user (absolute URLs, tagName, collectState, scanState, user = author). */
    public static JsonObject media(Backend b, JsonObject item, String appuserId) {
        JsonObject m = item.deepCopy();
        m.remove("type");
        for (String k : new String[]{"fileUrl", "wenkuLink", "snapshotUrl"}) abs(b, m, k);
        if (m.has("card")) abs(b, m.getAsJsonObject("card"), "cardUrl");
        for (JsonElement t : b.area("works").getAsJsonArray("tags"))
            if (str(t.getAsJsonObject(), "tagId").equals(str(item, "tagId"))) m.addProperty("tagName", str(t.getAsJsonObject(), "tagName"));
        m.addProperty("collectState", has(b, "collected", appuserId, str(item, "fileId")) ? 1 : 2);
        m.addProperty("scanState", mayHave(b, item, appuserId) ? 1 : 2);
        m.add("user", follower(b, str(item, "authorId"), appuserId));
        return m;
    }

    /** An author as the app's Follower JSON, focusState 1 if appuserId follows it, else 2. */
    public static JsonObject follower(Backend b, String userId, String appuserId) {
        JsonObject f = author(b, userId).deepCopy();
        abs(b, f, "photo");
        f.addProperty("focusState", has(b, "follows", appuserId, userId) ? 1 : 2);
        return f;
    }

    /** Newest first: createTime, then fileId. */
    static final Comparator<JsonObject> NEWEST = Comparator.comparing((JsonObject i) -> str(i, "createTime")).thenComparing(i -> i.get("fileId").getAsInt()).reversed();

    /** Page r.page (from 1, PAGE items) of the reviewed works (checkState 3) that match, newest first, rendered for r.appuserId. */
    public static List<JsonObject> page(Backend b, Backend.Req r, Predicate<JsonObject> which) {
        return page(b, r, which, NEWEST);
    }

    /** The same page, in this order. */
    public static List<JsonObject> page(Backend b, Backend.Req r, Predicate<JsonObject> which, Comparator<JsonObject> order) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : b.area("works").getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject();
            if (i.get("checkState").getAsInt() == 3 && which.test(i)) all.add(i);
        }
        all.sort(order);
        List<JsonObject> out = new ArrayList<>();
        int from = (r.intParam("page", 1) - 1) * PAGE;
        for (int k = Math.max(from, 0); k < Math.min(from + PAGE, all.size()); k++) out.add(media(b, all.get(k), r.str("appuserId", "")));
        return out;
    }

    /** The work with this fileId, or a failure the app shows. */
    public static JsonObject item(Backend b, String fileId) {
        for (JsonElement e : b.area("works").getAsJsonArray("items"))
            if (str(e.getAsJsonObject(), "fileId").equals(fileId)) return e.getAsJsonObject();
        throw new Backend.Fail("作品不存在");
    }

    public static JsonObject author(Backend b, String userId) {
        for (JsonElement e : b.area("works").getAsJsonArray("authors"))
            if (str(e.getAsJsonObject(), "userId").equals(userId)) return e.getAsJsonObject();
        throw new Backend.Fail("用户不存在");
    }

    /** The ids in a per-user list of the works area ("collected", "follows", "paid"), created if absent. */
    public static JsonArray ids(Backend b, String key, String appuserId) {
        JsonObject byUser = b.area("works").getAsJsonObject(key);
        if (byUser == null) b.area("works").add(key, byUser = new JsonObject());
        if (!byUser.has(appuserId)) byUser.add(appuserId, new JsonArray());
        return byUser.getAsJsonArray(appuserId);
    }

    public static boolean has(Backend b, String key, String appuserId, String id) {
        JsonObject byUser = b.area("works").getAsJsonObject(key);
        if (byUser != null && byUser.has(appuserId))
            for (JsonElement e : byUser.getAsJsonArray(appuserId)) if (e.getAsString().equals(id)) return true;
        return false;
    }

    /** Adds (on) or removes an id (stored as a number) in a per-user list. */
    public static void set(Backend b, String key, String appuserId, String id, boolean on) {
        JsonArray a = ids(b, key, appuserId);
        for (int k = a.size() - 1; k >= 0; k--) if (a.get(k).getAsString().equals(id)) a.remove(k);
        if (on) a.add(Long.parseLong(id));
    }

    /** Whether the user may have the whole work: free, or paid by a paid order. */
    public static boolean mayHave(Backend b, JsonObject item, String appuserId) {
        return item.get("isFree").getAsInt() == 1 || has(b, "paid", appuserId, str(item, "fileId"));
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static Object count(JsonObject i, String k) {
        i.addProperty(k, i.has(k) ? i.get(k).getAsInt() + 1 : 1);
        return null;
    }

    private static void abs(Backend b, JsonObject o, String k) {
        if (o.has(k)) o.addProperty(k, b.abs(str(o, k)));
    }

    /** Serves a seeded work's file (fileSize bytes), its preview page, snapshot and certificate images, unless seeded in "files". */
    private static void serve(Backend b, JsonObject i) {
        int size = i.get("fileSize").getAsInt(), type = i.get("fileType").getAsInt();
        if (type == 1) png(b, i, "fileUrl", i.get("width").getAsInt(), i.get("height").getAsInt(), size);
        else if (!b.files.containsKey(str(i, "fileUrl"))) {
            byte[] text = (str(i, "title") + "\n" + str(i, "desc") + "\n").getBytes(UTF_8), f = new byte[size];
            for (int k = 0; k < size; k++) f[k] = text[k % text.length];
            b.files.put(str(i, "fileUrl"), f);
        }
        png(b, i, "snapshotUrl", 640, 360, 0);
        if (i.has("card")) png(b, i.getAsJsonObject("card"), "cardUrl", 600, 420, 0);
        if (i.has("wenkuLink") && !b.files.containsKey(str(i, "wenkuLink")))
            b.files.put(str(i, "wenkuLink"), ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                    + str(i, "title") + "</title></head><body><h3>" + str(i, "title") + "</h3><p>" + str(i, "desc")
                    + "</p><p>（预览仅含前几页）</p></body></html>").getBytes(UTF_8));
    }

    /** Serves a PNG of w x h at the path in o[k] (padded with zeros to size bytes), unless something is served there. */
    static void png(Backend b, JsonObject o, String k, int w, int h, int size) {
        String path = str(o, k);
        if (!path.startsWith("/") || b.files.containsKey(path)) return;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(new Color(path.hashCode() & 0xffffff));
        g.fillRect(0, 0, w, h);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) { throw new UncheckedIOException(e); }
        b.files.put(path, Arrays.copyOf(out.toByteArray(), Math.max(size, out.size())));
    }
}

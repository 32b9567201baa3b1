// Stand-in for the 传媒智库 app's backend (no such server can be had): news channels and articles.
package backend;

import com.google.gson.*;

public final class NewsApi {
    static void register(Backend b) {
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

// Stand-in for the 传媒智库 app's backend (no such server can be had): bootstrap endpoints (catalogue B.3 #1-#5).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.*;

final class AppApi {
    static void register(Backend b) {
        JsonObject app = b.area("app");
        b.on("achieveApplicationToken", r -> Map.of("appToken", app.get("token").getAsString() + UUID.randomUUID().toString().replace("-", "")));
        b.on("achieveApplicationVersion", r -> Map.of("appVersion", app.get("version").getAsString()));
        b.on("achieveApplicationTime", r -> Map.of("appTime", System.currentTimeMillis()));
        b.on("getApkVersion", r -> {
            JsonObject apk = app.getAsJsonObject("apk").deepCopy();
            apk.addProperty("apkUrl", b.abs(apk.get("apkUrl").getAsString()));
            return apk;
        });
        b.on("openAPP", r -> {
            JsonObject l = new JsonObject();
            for (String k : new String[]{"appuserId", "arg1", "arg2", "arg3", "arg4"}) l.addProperty(k, r.str(k));
            if (!app.has("launches")) app.add("launches", new JsonArray());
            app.getAsJsonArray("launches").add(l);
            return null;
        });
    }
}

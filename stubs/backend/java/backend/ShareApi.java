/*
 * Stand-in for the app's server: what the share sheets report (saved community videos are
 * counted) and the videos they save, placeholders made from the video's path.
 */
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

class ShareApi {

    static void register(Store store, Map<String, BackendServer.Endpoint> endpoints) {
        endpoints.put("make/grass/downloadStatistics.do", params -> {
            if (store.userByToken(params.get("token")) == null) {
                return Api.tokenOverdue();
            }
            // type 1 counts a saved video, another type a saved picture, per post.
            String key = params.get("id", "") + (params.get("type", "1").equals("1") ? "" : "/" + params.get("img_url", ""));
            JsonObject counts = store.object("downloads");
            counts.addProperty(key, (counts.has(key) ? counts.get(key).getAsInt() : 0) + 1);
            return Api.ok(null);
        });
    }

    /**
     * The placeholder video of a path: its name repeated to 64 KB, so each path has its own bytes.
     */
    static byte[] video(String path) {
        byte[] name = ("placeholder video " + path + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] video = new byte[64 * 1024];
        for (int i = 0; i < video.length; i++) {
            video[i] = name[i % name.length];
        }
        return video;
    }
}

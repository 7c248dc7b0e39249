/*
 * Stand-in for the app's server: what the start asks for (version check and the new version's
 * package, splash ad, home colours).
 */
package backend;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class StartApi {

    static void register(Store store, Map<String, BackendServer.Endpoint> endpoints) {
        endpoints.put("version/version.do", params -> {
            JsonObject latest = store.object("version");
            if (compareVersions(params.get("version_number", "0"), latest.get("version_number").getAsString()) >= 0) {
                return Api.reply(Api.NO_DATA, "已是最新版本");
            }
            return Api.ok(latest.deepCopy());
        });
        endpoints.put("other/getNewStartAdvertising.do", params -> Api.ok(store.object("splash").deepCopy()));
        endpoints.put("newindex/preload.do", params -> Api.ok(store.object("preload").deepCopy()));
    }

    /**
     * The package file of the latest version at its download path, or null: an APK is a zip, and
     * this one holds the version's record.
     */
    static byte[] apk(Store store, String path) throws IOException {
        JsonObject latest = store.object("version");
        if (!latest.get("url").getAsString().endsWith(path)) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.json"));
            zip.write(latest.toString().getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    /**
     * Compares dotted version numbers part by part ("1.10.0" is after "1.9.2").
     */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int left = i < x.length ? parse(x[i]) : 0;
            int right = i < y.length ? parse(y[i]) : 0;
            if (left != right) {
                return Integer.compare(left, right);
            }
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

/*
 * Stand-in for the app's server: its state, in memory, seeded from data.json (users, goods,
 * banners …). Logins issue tokens, SMS requests issue codes; both are kept here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Store {
    private final SecureRandom random = new SecureRandom();
    public final JsonObject data;
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();

    private Store(JsonObject data) {
        this.data = data;
    }

    static Store load() throws Exception {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/data.json"), StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(in).getAsJsonObject());
        }
    }

    public JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    JsonObject object(String name) {
        return data.getAsJsonObject(name);
    }

    /**
     * The first element of a list whose field has the value, or null.
     */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement element : list(list)) {
            JsonObject item = element.getAsJsonObject();
            if (item.has(field) && item.get(field).getAsString().equals(value)) {
                return item;
            }
        }
        return null;
    }

    synchronized String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    JsonObject userByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    String issueSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        return code;
    }

    /**
     * The last code issued to this mobile, as the user would read it in the SMS.
     */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /**
     * The code is used up once it has matched.
     */
    boolean checkSmsCode(String mobile, String code) {
        return code != null && smsCodes.remove(mobile, code);
    }

    synchronized String newId(String list) {
        int max = 0;
        for (JsonElement element : list(list)) {
            max = Math.max(max, element.getAsJsonObject().get("id").getAsInt());
        }
        return String.valueOf(max + 1);
    }
}

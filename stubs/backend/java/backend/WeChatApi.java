/*
 * Stand-in for WeChat's OAuth server (an outside service): it turns the code that the WeChat app
 * hands to the app into an access token, and the token into the profile of the WeChat account
 * signed in on this device (data.json "wechat_account").
 */
package backend;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class WeChatApi {
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();

    static JsonObject answer(Store store, String path, Params params) {
        JsonObject account = store.object("wechat_account");
        JsonObject answer = new JsonObject();
        if (path.equals("/sns/oauth2/access_token") && !params.get("code", "").isEmpty()) {
            String token = UUID.randomUUID().toString();
            tokens.put(token, account.get("openid").getAsString());
            answer.addProperty("access_token", token);
            answer.addProperty("expires_in", 7200);
            answer.add("openid", account.get("openid"));
            answer.add("unionid", account.get("unionid"));
            answer.addProperty("scope", "snsapi_userinfo");
        } else if (path.equals("/sns/userinfo") && params.get("openid", "-").equals(tokens.get(params.get("access_token", "")))) {
            answer = account.deepCopy();
        } else {
            answer.addProperty("errcode", 40029);
            answer.addProperty("errmsg", "invalid code");
        }
        return answer;
    }
}

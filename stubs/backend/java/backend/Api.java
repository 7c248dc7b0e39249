/*
 * Stand-in for the app's server: the answers' common shape and the list of endpoints.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class Api {
    static final int OK = 1;
    static final int NO_DATA = 40001;
    static final int TOKEN_OVERDUE = 40002;
    static final int NO_MORE_DATA = 40020;

    static void registerAll(Store store, Map<String, BackendServer.Endpoint> endpoints) {
        StartApi.register(store, endpoints);
        UserApi.register(store, endpoints);
        HomeApi.register(store, endpoints);
        HomeGoodsApi.register(store, endpoints);
        GoodsApi.register(store, endpoints);
        CommunityApi.register(store, endpoints);
        StoreApi.register(store, endpoints);
        FinanceApi.register(store, endpoints);
        OldGoodsApi.register(store, endpoints);
        OldCategoryApi.register(store, endpoints);
        ShareApi.register(store, endpoints);
        ProfileApi.register(store, endpoints);
        SearchApi.register(store, endpoints);
    }

    static JsonObject ok(JsonElement data) {
        JsonObject answer = reply(OK, "成功");
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    /**
     * The app's beans read the text as "message" or as "msg", so both are sent.
     */
    static JsonObject reply(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        answer.addProperty("msg", message);
        return answer;
    }

    static JsonObject tokenOverdue() {
        return reply(TOKEN_OVERDUE, "登录已过期，请重新登录");
    }
}

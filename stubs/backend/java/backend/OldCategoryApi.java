/*
 * Stand-in for the app's server: the goods of a category for the app's older category screens
 * (goods/getTypeGoodsInfo.do, in the older rows that OldGoodsApi gives, each also naming its
 * platform), the category tree of the older category tab (dml_goods/getClass.do) and the upgrade
 * progress that the older members tab reads from the member index (ProfileApi).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class OldCategoryApi {
    private static final String[] PLATFORMS = {"京东", "淘宝", "拼多多"};

    static void register(Store store, Map<String, BackendServer.Endpoint> endpoints) {
        endpoints.put("goods/getTypeGoodsInfo.do", params -> {
            JsonArray rows = OldGoodsApi.rows(GoodsApi.where(store, "class", params.get("type", "1")), params, OldGoodsApi.PAGE_SIZE);
            if (rows.size() == 0) {
                return Api.reply(Api.NO_DATA, "暂无数据");
            }
            for (JsonElement row : rows) {
                row.getAsJsonObject().addProperty("goodsTypeTxt", PLATFORMS[row.getAsJsonObject().get("platformType").getAsInt() - 1]);
            }
            // The category list reads data itself as the rows; its tabs and the third-level list,
            // which name their page size, read data.list.
            if (params.get("pnum") == null) {
                return Api.ok(rows);
            }
            JsonObject data = new JsonObject();
            data.add("list", rows);
            return Api.ok(data);
        });
        // Each category, with its goods as its one subcategory; the user's unread messages.
        endpoints.put("dml_goods/getClass.do", params -> {
            JsonArray classes = new JsonArray();
            for (JsonElement element : store.list("categories")) {
                JsonObject category = element.getAsJsonObject();
                JsonObject sub = new JsonObject();
                sub.addProperty("id", category.get("id").getAsString());
                sub.addProperty("name", category.get("name_small").getAsString());
                sub.addProperty("img", "https://cdn.example/img/category/" + category.get("id").getAsString() + ".png");
                JsonArray subData = new JsonArray();
                subData.add(sub);
                JsonObject one = new JsonObject();
                one.add("name", category.get("name"));
                one.add("subData", subData);
                classes.add(one);
            }
            JsonObject user = store.userByToken(params.get("token"));
            JsonObject data = new JsonObject();
            data.addProperty("unreadMessageNum", String.valueOf(user == null ? 0 : ProfileApi.unread(store, user, null)));
            data.add("classArr", classes);
            return Api.ok(data);
        });
    }

    /**
     * How far the member is on the way to the next level (data.json "level_upgrade" of their
     * level): the members they invited, the members those invited, their estimated earnings and
     * their team's orders; null where their level has no next one.
     */
    static JsonObject levelUpProgress(Store store, JsonObject user) {
        JsonObject upgrade = store.object("level_upgrade").getAsJsonObject(user.get("level").getAsString());
        if (upgrade == null) {
            return null;
        }
        int directly = 0;
        int noDirectly = 0;
        for (JsonElement element : store.list("users")) {
            JsonObject fan = element.getAsJsonObject();
            if (invitedBy(fan, user)) {
                directly++;
                for (JsonElement other : store.list("users")) {
                    noDirectly += invitedBy(other.getAsJsonObject(), fan) ? 1 : 0;
                }
            }
        }
        JsonObject progress = new JsonObject();
        progress.addProperty("level", user.get("level").getAsString());
        progress.addProperty("directlyFans", directly);
        progress.addProperty("noDirectlyFans", noDirectly);
        progress.add("estimateMoney", user.get("estimate_money"));
        progress.addProperty("teamOrder", FinanceApi.validOrders(store, user, true).size());
        progress.add("upgradeDirectlyFans", upgrade.get("directlyFans"));
        progress.add("upgradeNoDirectlyFans", upgrade.get("noDirectlyFans"));
        progress.add("upgradeEstimateMoney", upgrade.get("estimateMoney"));
        progress.add("upgradeTeamOrder", upgrade.get("teamOrder"));
        return progress;
    }

    private static boolean invitedBy(JsonObject member, JsonObject referrer) {
        return member.has("referrer") && member.get("referrer").getAsString().equals(referrer.get("invitecode").getAsString());
    }
}

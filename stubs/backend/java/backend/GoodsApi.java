/*
 * Stand-in for the app's server: the goods catalogue of data.json over the three platforms (1 JD,
 * 2 Taobao, 3 Pinduoduo): lists by category and rankings, paged, and one goods' details.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class GoodsApi {

    static void register(Store store, Map<String, BackendServer.Endpoint> endpoints) {
        endpoints.put("dml_goods/getHotGoods.do", params -> {
            List<JsonObject> goods = where(store, "platform", params.get("platformType", "1"));
            // 1: the last hours' sales, 2: today's sales (the month's count stands for it here).
            String by = params.get("rankType", "1").equals("2") ? "inOrderCount30Days" : "salesHour";
            goods.sort(Comparator.comparingLong((JsonObject g) -> g.get(by).getAsLong()).reversed());
            JsonObject data = new JsonObject();
            data.addProperty("platform", params.getInt("platformType", 1));
            data.add("list", page(goods, params.getInt("page", 1), 20));
            return Api.ok(data);
        });
        endpoints.put("dml_goods/getGoodsInfo.do", params -> {
            JsonObject goods = find(store, params.get("id", ""), params.get("skuId", ""));
            if (goods == null) {
                return Api.fail(Api.NO_DATA, "商品已下架");
            }
            JsonObject data = goods.deepCopy();
            JsonArray like = new JsonArray();
            for (JsonObject other : where(store, "class", goods.get("classId").getAsString())) {
                if (!other.get("id").equals(goods.get("id")) && like.size() < 6) {
                    like.add(other.deepCopy());
                }
            }
            data.add("likeGoodsArr", like);
            return Api.ok(data);
        });
    }

    /**
     * The goods with this id, or else with this skuId.
     */
    static JsonObject find(Store store, String id, String skuId) {
        JsonObject goods = id.isEmpty() ? null : store.find("goods", "id", id);
        return goods != null || skuId.isEmpty() ? goods : store.find("goods", "skuId", skuId);
    }

    /**
     * The goods of a category ("class", category 1 holds the recommended goods of all), of a
     * platform ("platform") or with a subsidy ("subsidy").
     */
    static List<JsonObject> where(Store store, String kind, String value) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : store.list("goods")) {
            JsonObject goods = element.getAsJsonObject();
            boolean match;
            switch (kind) {
                case "class":
                    match = value.equals("1") ? goods.get("isRecommend").getAsString().equals("1")
                            : goods.get("classId").getAsString().equals(value);
                    break;
                case "platform":
                    match = goods.get("platformType").getAsString().equals(value);
                    break;
                default:
                    match = Double.parseDouble(goods.get("subsidyMoney").getAsString()) > 0;
            }
            if (match) {
                result.add(goods);
            }
        }
        return result;
    }

    /**
     * One page (from 1) of pageSize goods; empty past the end.
     */
    static JsonArray page(List<JsonObject> goods, int page, int pageSize) {
        JsonArray result = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * pageSize; i < goods.size() && result.size() < pageSize; i++) {
            result.add(goods.get(i).deepCopy());
        }
        return result;
    }
}

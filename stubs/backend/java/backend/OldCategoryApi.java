/*
 * Stand-in for the app's server: the goods of a category for the app's older category screens
 * (goods/getTypeGoodsInfo.do), in the older rows that OldGoodsApi gives (with their price fields),
 * each also naming its platform.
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
                return Api.fail(Api.NO_DATA, "暂无数据");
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
    }
}

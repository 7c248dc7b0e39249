/*
 * Stand-in for the app's server: the goods lists reached from the home area (rankings by
 * commission and by sales, today's group buys, the flash sale by time slot) and the promotion
 * link of a JD page. The super-member gift zone's goods come from SearchApi's dml_goods/getGoods.do.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class HomeGoodsApi {
    private static final int PAGE_SIZE = 10;

    static void register(Store store, Map<String, BackendServer.Endpoint> endpoints) {
        endpoints.put("dml_goods/radio_ranking.do", params -> ranking(store, params, "estimateMoney"));
        endpoints.put("dml_goods/sale_ranking.do", params -> ranking(store, params, "inOrderCount30Days"));
        endpoints.put("dml_goods/todayPin.do", params -> {
            // Today's group buys are the Pinduoduo goods, the most joined first.
            List<JsonObject> goods = GoodsApi.where(store, "platform", "3");
            goods.sort(Comparator.comparingDouble((JsonObject g) -> g.get("inOrderCount30Days").getAsDouble()).reversed());
            return Api.ok(GoodsApi.page(goods, params.getInt("page", 1), PAGE_SIZE));
        });
        endpoints.put("dml_goods/getSeckillGoods.do", params -> {
            // Time "0" asks for the first page of every slot, a slot's time for a page of that slot.
            JsonArray times = store.list("seckill_times");
            String time = params.get("time", "0");
            JsonArray slots = new JsonArray();
            for (int slot = 0; slot < times.size(); slot++) {
                if (time.equals("0") || time.equals(times.get(slot).getAsString())) {
                    List<JsonObject> goods = new ArrayList<>();
                    for (int i = slot; i < store.list("goods").size(); i += times.size()) {
                        goods.add(store.list("goods").get(i).getAsJsonObject());
                    }
                    JsonObject item = new JsonObject();
                    item.add("time", times.get(slot));
                    item.add("data", GoodsApi.page(goods, time.equals("0") ? 1 : params.getInt("page", 1), PAGE_SIZE));
                    slots.add(item);
                }
            }
            return slots.size() == 0 ? Api.reply(Api.NO_DATA, "该场次不存在") : Api.ok(slots);
        });
        endpoints.put("other/getExtensionLink.do", params -> {
            JsonObject user = store.userByToken(params.get("token"));
            if (user == null) {
                return Api.tokenOverdue();
            }
            JsonObject data = new JsonObject();
            data.addProperty("link", "https://union-click.jd.example/jdc?e=" + user.get("invitecode").getAsString()
                    + "&to=" + URLEncoder.encode(params.get("url", ""), StandardCharsets.UTF_8));
            return Api.ok(data);
        });
    }

    /**
     * One of the five pages of all goods, the highest in the field first.
     */
    private static JsonObject ranking(Store store, Params params, String field) {
        int page = params.getInt("page", 1);
        if (page > 5) {
            return Api.reply(Api.NO_MORE_DATA, "没有更多数据");
        }
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement element : store.list("goods")) {
            goods.add(element.getAsJsonObject());
        }
        goods.sort(Comparator.comparingDouble((JsonObject g) -> g.get(field).getAsDouble()).reversed());
        return Api.ok(GoodsApi.page(goods, page, PAGE_SIZE));
    }
}

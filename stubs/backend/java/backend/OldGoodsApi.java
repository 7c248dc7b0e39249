/*
 * Stand-in for the app's server: the goods endpoints under /goods/ that the app's older screens
 * call (older search, the goods of an activity for the promotion, banner and home item pages, and
 * a goods' promotion link). Their rows carry the older price fields (wlPrice, oldPrice, oriPrice,
 * pingouPrice, ygMoney, inOrderCount) beside the current ones, computed from the catalogue.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class OldGoodsApi {
    /** The page size where the request names none. */
    static final int PAGE_SIZE = 10;

    static void register(Store store, Map<String, BackendServer.Endpoint> endpoints) {
        endpoints.put("goods/searchGoodsInfo.do", params -> {
            String search = params.get("search", "").trim().toLowerCase(Locale.ROOT);
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement element : store.list("goods")) {
                JsonObject one = element.getAsJsonObject();
                if (!search.isEmpty() && (one.get("skuName").getAsString().toLowerCase(Locale.ROOT).contains(search)
                        || one.get("shopName").getAsString().toLowerCase(Locale.ROOT).contains(search))) {
                    goods.add(one);
                }
            }
            JsonArray rows = rows(goods, params, PAGE_SIZE);
            if (rows.size() == 0) {
                return Api.reply(Api.NO_DATA, "没有找到相关商品");
            }
            JsonObject data = new JsonObject();
            data.add("dataRows", rows);
            return Api.ok(data);
        });
        endpoints.put("goods/getGoodsInfo.do", params -> {
            JsonArray rows = rows(activityGoods(store, params.get("type", "")), params, PAGE_SIZE);
            if (rows.size() == 0) {
                return Api.reply(Api.NO_DATA, "暂无数据");
            }
            // The promotion pages, which name their page size, read the rows as data.list; the
            // home item pages read data itself as the rows.
            if (params.get("pnum") == null) {
                return Api.ok(rows);
            }
            JsonObject data = new JsonObject();
            data.add("list", rows);
            return Api.ok(data);
        });
        endpoints.put("goods/getBannerGoods.do", params -> {
            List<JsonObject> goods = activityGoods(store, params.get("gid", ""));
            if (goods.isEmpty()) {
                return Api.reply(Api.NO_DATA, "活动已结束");
            }
            // The banner's goods come in one page.
            JsonObject data = new JsonObject();
            data.add("list", rows(goods, params, goods.size()));
            return Api.ok(data);
        });
        endpoints.put("goods/getLink.do", params -> {
            JsonObject user = store.userByToken(params.get("token"));
            if (user == null) {
                return Api.tokenOverdue();
            }
            JsonObject goods = store.find("goods", "id", params.get("gid", ""));
            if (goods == null) {
                return Api.reply(Api.NO_DATA, "商品已下架");
            }
            JsonObject data = new JsonObject();
            data.addProperty("link", GoodsApi.link(goods, user));
            return Api.ok(data);
        });
    }

    /**
     * The goods of an activity of data.json, in its order; none for an unknown activity.
     */
    private static List<JsonObject> activityGoods(Store store, String id) {
        List<JsonObject> goods = new ArrayList<>();
        JsonObject activity = store.find("goods_activities", "id", id);
        if (activity != null) {
            for (JsonElement goodsId : activity.getAsJsonArray("goods")) {
                goods.add(store.find("goods", "id", goodsId.getAsString()));
            }
        }
        return goods;
    }

    /**
     * One page (of pnum goods, else of pageSize) of the goods in the asked order, each with the older price fields. Order type 2
     * sorts by price (low first), 3 by sales (high first); order 1 asks for ascending and 2 for
     * descending. With order type 1, the order is the filter's item: 2 and 3 the highest
     * commission, 4 and 5 the smallest and the largest coupon.
     */
    static JsonArray rows(List<JsonObject> goods, Params params, int pageSize) {
        List<JsonObject> sorted = new ArrayList<>(goods);
        String orderBy = params.get("orderBy", "");
        Comparator<JsonObject> order = null;
        switch (params.get("orderType", "1")) {
            case "2":
                order = "2".equals(orderBy) ? number("extensionPrice").reversed() : number("extensionPrice");
                break;
            case "3":
                order = "1".equals(orderBy) ? number("inOrderCount30Days") : number("inOrderCount30Days").reversed();
                break;
            default:
                if ("2".equals(orderBy) || "3".equals(orderBy)) {
                    order = number("estimateMoney").reversed();
                } else if ("4".equals(orderBy) || "5".equals(orderBy)) {
                    order = "4".equals(orderBy) ? number("discount") : number("discount").reversed();
                }
        }
        if (order != null) {
            sorted.sort(order);
        }
        JsonArray rows = GoodsApi.page(sorted, params.getInt("page", 1), params.getInt("pnum", pageSize));
        for (JsonElement row : rows) {
            JsonObject one = row.getAsJsonObject();
            String type = one.get("goodsType").getAsString();
            // The older API has no type 0: a goods without a coupon is a promotion-price goods.
            if (type.equals("0")) {
                one.addProperty("goodsType", type = "2");
            }
            // 1 coupon and 3 group-buy goods show the listed price beside the coupon or the
            // group-buy price; the others show the promotion price.
            one.add("wlPrice", one.get(type.equals("1") || type.equals("3") ? "originalPrice" : "extensionPrice"));
            one.add("oldPrice", one.get("originalPrice"));
            one.add("oriPrice", one.get("originalPrice"));
            one.add("pingouPrice", one.get("extensionPrice"));
            one.add("ygMoney", one.get("estimateMoney"));
            one.add("inOrderCount", one.get("inOrderCount30Days"));
        }
        return rows;
    }

    private static Comparator<JsonObject> number(String field) {
        return Comparator.comparingDouble(goods -> Double.parseDouble(goods.get(field).getAsString()));
    }
}

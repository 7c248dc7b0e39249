/*
 * Stand-in for the app's server: the "发圈" posts (hot goods with their share texts, marketing
 * materials) and the community pages (growth guide, classes).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class CommunityApi {

    static void register(Store store, Map<String, BackendServer.Endpoint> endpoints) {
        endpoints.put("make/make/getBoomGoods.do", params -> {
            // platformType "0" is the daily list over all platforms.
            String platform = params.get("platformType", "0");
            List<JsonObject> posts = new ArrayList<>();
            for (JsonElement element : store.list("boom_posts")) {
                JsonObject post = element.getAsJsonObject();
                JsonObject goods = store.find("goods", "id", post.get("goodsId").getAsString());
                if (!platform.equals("0") && !goods.get("platformType").getAsString().equals(platform)) {
                    continue;
                }
                JsonObject item = post.deepCopy();
                item.remove("goodsId");
                for (String field : new String[]{"skuId", "owner", "skuName", "platformType", "isTmall", "isJx"}) {
                    item.add(field, goods.get(field));
                }
                item.add("img_list", goods.get("imgArr").deepCopy());
                JsonObject info = new JsonObject();
                info.add("gid", goods.get("id"));
                for (String field : new String[]{"skuId", "skuName", "imgUrl", "owner", "goodsType", "discount",
                        "extensionPrice", "originalPrice", "estimateMoney"}) {
                    info.add(field, goods.get(field));
                }
                info.addProperty("platformType", goods.get("platformType").getAsString());
                item.add("goodsInfo", info);
                posts.add(item);
            }
            return list(GoodsApi.page(posts, params.getInt("page", 1), 10));
        });
        endpoints.put("make/make/getMaterial.do", params -> {
            List<JsonObject> materials = new ArrayList<>();
            for (JsonElement element : store.list("materials")) {
                if (element.getAsJsonObject().get("type").getAsString().equals(params.get("type", "0"))) {
                    materials.add(element.getAsJsonObject());
                }
            }
            return list(GoodsApi.page(materials, params.getInt("page", 1), 10));
        });
        endpoints.put("make/make/getStrategy.do", params -> Api.ok(store.list("strategies").deepCopy()));
        endpoints.put("make/make/getSchool.do", params -> {
            JsonObject school = store.object("school").deepCopy();
            List<JsonObject> courses = new ArrayList<>();
            for (JsonElement course : school.getAsJsonArray("courseList")) {
                courses.add(course.getAsJsonObject());
            }
            school.add("courseList", GoodsApi.page(courses, params.getInt("page", 1), params.getInt("pnum", 10)));
            JsonObject data = new JsonObject();
            data.add("data", school);
            return Api.ok(data);
        });
    }

    /**
     * A page of a list: {"list": [...]}; past the end the list is empty.
     */
    private static JsonObject list(JsonArray page) {
        JsonObject data = new JsonObject();
        data.add("list", page);
        return Api.ok(data);
    }
}

/*
 * Stand-in for the app's server: the goods catalogue of data.json over the three platforms (1 JD,
 * 2 Taobao, 3 Pinduoduo): lists by category and rankings, paged, and one goods' details (a signed-in
 * user's view goes into the browse history); the user's promotion links of a goods (JD link, Taobao
 * password, PDD link) once the user has authorised Taobao / bound PDD, its share texts and
 * mini-program code, and the users' reports of goods errors.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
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
                return Api.reply(Api.NO_DATA, "商品已下架");
            }
            JsonObject data = goods.deepCopy();
            JsonArray like = new JsonArray();
            for (JsonObject other : where(store, "class", goods.get("classId").getAsString())) {
                if (!other.get("id").equals(goods.get("id")) && like.size() < 6) {
                    like.add(other.deepCopy());
                }
            }
            data.add("likeGoodsArr", like);
            JsonObject user = store.userByToken(params.get("token"));
            if (user != null) {
                viewed(store, user, goods);
            }
            return Api.ok(data);
        });
        endpoints.put("member/tbk/getRelationId.do", params -> {
            JsonObject user = store.userByToken(params.get("token"));
            if (user == null) {
                return Api.tokenOverdue();
            }
            JsonObject data = new JsonObject();
            data.addProperty("relation_id", auth(store, user).get("relation_id").getAsString());
            return Api.ok(data);
        });
        endpoints.put("member/pdd/checkBind.do", params -> {
            JsonObject user = store.userByToken(params.get("token"));
            if (user == null) {
                return Api.tokenOverdue();
            }
            JsonObject data = new JsonObject();
            data.add("is_bind", auth(store, user).get("pdd_bind"));
            return Api.ok(data);
        });
        endpoints.put("dml_goods/getExtensionLink.do", params -> {
            JsonObject user = store.userByToken(params.get("token"));
            JsonObject goods = find(store, "", params.get("skuid", "-"));
            if (user == null) {
                return Api.tokenOverdue();
            }
            if (goods == null) {
                return Api.reply(Api.NO_DATA, "商品已下架");
            }
            JsonObject data = new JsonObject();
            data.addProperty("link", link(goods, user));
            return Api.ok(data);
        });
        endpoints.put("tb_goods/getTpwd.do", params -> {
            JsonObject user = store.userByToken(params.get("token"));
            JsonObject goods = find(store, "", params.get("skuid", "-"));
            if (user == null) {
                return Api.tokenOverdue();
            }
            if (goods == null) {
                return Api.reply(Api.NO_DATA, "商品已下架");
            }
            if (!authorised(store, user, goods)) {
                return unauthorised(goods);
            }
            JsonObject data = new JsonObject();
            String password = password(goods, user);
            data.addProperty("password_simple", password);
            data.addProperty("model", "【" + goods.get("skuName").getAsString() + "】复制这条信息" + password + "，打开手机淘宝即可领券下单");
            data.addProperty("shareUrl", link(goods, user));
            data.addProperty("tbkUrl", link(goods, user));
            return Api.ok(data);
        });
        endpoints.put("pdd_goods/getLink.do", params -> {
            JsonObject user = store.userByToken(params.get("token"));
            JsonObject goods = find(store, "", params.get("skuid", "-"));
            if (user == null) {
                return Api.tokenOverdue();
            }
            if (goods == null) {
                return Api.reply(Api.NO_DATA, "商品已下架");
            }
            if (!authorised(store, user, goods)) {
                return unauthorised(goods);
            }
            JsonObject data = new JsonObject();
            data.addProperty("mobile_short_url", link(goods, user));
            data.addProperty("schema_url", "pinduoduo://com.xunmeng.pinduoduo/duo_coupon_landing.html?goods_id="
                    + goods.get("skuId").getAsString() + "&pid=" + user.get("id").getAsString());
            return Api.ok(data);
        });
        endpoints.put("dml_goods/getShareInfo.do", params -> {
            JsonObject user = store.userByToken(params.get("token"));
            JsonObject goods = find(store, "", params.get("skuId", "-"));
            if (user == null) {
                return Api.tokenOverdue();
            }
            if (goods == null) {
                return Api.reply(Api.NO_DATA, "商品已下架");
            }
            if (!authorised(store, user, goods)) {
                return unauthorised(goods);
            }
            boolean taobao = goods.get("platformType").getAsInt() == 2;
            JsonObject data = new JsonObject();
            data.addProperty("share_link", link(goods, user));
            data.addProperty("tb_link", taobao ? link(goods, user) : "");
            data.addProperty("tb_key", taobao ? password(goods, user) : "");
            data.addProperty("share_invite", "邀请码：" + user.get("invitecode").getAsString() + "，注册领新人福利");
            data.addProperty("share_recommend", goods.get("recommend").getAsString());
            // The text for the comment under a Moments post: the password or the link.
            data.addProperty("share_friend_txt", taobao ? "【淘口令】" + password(goods, user) : "【下单链接】" + link(goods, user));
            data.add("share_img", new JsonArray());
            JsonObject info = new JsonObject();
            for (String field : new String[]{"imgArr", "skuName", "originalPrice", "extensionPrice"}) {
                info.add(field, goods.get(field).deepCopy());
            }
            info.addProperty("platformType", goods.get("platformType").getAsString());
            info.add("shareMoney", goods.get("estimateMoney"));
            data.add("good_info", info);
            return Api.ok(data);
        });
        endpoints.put("mini_program/getCode.do", params -> {
            JsonObject user = store.userByToken(params.get("token"));
            if (user == null) {
                return Api.tokenOverdue();
            }
            // The scene is "invite code&skuId&platform": the code opens that goods for the invitee.
            String[] scene = params.get("scene", "").split("&");
            if (scene.length != 3 || find(store, "", scene[1]) == null) {
                return Api.reply(Api.NO_DATA, "商品已下架");
            }
            JsonObject data = new JsonObject();
            data.addProperty("fileUrl", "https://cdn.example/img/minicode/" + String.join("-", scene) + ".png");
            return Api.ok(data);
        });
        endpoints.put("dml_goods/goodsErrorType.do", params -> Api.ok(store.list("goods_error_types").deepCopy()));
        endpoints.put("dml_goods/referGoodsError.do", params -> {
            JsonObject user = store.userByToken(params.get("token"));
            JsonObject goods = find(store, "", params.get("skuId", "-"));
            if (user == null) {
                return Api.tokenOverdue();
            }
            if (goods == null) {
                return Api.reply(Api.NO_DATA, "商品已下架");
            }
            if (store.find("goods_error_types", "type", params.get("type", "-")) == null) {
                return Api.reply(10060, "请选择纠错类型");
            }
            JsonObject report = new JsonObject();
            report.add("userId", user.get("id"));
            report.add("goodsId", goods.get("id"));
            report.addProperty("type", params.get("type"));
            report.addProperty("content", params.get("content", ""));
            store.list("goods_error_reports").add(report);
            return Api.reply(Api.OK, "提交成功");
        });
    }

    /**
     * The browse history keeps one entry a day for each goods a user views, the latest first.
     */
    private static synchronized void viewed(Store store, JsonObject user, JsonObject goods) {
        String today = LocalDate.now().toString();
        JsonArray history = store.list("browse_history");
        for (int i = history.size() - 1; i >= 0; i--) {
            JsonObject entry = history.get(i).getAsJsonObject();
            if (entry.get("userId").equals(user.get("id")) && entry.get("goodsId").equals(goods.get("id"))
                    && entry.get("date").getAsString().equals(today)) {
                history.remove(i);
            }
        }
        JsonObject entry = new JsonObject();
        entry.add("userId", user.get("id"));
        entry.add("goodsId", goods.get("id"));
        entry.addProperty("date", today);
        entry.addProperty("time", System.currentTimeMillis() / 1000);
        history.add(entry);
    }

    /**
     * The user's authorisations: the Taobao relation id ("" before the Taobao authorisation) and
     * whether the PDD account is bound (1).
     */
    static JsonObject auth(Store store, JsonObject user) {
        JsonObject auth = store.object("platform_auth").getAsJsonObject(user.get("id").getAsString());
        if (auth == null) {
            auth = new JsonObject();
            auth.addProperty("relation_id", "");
            auth.addProperty("pdd_bind", 0);
        }
        return auth;
    }

    /**
     * Whether the user may have links of the goods' platform: Taobao needs the Taobao
     * authorisation, PDD the bound account, JD nothing.
     */
    private static boolean authorised(Store store, JsonObject user, JsonObject goods) {
        switch (goods.get("platformType").getAsInt()) {
            case 2:
                return !auth(store, user).get("relation_id").getAsString().isEmpty();
            case 3:
                return auth(store, user).get("pdd_bind").getAsInt() == 1;
            default:
                return true;
        }
    }

    private static JsonObject unauthorised(JsonObject goods) {
        return goods.get("platformType").getAsInt() == 2 ? Api.reply(SearchApi.TAOBAO_UNAUTHORISED, "请先完成淘宝授权") : Api.reply(SearchApi.PDD_UNAUTHORISED, "请先完成拼多多授权");
    }

    /**
     * The user's promotion link of the goods on its platform.
     */
    static String link(JsonObject goods, JsonObject user) {
        String host = new String[]{"u.jd", "s.click.taobao", "p.pinduoduo"}[goods.get("platformType").getAsInt() - 1];
        return "https://" + host + ".example/" + goods.get("skuId").getAsString() + "?uid=" + user.get("id").getAsString();
    }

    /**
     * The Taobao password of the user's link.
     */
    private static String password(JsonObject goods, JsonObject user) {
        long code = goods.get("skuId").getAsLong() * 100003 + user.get("id").getAsLong();
        return "￥" + Long.toString(code, 36).toUpperCase(Locale.ROOT) + "￥";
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

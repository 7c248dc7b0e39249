/*
 * Stand-in for the app's server: goods search (hot words, suggestions, results), the goods lists
 * of a category or of a channel ("systype"), the banner activity and subsidy lists, theme pages,
 * the coupon list, link conversion with the Taobao / Pinduoduo authorisation it needs, failed
 * link reports and the texts of the conversion screen.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class SearchApi {
    static final int PAGE_SIZE = 6;
    static final int NO_LINK = 40010;
    static final int TAOBAO_UNAUTHORISED = 70007;
    static final int PDD_UNAUTHORISED = 70008;
    private static final Pattern URL = Pattern.compile("https?://[\\w\\-.]+(/[\\w\\-./?=&%#]*)?");

    static void register(Store store, Map<String, BackendServer.Endpoint> endpoints) {
        endpoints.put("other/getHotWordNew.do", params -> {
            JsonObject search = store.object("search");
            JsonArray words = new JsonArray();
            for (JsonElement word : search.getAsJsonObject("hot_words").getAsJsonArray(params.get("platformType", "1"))) {
                JsonObject item = new JsonObject();
                item.add("word", word);
                words.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("image", search.get("hot_image"));
            data.add("list", words);
            return Api.ok(data);
        });
        endpoints.put("other/getSearchSuggestion.do", params -> {
            // The names of goods and the hot words that hold the typed text, at most 10.
            String text = params.get("text", "").trim().toLowerCase(Locale.ROOT);
            List<String> names = new ArrayList<>();
            for (Map.Entry<String, JsonElement> words : store.object("search").getAsJsonObject("hot_words").entrySet()) {
                for (JsonElement word : words.getValue().getAsJsonArray()) {
                    names.add(word.getAsString());
                }
            }
            for (JsonElement goods : store.list("goods")) {
                names.add(goods.getAsJsonObject().get("skuName").getAsString());
            }
            JsonArray suggestions = new JsonArray();
            names.stream().filter(name -> !text.isEmpty() && name.toLowerCase(Locale.ROOT).contains(text))
                    .distinct().limit(10).forEach(suggestions::add);
            return Api.ok(suggestions);
        });
        endpoints.put("goods/getGoods.do", params -> {
            String name = params.get("likeName", "").toLowerCase(Locale.ROOT);
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement element : store.list("goods")) {
                if (element.getAsJsonObject().get("skuName").getAsString().toLowerCase(Locale.ROOT).contains(name)) {
                    goods.add(element.getAsJsonObject());
                }
            }
            return goodsList(goods, params);
        });
        // Api type 1: the goods named by skuId, or a channel's goods, or a category's.
        endpoints.put("dml_goods/getGoods.do", params -> {
            List<JsonObject> goods;
            if (!params.get("gids", "").isEmpty()) {
                goods = new ArrayList<>();
                for (String skuId : params.get("gids").split(",")) {
                    JsonObject one = store.find("goods", "skuId", skuId.trim());
                    if (one != null) {
                        goods.add(one);
                    }
                }
            } else if (!params.get("systype_id", "").isEmpty()) {
                goods = systypeGoods(store, params.get("systype_id"));
            } else {
                goods = GoodsApi.where(store, "class", params.get("cid", "1"));
            }
            return goodsList(goods, params);
        });
        endpoints.put("dml_goods/getTypeGoods.do", params -> goodsList(GoodsApi.where(store, "class", params.get("cid", "1")), params));
        endpoints.put("dml_goods/getSysTypeGoods.do", params -> {
            JsonObject systype = store.find("systypes", "id", params.get("id", ""));
            if (systype == null) {
                return Api.reply(Api.NO_DATA, "活动已结束");
            }
            return bannerGoods(systype, systypeGoods(store, systype.get("id").getAsString()), params);
        });
        endpoints.put("dml_goods/getSubsidyGoods.do", params ->
                bannerGoods(store.object("subsidy_activity"), GoodsApi.where(store, "subsidy", null), params));
        endpoints.put("other/themenew.do", params -> theme(store, params.get("id", "")));
        endpoints.put("couponshow/list.do", params -> {
            List<JsonObject> coupons = new ArrayList<>();
            for (JsonElement coupon : store.list("coupons")) {
                coupons.add(coupon.getAsJsonObject());
            }
            JsonArray page = GoodsApi.page(coupons, params.getInt("page", 1), PAGE_SIZE);
            if (page.size() == 0) {
                return Api.reply(Api.NO_DATA, "暂无数据");
            }
            JsonObject data = new JsonObject();
            data.add("list", page);
            return Api.ok(data);
        });
        endpoints.put("other/getViewText.do", params -> Api.ok(store.object("view_text").deepCopy()));
        endpoints.put("dml_goods/dmlUrlEncode.do", params -> urlEncode(store, params));
        endpoints.put("dml_goods/errorLink.do", params -> {
            JsonObject user = store.userByToken(params.get("token"));
            if (user == null) {
                return Api.tokenOverdue();
            }
            JsonObject report = new JsonObject();
            report.add("userId", user.get("id"));
            report.addProperty("content", params.get("content", ""));
            store.list("link_reports").add(report);
            return Api.reply(Api.OK, "提交成功");
        });
        endpoints.put("member/pdd/getBindLink.do", params -> {
            JsonObject user = store.userByToken(params.get("token"));
            if (user == null) {
                return Api.tokenOverdue();
            }
            JsonObject data = new JsonObject();
            data.addProperty("mobile_short_url", "https://h5.app.example/pdd/bind.html?uid=" + user.get("id").getAsString());
            data.addProperty("schema_url", "");
            return Api.ok(data);
        });
    }

    /**
     * A channel's goods: the ones it lists, or all goods when it lists none.
     */
    private static List<JsonObject> systypeGoods(Store store, String id) {
        JsonObject systype = store.find("systypes", "id", id);
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement element : store.list("goods")) {
            JsonObject one = element.getAsJsonObject();
            if (systype == null || !systype.has("goods") || systype.getAsJsonArray("goods").contains(one.get("id"))) {
                goods.add(one);
            }
        }
        return goods;
    }

    /**
     * One page of the goods of the platform tab (all platforms when none is asked) after the
     * switches (coupon and gift; JD's own shops and Jingxi for JD goods, Tmall for the others), in
     * the asked order. "platform" 1 tells the app to show the platform tabs, "jd_field" the
     * switches and "jd_order" the sort bar.
     */
    private static JsonObject goodsList(List<JsonObject> goods, Params params) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject one : goods) {
            boolean jd = one.get("platformType").getAsInt() == 1;
            if (!one.get("platformType").getAsString().equals(params.get("platformType", one.get("platformType").getAsString()))
                    || (jd && params.get("owner", "0").equals("1") && !one.get("owner").getAsString().equals("g"))
                    || (jd && params.get("jx", "0").equals("1") && !one.get("isJx").getAsString().equals("1"))
                    || (!jd && params.get("isTmall", "0").equals("1") && !one.get("isTmall").getAsString().equals("1"))
                    || (params.get("coupon", "0").equals("1") && Double.parseDouble(one.get("discount").getAsString()) <= 0)
                    || (params.get("isGift", "0").equals("1") && !one.get("isGift").getAsString().equals("1"))) {
                continue;
            }
            result.add(one);
        }
        sort(result, params.get("type", "1"), params.get("mode", "1"));
        int page = params.getInt("page", 1);
        JsonArray list = GoodsApi.page(result, page, PAGE_SIZE);
        if (list.size() == 0) {
            return Api.reply(Api.NO_DATA, "暂无数据");
        }
        JsonObject data = new JsonObject();
        data.addProperty("jd_field", "1");
        data.addProperty("jd_order", "1");
        data.addProperty("platform", 1);
        data.add("list", list);
        JsonObject answer = Api.ok(data);
        answer.addProperty("upage", String.valueOf(page));
        return answer;
    }

    /**
     * type 2 commission, 3 coupon, 4 price, 5 sales, 6 commission rate, else as listed; mode 2
     * ascending, else descending.
     */
    private static void sort(List<JsonObject> goods, String type, String mode) {
        Comparator<JsonObject> order;
        switch (type) {
            case "2":
                order = Comparator.comparingDouble(g -> number(g, "estimateMoney"));
                break;
            case "3":
                order = Comparator.comparingDouble(g -> number(g, "discount"));
                break;
            case "4":
                order = Comparator.comparingDouble(g -> number(g, "extensionPrice"));
                break;
            case "5":
                order = Comparator.comparingDouble(g -> number(g, "inOrderCount30Days"));
                break;
            case "6":
                order = Comparator.comparingDouble(g -> number(g, "estimateMoney") / number(g, "extensionPrice"));
                break;
            default:
                return;
        }
        goods.sort(mode.equals("2") ? order : order.reversed());
    }

    private static double number(JsonObject goods, String field) {
        return Double.parseDouble(goods.get(field).getAsString());
    }

    /**
     * A banner activity: its banner (title, rules, picture, share texts) and a page of its goods.
     */
    private static JsonObject bannerGoods(JsonObject activity, List<JsonObject> goods, Params params) {
        sort(goods, params.get("t_mode", "1"), params.get("mode", "1"));
        JsonArray list = GoodsApi.page(goods, params.getInt("page", 1), PAGE_SIZE);
        if (list.size() == 0) {
            return Api.reply(Api.NO_DATA, "暂无数据");
        }
        JsonObject banner = new JsonObject();
        for (String field : new String[]{"title", "detail", "imgurl", "share_title", "share_depict", "share_img"}) {
            banner.add(field, activity.get(field));
        }
        JsonObject data = new JsonObject();
        data.addProperty("jd_order", "1");
        data.add("banner", banner);
        data.add("list", list);
        return Api.ok(data);
    }

    /**
     * A theme's activities by their time: running (status 1), not started (2) and ended (3).
     */
    private static JsonObject theme(Store store, String id) {
        JsonObject theme = store.find("themes", "id", id);
        if (theme == null) {
            return Api.reply(Api.NO_DATA, "活动已结束");
        }
        long now = System.currentTimeMillis() / 1000;
        JsonObject lists = new JsonObject();
        String[] names = {"onstart", "unstart", "onend"};
        for (String name : names) {
            lists.add(name, new JsonArray());
        }
        for (JsonElement element : theme.getAsJsonArray("activities")) {
            JsonObject activity = element.getAsJsonObject().deepCopy();
            int status = now < activity.get("starttime").getAsLong() ? 2 : now < activity.get("endtime").getAsLong() ? 1 : 3;
            activity.addProperty("status", status);
            lists.getAsJsonArray(names[status == 1 ? 0 : status == 2 ? 1 : 2]).add(activity);
        }
        JsonObject data = new JsonObject();
        JsonObject head = new JsonObject();
        for (String field : new String[]{"img", "taste_url", "bg_color"}) {
            head.add(field, theme.get(field));
        }
        data.add("theme", head);
        data.add("image", theme.get("image").deepCopy());
        data.add("list", lists);
        return Api.ok(data);
    }

    /**
     * Converts each goods link of the text into the user's promotion link. Taobao links need the
     * user's Taobao authorisation (a relation id), Pinduoduo links the Pinduoduo binding. Links
     * that are no goods of the catalogue are listed as failed.
     */
    private static JsonObject urlEncode(Store store, Params params) {
        JsonObject user = store.userByToken(params.get("token"));
        if (user == null) {
            return Api.tokenOverdue();
        }
        String content = params.get("content", "");
        List<String> urls = new ArrayList<>();
        Matcher matcher = URL.matcher(content);
        while (matcher.find()) {
            urls.add(matcher.group());
        }
        if (urls.isEmpty()) {
            return Api.reply(NO_LINK, "未识别到商品链接，请检查后重试");
        }
        for (String url : urls) {
            int platform = platformOf(url);
            if (platform == 2 && GoodsApi.auth(store, user).get("relation_id").getAsString().isEmpty()) {
                return Api.reply(TAOBAO_UNAUTHORISED, "请先完成淘宝授权");
            }
            if (platform == 3 && GoodsApi.auth(store, user).get("pdd_bind").getAsInt() != 1) {
                return Api.reply(PDD_UNAUTHORISED, "请先完成拼多多授权");
            }
        }
        JsonArray errors = new JsonArray();
        JsonObject first = null;
        String firstLink = "";
        for (String url : urls) {
            JsonObject goods = null;
            for (JsonElement element : store.list("goods")) {
                JsonObject one = element.getAsJsonObject();
                if (url.contains(one.get("skuId").getAsString()) && one.get("platformType").getAsInt() == platformOf(url)) {
                    goods = one;
                }
            }
            if (goods == null) {
                JsonObject error = new JsonObject();
                error.addProperty("msg", "该链接不是可推广的商品");
                error.addProperty("link", url);
                errors.add(error);
                continue;
            }
            String link = "https://s.coupon.example/" + goods.get("platformType").getAsString() + "/" + goods.get("skuId").getAsString()
                    + "?uid=" + user.get("id").getAsString();
            content = content.replace(url, link);
            if (first == null) {
                first = goods;
                firstLink = link;
            }
        }
        JsonObject data = new JsonObject();
        data.add("error_link", errors);
        data.addProperty("content", content);
        data.addProperty("link", firstLink);
        JsonObject answer;
        if (first == null) {
            answer = Api.reply(NO_LINK, "转链失败");
        } else {
            data.add("good_id", first.get("id"));
            data.add("goods_info", first.deepCopy());
            answer = Api.ok(null);
        }
        answer.add("data", data);
        return answer;
    }

    /**
     * 1 JD, 2 Taobao / Tmall, 3 Pinduoduo, 0 another site.
     */
    private static int platformOf(String url) {
        String host = url.replaceFirst("https?://", "").split("/")[0];
        if (host.endsWith("jd.com")) {
            return 1;
        }
        if (host.endsWith("taobao.com") || host.endsWith("tmall.com")) {
            return 2;
        }
        return host.endsWith("yangkeduo.com") || host.endsWith("pinduoduo.com") ? 3 : 0;
    }
}

/*
 * Stand-in for the app's server: the profile side of a user's account: settings (order privacy,
 * WeChat unbinding, the Alipay account that the withdrawal page shows), the mobile number change,
 * feedback, customer service, messages, the browse history (the goods details record the views)
 * and the robot groups that goods are added to.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

class ProfileApi {
    static final int FEEDBACK_PAGE = 10;
    static final int HISTORY_DAYS_PAGE = 2;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    interface UserEndpoint {
        JsonElement answer(JsonObject user, Params params) throws Exception;
    }

    static void register(Store store, Map<String, BackendServer.Endpoint> endpoints) {
        // The seeded browse history is dated from today, as if the user had viewed the goods then.
        for (JsonElement element : store.list("browse_history")) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.has("days_ago")) {
                entry.addProperty("date", LocalDate.now().minusDays(entry.remove("days_ago").getAsInt()).toString());
            }
        }
        put(endpoints, store, "dmluser/userSetting.do", (user, params) -> {
            JsonObject data = new JsonObject();
            data.addProperty("picurl", text(user, "picurl"));
            data.addProperty("level", text(user, "level"));
            data.addProperty("unionId", text(user, "unionId"));
            data.addProperty("alipay", text(user, "alipay").isEmpty() ? 0 : 1);
            data.addProperty("wx", text(user, "unionId").isEmpty() ? 0 : 1);
            data.addProperty("order_private", text(user, "order_private").isEmpty() ? "0" : text(user, "order_private"));
            data.addProperty("operator_info", text(user, "operator_info").isEmpty() ? "0" : text(user, "operator_info"));
            data.addProperty("isfirm", text(user, "isfirm").isEmpty() ? "0" : text(user, "isfirm"));
            return Api.ok(data);
        });
        put(endpoints, store, "dmluser/orderPrivate.do", (user, params) -> {
            String type = params.get("type", "");
            if (!type.equals("0") && !type.equals("1")) {
                return Api.reply(10019, "参数错误");
            }
            user.addProperty("order_private", type);
            return Api.reply(Api.OK, type.equals("1") ? "订单隐私已开启" : "订单隐私已关闭");
        });
        put(endpoints, store, "dmluser/cleanOpenId.do", (user, params) -> {
            user.addProperty("openid", "");
            user.addProperty("unionId", "");
            return Api.reply(Api.OK, "解绑成功");
        });
        put(endpoints, store, "dmluser/setAlipay.do", (user, params) -> {
            if (params.get("fullname", "").trim().isEmpty() || params.get("alipay", "").trim().isEmpty()) {
                return Api.reply(10023, "请填写支付宝账号和真实姓名");
            }
            if (!store.checkSmsCode(text(user, "mobile"), params.get("code"))) {
                return Api.reply(10013, "验证码错误");
            }
            user.addProperty("alipay", params.get("alipay").trim());
            user.addProperty("fullname", params.get("fullname").trim());
            return Api.reply(Api.OK, "支付宝绑定成功");
        });
        put(endpoints, store, "dmluser/checkMobile.do", (user, params) -> {
            String mobile = params.get("mobile", "");
            if (!mobile.equals(text(user, "mobile"))) {
                return Api.reply(10024, "请输入当前绑定的手机号");
            }
            return store.checkSmsCode(mobile, params.get("code")) ? Api.reply(Api.OK, "验证成功")
                    : Api.reply(10013, "验证码错误");
        });
        put(endpoints, store, "dmluser/updateMobile.do", (user, params) -> {
            String mobile = params.get("mobile", "");
            if (store.find("users", "mobile", mobile) != null) {
                return Api.reply(UserApi.MOBILE_REGISTERED, "你的手机号码已被注册");
            }
            if (!store.checkSmsCode(mobile, params.get("code"))) {
                return Api.reply(10013, "验证码错误");
            }
            user.addProperty("mobile", mobile);
            return Api.reply(Api.OK, "手机号修改成功");
        });
        registerFeedback(store, endpoints);
        put(endpoints, store, "member/member/index.do", (user, params) -> {
            // Everyone has the exclusive service; members above level 1 also have an operating teacher.
            JsonObject service = store.object("customer_service");
            JsonObject operate = new JsonObject();
            operate.add("vx", service.get("vx"));
            operate.add("vx_img", service.get("vx_img"));
            boolean member = Integer.parseInt(text(user, "level")) > 1;
            operate.addProperty("wx_alias", member ? service.get("wx_alias").getAsString() : "");
            operate.addProperty("wx_img", member ? service.get("wx_img").getAsString() : "");
            JsonObject info = new JsonObject();
            info.addProperty("username", text(user, "username"));
            info.addProperty("level", text(user, "level"));
            info.addProperty("picurl", text(user, "picurl"));
            info.addProperty("levelName", text(user, "level_name"));
            JsonObject data = new JsonObject();
            data.add("operate", operate);
            data.add("userInfo", info);
            data.add("levelUpProgress", OldCategoryApi.levelUpProgress(store, user));
            return Api.ok(data);
        });
        registerMessages(store, endpoints);
        registerHistory(store, endpoints);
    }

    private static void registerFeedback(Store store, Map<String, BackendServer.Endpoint> endpoints) {
        // The red dot: a reply the user has not seen yet in the feedback list.
        put(endpoints, store, "advise/adviseStatus.do", (user, params) -> {
            boolean unseen = false;
            for (JsonObject advise : feedback(store, user)) {
                unseen |= !text(advise, "recontent").isEmpty() && !advise.has("seen");
            }
            JsonObject data = new JsonObject();
            data.addProperty("status", unseen);
            return Api.ok(data);
        });
        put(endpoints, store, "advise/createAdvise.do", (user, params) -> {
            String content = params.get("content", "").trim();
            if (content.length() < 20) {
                return Api.reply(10025, "至少输入20个字符");
            }
            JsonObject advise = new JsonObject();
            advise.add("user", user.get("id"));
            advise.addProperty("content", content);
            advise.addProperty("subtime", LocalDateTime.now().format(TIME));
            advise.addProperty("status", "0");
            advise.addProperty("recontent", "");
            advise.addProperty("restime", "");
            store.list("feedback").add(advise);
            return Api.reply(Api.OK, "提交成功");
        });
        put(endpoints, store, "advise/adviseList.do", (user, params) -> {
            List<JsonObject> mine = feedback(store, user);
            mine.sort((a, b) -> text(b, "subtime").compareTo(text(a, "subtime")));
            int page = params.getInt("page", 1);
            JsonObject data = new JsonObject();
            data.add("list", GoodsApi.page(mine, page, FEEDBACK_PAGE));
            for (int i = (Math.max(page, 1) - 1) * FEEDBACK_PAGE; i < Math.min(page * FEEDBACK_PAGE, mine.size()); i++) {
                if (!text(mine.get(i), "recontent").isEmpty()) {
                    mine.get(i).addProperty("seen", true);
                }
            }
            return Api.ok(data);
        });
    }

    private static List<JsonObject> feedback(Store store, JsonObject user) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement element : store.list("feedback")) {
            if (element.getAsJsonObject().get("user").getAsString().equals(user.get("id").getAsString())) {
                mine.add(element.getAsJsonObject());
            }
        }
        return mine;
    }

    /**
     * Messages go to every user; each user keeps the ids of those read.
     */
    private static void registerMessages(Store store, Map<String, BackendServer.Endpoint> endpoints) {
        put(endpoints, store, "information/list.do", (user, params) -> {
            String type = params.get("type", "1");
            List<JsonObject> messages = new ArrayList<>();
            for (JsonElement element : store.list("messages")) {
                if (text(element.getAsJsonObject(), "type").equals(type)) {
                    JsonObject message = element.getAsJsonObject().deepCopy();
                    message.addProperty("is_read", read(user).contains(message.get("id")) ? "1" : "0");
                    messages.add(message);
                }
            }
            messages.sort((a, b) -> text(b, "addtime").compareTo(text(a, "addtime")));
            JsonObject data = new JsonObject();
            data.add("information_list", GoodsApi.page(messages, params.getInt("page", 1), params.getInt("page_num", 20)));
            data.addProperty("unread_num", unread(store, user, type));
            return Api.ok(data);
        });
        put(endpoints, store, "information/OneRead.do", (user, params) -> {
            JsonObject message = store.find("messages", "id", params.get("information_id", "-"));
            if (message == null) {
                return Api.reply(10026, "消息不存在");
            }
            if (!read(user).contains(message.get("id"))) {
                read(user).add(message.get("id"));
            }
            return Api.ok(null);
        });
        put(endpoints, store, "information/Read.do", (user, params) -> {
            for (JsonElement message : store.list("messages")) {
                if (!read(user).contains(message.getAsJsonObject().get("id"))) {
                    read(user).add(message.getAsJsonObject().get("id"));
                }
            }
            return Api.ok(null);
        });
    }

    private static JsonArray read(JsonObject user) {
        if (!user.has("read_messages")) {
            user.add("read_messages", new JsonArray());
        }
        return user.getAsJsonArray("read_messages");
    }

    /**
     * The user's unread messages of the type, or of all types when type is null.
     */
    static int unread(Store store, JsonObject user, String type) {
        int unread = 0;
        for (JsonElement message : store.list("messages")) {
            if ((type == null || text(message.getAsJsonObject(), "type").equals(type))
                    && !read(user).contains(message.getAsJsonObject().get("id"))) {
                unread++;
            }
        }
        return unread;
    }

    /**
     * The profile's expiry row: an operator's identity that ends within 30 days.
     */
    static String pastdue(Store store, JsonObject user) {
        JsonElement days = store.object("operator_expiry").get(user.get("id").getAsString());
        if (days == null || days.getAsInt() > 30) {
            return "";
        }
        return days.getAsInt() < 0 ? "运营商身份已过期，请更新资料"
                : "运营商身份将于" + LocalDate.now().plusDays(days.getAsInt()) + "到期，请及时更新资料";
    }

    private static void registerHistory(Store store, Map<String, BackendServer.Endpoint> endpoints) {
        // A page holds the newest days on or before the date asked for (the newest of all without one).
        put(endpoints, store, "dml_history/list.do", (user, params) -> {
            String before = params.get("date", "9999-12-31");
            TreeSet<String> days = new TreeSet<>();
            for (JsonObject entry : history(store, user)) {
                if (text(entry, "date").compareTo(before) <= 0) {
                    days.add(text(entry, "date"));
                }
            }
            if (days.isEmpty()) {
                return Api.reply(Api.NO_DATA, "暂无浏览记录");
            }
            JsonArray data = new JsonArray();
            for (String day : days.descendingSet()) {
                if (data.size() == HISTORY_DAYS_PAGE) {
                    break;
                }
                JsonArray list = new JsonArray();
                List<JsonObject> entries = history(store, user);
                for (int i = entries.size() - 1; i >= 0; i--) {
                    JsonObject goods = store.find("goods", "id", text(entries.get(i), "goodsId"));
                    if (text(entries.get(i), "date").equals(day) && goods != null) {
                        list.add(withRobot(store, user, goods));
                    }
                }
                JsonObject group = new JsonObject();
                group.addProperty("date", day);
                group.add("list", list);
                data.add(group);
            }
            return Api.ok(data);
        });
        put(endpoints, store, "dml_history/clean.do", (user, params) -> {
            store.list("browse_history").asList().removeAll(history(store, user));
            return Api.reply(Api.OK, "浏览记录已清空");
        });
        put(endpoints, store, "robot/robot/getOpenRobotInfo.do", (user, params) -> {
            JsonArray groups = new JsonArray();
            for (JsonObject group : robotGroups(store, user)) {
                JsonObject item = new JsonObject();
                item.add("group_name_id", group.get("group_name_id"));
                item.add("name", group.get("note_name"));
                groups.add(item);
            }
            return groups.size() == 0 ? Api.reply(10027, "请先开通智能助手") : Api.ok(groups);
        });
        put(endpoints, store, "robot/goods/addGoods.do", (user, params) -> robotGoods(store, user, params, true));
        put(endpoints, store, "robot/goods/delGoods.do", (user, params) -> robotGoods(store, user, params, false));
    }

    private static List<JsonObject> history(Store store, JsonObject user) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement element : store.list("browse_history")) {
            if (text(element.getAsJsonObject(), "userId").equals(user.get("id").getAsString())) {
                entries.add(element.getAsJsonObject());
            }
        }
        return entries;
    }

    static JsonObject withRobot(Store store, JsonObject user, JsonObject goods) {
        JsonObject item = goods.deepCopy();
        List<JsonObject> groups = robotGroups(store, user);
        boolean checked = false;
        for (JsonObject group : groups) {
            checked |= group.getAsJsonArray("goods").contains(goods.get("skuId"));
        }
        item.addProperty("robotIsOpen", groups.isEmpty() ? "0" : "1");
        item.addProperty("robotIsChecked", checked ? "1" : "0");
        item.addProperty("robotPushTime", "");
        return item;
    }

    /**
     * The user's groups whose assistant is open (status 10).
     */
    private static List<JsonObject> robotGroups(Store store, JsonObject user) {
        List<JsonObject> groups = new ArrayList<>();
        for (JsonElement element : store.list("robot_groups")) {
            if (text(element.getAsJsonObject(), "user").equals(user.get("id").getAsString())
                    && text(element.getAsJsonObject(), "status").equals("10")) {
                groups.add(element.getAsJsonObject());
            }
        }
        return groups;
    }

    /**
     * Adds the goods to the groups named (comma-separated), or removes it from them; removing
     * with no group named removes it from all the user's groups.
     */
    private static JsonObject robotGoods(Store store, JsonObject user, Params params, boolean add) {
        String skuId = params.get("skuId", "");
        if (skuId.isEmpty()) {
            return Api.reply(10028, "商品SkuId获取失败");
        }
        List<String> names = List.of(params.get("group_name_id", "").split(","));
        int changed = 0;
        for (JsonObject group : robotGroups(store, user)) {
            if (!names.contains(text(group, "group_name_id")) && (add || !params.get("group_name_id", "").isEmpty())) {
                continue;
            }
            JsonArray goods = group.getAsJsonArray("goods");
            goods.remove(new JsonPrimitive(skuId));
            if (add) {
                goods.add(skuId);
            }
            changed++;
        }
        return changed == 0 ? Api.reply(10027, "请先开通智能助手") : Api.ok(null);
    }

    private static void put(Map<String, BackendServer.Endpoint> endpoints, Store store, String path, UserEndpoint endpoint) {
        endpoints.put(path, params -> {
            JsonObject user = store.userByToken(params.get("token"));
            return user == null ? Api.tokenOverdue() : endpoint.answer(user, params);
        });
    }

    private static String text(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
    }
}

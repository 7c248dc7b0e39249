/*
 * Stand-in for the app's server: the home page (its banners, menus and category goods with the
 * user's robot marks), its popups by member level, the daily red packet sessions (status, claim,
 * share to unlock one more) and the progress towards the super-member level.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

class HomeApi {

    static void register(Store store, Map<String, BackendServer.Endpoint> endpoints) {
        endpoints.put("newindex/getIndex.do", params -> {
            JsonObject home = store.object("home").deepCopy();
            JsonObject subsidy = new JsonObject();
            subsidy.add("list", GoodsApi.page(GoodsApi.where(store, "subsidy", null), 1, 6));
            home.add("subsidy", subsidy);
            home.add("classNewIndexName", store.list("categories").deepCopy());
            return Api.ok(home);
        });
        endpoints.put("newindex/getClassGoods.do", params -> {
            JsonArray goods = GoodsApi.page(GoodsApi.where(store, "class", params.get("id", "1")),
                    params.getInt("page", 1), params.getInt("pnum", 20));
            JsonObject user = store.userByToken(params.get("token"));
            JsonArray marked = new JsonArray();
            for (JsonElement element : goods) {
                // A logged-in user sees on each goods whether one of the user's robot groups pushes it.
                marked.add(user == null ? element : ProfileApi.withRobot(store, user, element.getAsJsonObject()));
            }
            JsonObject data = new JsonObject();
            data.add("newLikeGoods", marked);
            return Api.ok(data);
        });
        endpoints.put("newindex/getPopup.do", params -> {
            // The popups meant for the user's member level; none without login.
            JsonObject user = store.userByToken(params.get("token"));
            JsonObject data = new JsonObject();
            for (String kind : new String[]{"popArr", "popupData"}) {
                JsonArray popups = new JsonArray();
                for (JsonElement popup : store.object("home_popups").getAsJsonArray(kind)) {
                    if (user != null && popup.getAsJsonObject().get("level").equals(user.get("level"))) {
                        popups.add(popup.deepCopy());
                    }
                }
                data.add(kind, popups);
            }
            return Api.ok(data);
        });
        endpoints.put("dml_redpacket/checkRedpacket.do", params -> redPacket(store, params));
        endpoints.put("redpacket/getRedpacket.do", params -> claimRedPacket(store, params));
        endpoints.put("redpacket/checkShare.do", params -> {
            JsonObject user = store.userByToken(params.get("token"));
            if (user == null) {
                return Api.tokenOverdue();
            }
            redPacketDay(user);
            user.addProperty("redpacket_shared", true);
            return Api.reply(Api.OK, "分享成功");
        });
        endpoints.put("dmluser/upgradeProgress.do", params -> {
            JsonObject user = store.userByToken(params.get("token"));
            if (user == null) {
                return Api.tokenOverdue();
            }
            JsonObject target = store.object("vip_upgrade");
            JsonObject data = new JsonObject();
            data.add("money_img", target.get("money_img"));
            data.add("user_img", target.get("user_img"));
            data.addProperty("userFansNum", String.valueOf(fans(store, user)));
            data.add("upgradeFansNum", target.get("fans"));
            data.add("userMoney", user.get("estimate_money"));
            data.add("upgradeMoney", target.get("money"));
            return Api.ok(data);
        });
    }

    /**
     * The users who registered with this user's invite code.
     */
    private static int fans(Store store, JsonObject user) {
        int fans = 0;
        for (JsonElement other : store.list("users")) {
            JsonElement referrer = other.getAsJsonObject().get("referrer");
            if (referrer != null && referrer.equals(user.get("invitecode"))) {
                fans++;
            }
        }
        return fans;
    }

    /**
     * The session running now ("now", empty between sessions) and the next one ("next", with its
     * day as yyyyMMdd). Code 1 while this user may open a red packet today, 10005 once the free
     * ones are used and sharing would unlock another, 10003 once all are used, 10001 between
     * sessions.
     */
    private static JsonObject redPacket(Store store, Params params) {
        JsonObject user = store.userByToken(params.get("token"));
        if (user == null) {
            return Api.tokenOverdue();
        }
        JsonObject config = store.object("redpacket");
        JsonObject[] sessions = sessions(config);
        JsonObject data = new JsonObject();
        data.add("now", sessions[0]);
        data.add("next", sessions[1]);
        data.add("imgs", config.get("imgs").deepCopy());
        data.add("share", config.get("share").deepCopy());
        int code = 10001;
        if (sessions[0].has("start_time")) {
            redPacketDay(user);
            boolean shared = user.get("redpacket_shared").getAsBoolean();
            code = user.get("redpacket_count").getAsInt() < allowed(config, user) ? Api.OK : shared ? 10003 : 10005;
        }
        JsonObject answer = Api.reply(code, code == Api.OK ? "红包已开抢" : code == 10003 ? "今天领取次数已上限"
                : code == 10005 ? "分享后可再领一次" : "本场未开始");
        answer.add("data", data);
        return answer;
    }

    /**
     * Opens a red packet of the running session: the day's n-th one is worth the n-th price and
     * goes to the user's balance.
     */
    private static JsonObject claimRedPacket(Store store, Params params) {
        JsonObject user = store.userByToken(params.get("token"));
        if (user == null) {
            return Api.tokenOverdue();
        }
        JsonObject config = store.object("redpacket");
        if (!sessions(config)[0].has("start_time")) {
            return Api.reply(10001, "本场未开始");
        }
        redPacketDay(user);
        int opened = user.get("redpacket_count").getAsInt();
        if (opened >= allowed(config, user)) {
            return Api.reply(10003, "今天领取次数已上限");
        }
        JsonArray prices = config.getAsJsonArray("prices");
        String price = prices.get(Math.min(opened, prices.size() - 1)).getAsString();
        user.addProperty("money", new BigDecimal(user.get("money").getAsString()).add(new BigDecimal(price)).toPlainString());
        user.addProperty("redpacket_count", opened + 1);
        JsonObject data = new JsonObject();
        data.addProperty("price", price);
        data.addProperty("is_share", user.get("redpacket_shared").getAsBoolean() ? 1 : 0);
        return Api.ok(data);
    }

    /**
     * The running session and the next one, from the session times of today and tomorrow.
     */
    private static JsonObject[] sessions(JsonObject config) {
        ZonedDateTime now = ZonedDateTime.now(ZoneId.systemDefault());
        JsonObject current = new JsonObject();
        JsonObject next = new JsonObject();
        for (int day = 0; day < 2 && !next.has("start_time"); day++) {
            LocalDate date = now.toLocalDate().plusDays(day);
            for (JsonElement element : config.getAsJsonArray("sessions")) {
                ZonedDateTime start = date.atTime(LocalTime.parse(element.getAsJsonArray().get(0).getAsString())).atZone(now.getZone());
                ZonedDateTime end = date.atTime(LocalTime.parse(element.getAsJsonArray().get(1).getAsString())).atZone(now.getZone());
                if (!now.isBefore(start) && now.isBefore(end)) {
                    current.addProperty("start_time", String.valueOf(start.toEpochSecond()));
                    current.addProperty("end_time", String.valueOf(end.toEpochSecond()));
                } else if (now.isBefore(start) && !next.has("start_time")) {
                    next.addProperty("start_time", String.valueOf(start.toEpochSecond()));
                    next.addProperty("end_time", String.valueOf(end.toEpochSecond()));
                    next.addProperty("day", date.format(DateTimeFormatter.BASIC_ISO_DATE));
                }
            }
        }
        return new JsonObject[]{current, next};
    }

    /**
     * The red packets a user may open today: the daily ones, and more once shared today.
     */
    private static int allowed(JsonObject config, JsonObject user) {
        return config.get("daily_limit").getAsInt()
                + (user.get("redpacket_shared").getAsBoolean() ? config.get("share_bonus").getAsInt() : 0);
    }

    /**
     * Starts the user's red packet count afresh on a new day.
     */
    private static void redPacketDay(JsonObject user) {
        String today = LocalDate.now(ZoneId.systemDefault()).toString();
        if (!user.has("redpacket_day") || !user.get("redpacket_day").getAsString().equals(today)) {
            user.addProperty("redpacket_day", today);
            user.addProperty("redpacket_count", 0);
            user.addProperty("redpacket_shared", false);
        }
    }
}

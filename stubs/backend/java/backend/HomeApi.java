/*
 * Stand-in for the app's server: the home page (its banners, menus and category goods), its
 * popups and the daily red packet sessions.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
            JsonObject data = new JsonObject();
            data.add("newLikeGoods", GoodsApi.page(GoodsApi.where(store, "class", params.get("id", "1")),
                    params.getInt("page", 1), params.getInt("pnum", 20)));
            return Api.ok(data);
        });
        endpoints.put("newindex/getPopup.do", params -> {
            JsonObject data = new JsonObject();
            data.add("popArr", new JsonArray());
            data.add("popupData", new JsonArray());
            return Api.ok(data);
        });
        endpoints.put("dml_redpacket/checkRedpacket.do", params -> redPacket(store, params));
    }

    /**
     * The session running now (code 1 while this user may still open one today, 10003 once the
     * day's limit is used) or else the next session (code 10001).
     */
    private static JsonObject redPacket(Store store, Params params) {
        JsonObject user = store.userByToken(params.get("token"));
        if (user == null) {
            return Api.tokenOverdue();
        }
        JsonObject config = store.object("redpacket");
        ZonedDateTime now = ZonedDateTime.now(ZoneId.systemDefault());
        JsonObject current = new JsonObject();
        JsonObject next = new JsonObject();
        current.addProperty("start_time", "");
        current.addProperty("end_time", "");
        next.addProperty("start_time", "");
        next.addProperty("end_time", "");
        next.addProperty("day", "");
        for (int day = 0; day < 2 && next.get("start_time").getAsString().isEmpty(); day++) {
            LocalDate date = now.toLocalDate().plusDays(day);
            for (JsonElement element : config.getAsJsonArray("sessions")) {
                ZonedDateTime start = date.atTime(LocalTime.parse(element.getAsJsonArray().get(0).getAsString())).atZone(now.getZone());
                ZonedDateTime end = date.atTime(LocalTime.parse(element.getAsJsonArray().get(1).getAsString())).atZone(now.getZone());
                if (!now.isBefore(start) && now.isBefore(end) && current.get("start_time").getAsString().isEmpty()) {
                    current.addProperty("start_time", String.valueOf(start.toEpochSecond()));
                    current.addProperty("end_time", String.valueOf(end.toEpochSecond()));
                } else if (now.isBefore(start) && next.get("start_time").getAsString().isEmpty()) {
                    next.addProperty("start_time", String.valueOf(start.toEpochSecond()));
                    next.addProperty("end_time", String.valueOf(end.toEpochSecond()));
                    next.addProperty("day", date.format(DateTimeFormatter.BASIC_ISO_DATE));
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("now", current);
        data.add("next", next);
        data.add("imgs", config.get("imgs").deepCopy());
        data.add("share", config.get("share").deepCopy());
        int code = 10001;
        if (!current.get("start_time").getAsString().isEmpty()) {
            String today = now.toLocalDate().toString();
            int opened = user.has("redpacket_day") && user.get("redpacket_day").getAsString().equals(today)
                    ? user.get("redpacket_count").getAsInt() : 0;
            code = opened < config.get("daily_limit").getAsInt() ? Api.OK : 10003;
        }
        JsonObject answer = Api.fail(code, code == Api.OK ? "红包已开抢" : code == 10003 ? "今天领取次数已上限" : "本场未开始");
        answer.add("data", data);
        return answer;
    }
}

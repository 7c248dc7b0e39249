/*
 * Stand-in for the app's server: a member's money. The balance ledger by month, the withdrawal
 * page and the withdrawal itself (checked against the rules, it lowers the balance, is kept as a
 * record and enters the ledger), the withdrawal records, the earnings of a period and by day, and
 * the orders (the member's own, the team's, i.e. those of the members this member invited, and the
 * older order detail list). Order times in data.json are days before today, so that "today" and
 * "this week" always have orders.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class FinanceApi {
    static final int NO_RECORD = 30007;
    static final int WECHAT_LIMIT = 30015;
    private static final String[] STATUS_NAMES = {"", "全部", "待付款", "已付款", "已完成", "已结算", "无效"};
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static void register(Store store, Map<String, BackendServer.Endpoint> endpoints) {
        endpoints.put("dmluser/balance.do", params -> {
            JsonObject user = store.userByToken(params.get("token"));
            if (user == null) {
                return Api.tokenOverdue();
            }
            // Months newest first, three a page. A month cursor pages on from the month before it;
            // with status 1 (a month the user picked) the page starts at that month.
            String cursor = params.get("month", "").replaceAll("\\D", "");
            boolean picked = params.get("status", "0").equals("1");
            Map<String, JsonObject> months = new LinkedHashMap<>();
            for (JsonObject entry : sorted(ofUser(store, "balance_log", user), "time")) {
                String time = entry.get("time").getAsString();
                String key = time.substring(0, 4) + time.substring(5, 7);
                int order = cursor.isEmpty() ? -1 : key.compareTo(cursor);
                if (order > 0 || order == 0 && !picked || months.size() == 3 && !months.containsKey(key)) {
                    continue;
                }
                JsonObject month = months.computeIfAbsent(key, k -> {
                    JsonObject m = new JsonObject();
                    m.addProperty("month", time.substring(0, 4) + "年" + time.substring(5, 7) + "月");
                    m.addProperty("totalmoney", "0.00");
                    m.add("list", new JsonArray());
                    return m;
                });
                BigDecimal amount = new BigDecimal(entry.get("amount").getAsString());
                BigDecimal total = new BigDecimal(month.get("totalmoney").getAsString());
                month.addProperty("totalmoney", money(entry.get("type").getAsString().equals("1") ? total.add(amount) : total.subtract(amount)));
                JsonObject line = new JsonObject();
                line.add("actlog", entry.get("actlog"));
                line.add("addtime", entry.get("time"));
                line.add("type", entry.get("type"));
                line.add("amount", entry.get("amount"));
                month.getAsJsonArray("list").add(line);
            }
            if (months.isEmpty()) {
                return Api.reply(Api.NO_DATA, "暂无余额明细");
            }
            JsonArray data = new JsonArray();
            months.values().forEach(data::add);
            return Api.ok(data);
        });
        endpoints.put("dmluser/drawPage.do", params -> {
            JsonObject user = store.userByToken(params.get("token"));
            if (user == null) {
                return Api.tokenOverdue();
            }
            JsonObject rules = store.object("withdrawal");
            String alipay = text(user, "alipay");
            String fullname = text(user, "fullname");
            JsonObject data = new JsonObject();
            data.addProperty("alipay", alipay);
            data.addProperty("fullname", fullname);
            data.addProperty("alipay_rp", alipay.contains("@") ? alipay.substring(0, Math.min(3, alipay.indexOf('@')))
                    + "***" + alipay.substring(alipay.indexOf('@')) : alipay.length() > 7
                    ? alipay.substring(0, 3) + "****" + alipay.substring(alipay.length() - 4) : alipay);
            data.addProperty("fullname_rp", fullname.isEmpty() ? "" : "*" + fullname.substring(1));
            data.add("lowest_price", rules.get("lowest_price"));
            data.add("money", user.get("money"));
            data.add("msg", rules.get("msg"));
            return Api.ok(data);
        });
        endpoints.put("dmluser/drawMoney.do", params -> {
            JsonObject user = store.userByToken(params.get("token"));
            if (user == null) {
                return Api.tokenOverdue();
            }
            if (params.get("ticket", "").isEmpty()) {
                return Api.reply(10030, "请先完成安全验证");
            }
            if (text(user, "level").equals("1")) {
                return Api.reply(30010, "普通会员暂不能提现，请先升级为超级会员");
            }
            boolean toAlipay = params.get("type", "1").equals("1");
            String account = text(user, toAlipay ? "alipay" : "tx_openid");
            if (account.isEmpty()) {
                return Api.reply(30014, toAlipay ? "请先绑定支付宝" : "请先绑定微信");
            }
            JsonObject rules = store.object("withdrawal");
            BigDecimal amount;
            try {
                amount = new BigDecimal(params.get("money", "").trim());
            } catch (NumberFormatException e) {
                return Api.reply(30011, "请输入正确的提现金额");
            }
            if (amount.compareTo(new BigDecimal(rules.get("lowest_price").getAsString())) < 0) {
                return Api.reply(30012, "提现金额不能低于" + rules.get("lowest_price").getAsString() + "元");
            }
            if (!toAlipay && amount.compareTo(new BigDecimal(rules.get("wechat_max").getAsString())) > 0) {
                return Api.reply(WECHAT_LIMIT, rules.get("wechat_max").getAsString() + "元以上金额请通过支付宝方式进行提现");
            }
            synchronized (store) {
                BigDecimal balance = new BigDecimal(text(user, "money"));
                if (amount.compareTo(balance) > 0) {
                    return Api.reply(30013, "可提现余额不足");
                }
                user.addProperty("money", money(balance.subtract(amount)));
                String now = LocalDateTime.now().format(MINUTE);
                JsonObject record = new JsonObject();
                record.add("user", user.get("id"));
                record.addProperty("type", toAlipay ? "1" : "2");
                record.addProperty("account", account);
                record.addProperty("money", money(amount));
                record.addProperty("time", now);
                record.addProperty("status", "审核中");
                store.list("withdrawals").add(record);
                JsonObject entry = new JsonObject();
                entry.add("user", user.get("id"));
                entry.addProperty("time", now);
                entry.addProperty("type", "0");
                entry.addProperty("amount", money(amount));
                entry.addProperty("actlog", toAlipay ? "提现到支付宝" : "提现到微信");
                store.list("balance_log").add(entry);
            }
            return Api.reply(Api.OK, "提现申请已提交");
        });
        endpoints.put("user/getDrawMoneyLog.do", params -> {
            JsonObject user = store.userByToken(params.get("token"));
            if (user == null) {
                return Api.tokenOverdue();
            }
            JsonArray data = new JsonArray();
            for (JsonObject record : sorted(ofUser(store, "withdrawals", user), "time")) {
                JsonObject item = new JsonObject();
                item.addProperty("moneyTxt", (record.get("type").getAsString().equals("1") ? "提现到支付宝 ¥" : "提现到微信 ¥")
                        + record.get("money").getAsString());
                item.add("createTimeTxt", record.get("time"));
                item.add("statusTxt", record.get("status"));
                data.add(item);
            }
            return data.size() == 0 ? Api.reply(NO_RECORD, "暂无提现记录") : Api.ok(data);
        });
        endpoints.put("member/member/earnings.do", params -> {
            JsonObject user = store.userByToken(params.get("token"));
            if (user == null) {
                return Api.tokenOverdue();
            }
            // 1 today, 2 yesterday, 3 this month, 4 last month.
            LocalDate today = LocalDate.now();
            LocalDate from;
            LocalDate to;
            switch (params.get("type", "1")) {
                case "2":
                    from = to = today.minusDays(1);
                    break;
                case "3":
                    from = today.withDayOfMonth(1);
                    to = today;
                    break;
                case "4":
                    from = today.withDayOfMonth(1).minusMonths(1);
                    to = today.withDayOfMonth(1).minusDays(1);
                    break;
                default:
                    from = to = today;
            }
            BigDecimal total = BigDecimal.ZERO;
            BigDecimal income = BigDecimal.ZERO;
            BigDecimal finished = BigDecimal.ZERO;
            int count = 0;
            for (JsonObject order : validOrders(store, user, false)) {
                BigDecimal money = new BigDecimal(order.get("money").getAsString());
                total = total.add(money);
                LocalDate day = today.minusDays(order.get("days_ago").getAsLong());
                if (!day.isBefore(from) && !day.isAfter(to)) {
                    count++;
                    income = income.add(money);
                    if (order.get("status").getAsInt() == 5) {
                        finished = finished.add(money);
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalmoney", money(total));
            data.add("money", user.get("money"));
            data.addProperty("order_num", String.valueOf(count));
            data.addProperty("order_income", money(income));
            data.addProperty("order_income_finish", money(finished));
            return Api.ok(data);
        });
        endpoints.put("dmluser/newUserEarningsList.do", params -> {
            JsonObject user = store.userByToken(params.get("token"));
            if (user == null) {
                return Api.tokenOverdue();
            }
            // Day by day over the last 7 or 30 days, or from start_time to end_time (type
            // "other"); laxin "1" counts the orders of the members this member invited.
            LocalDate to = LocalDate.now();
            LocalDate from = to.minusDays(6);
            if (params.get("type", "").equals("month")) {
                from = to.minusDays(29);
            } else if (params.get("type", "").equals("other") && !params.get("start_time", "").isEmpty()) {
                from = LocalDate.parse(params.get("start_time"));
                to = LocalDate.parse(params.get("end_time", to.toString()));
            }
            List<JsonObject> orders = validOrders(store, user, params.get("laxin", "0").equals("1"));
            JsonArray list = new JsonArray();
            JsonArray moneys = new JsonArray();
            JsonArray dates = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            int count = 0;
            for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
                BigDecimal sum = BigDecimal.ZERO;
                int num = 0;
                for (JsonObject order : orders) {
                    if (LocalDate.now().minusDays(order.get("days_ago").getAsLong()).equals(day)) {
                        num++;
                        sum = sum.add(new BigDecimal(order.get("money").getAsString()));
                    }
                }
                JsonObject row = new JsonObject();
                row.addProperty("date", day.toString());
                row.addProperty("order_num", String.valueOf(num));
                row.addProperty("money", money(sum));
                list.add(row);
                moneys.add(money(sum));
                dates.add(day.toString());
                total = total.add(sum);
                count += num;
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = list.size() - 1; i >= 0; i--) {
                newestFirst.add(list.get(i));
            }
            JsonObject data = new JsonObject();
            data.addProperty("order_num_total", String.valueOf(count));
            data.addProperty("money_total", money(total));
            data.add("list", newestFirst);
            data.add("money_arr", moneys);
            data.add("date_arr", dates);
            return Api.ok(data);
        });
        for (String op : new String[]{"myself", "team", "otherOrder"}) {
            endpoints.put("member/order/" + op + ".do", params -> {
                JsonObject user = store.userByToken(params.get("token"));
                if (user == null) {
                    return Api.tokenOverdue();
                }
                int status = params.getInt("type", 1);
                long start = params.getInt("stime", 0);
                long end = params.getInt("etime", Integer.MAX_VALUE);
                List<JsonObject> orders = new ArrayList<>();
                for (JsonObject order : ownOrTeam(store, user, op.equals("team"))) {
                    long time = orderTime(order);
                    if ((status == 1 || order.get("status").getAsInt() == status) && time >= start && time <= end
                            && params.get("platformType", order.get("platform").getAsString()).equals(order.get("platform").getAsString())) {
                        orders.add(listEntry(store, order));
                    }
                }
                int page = params.getInt("page", 1);
                JsonArray list = GoodsApi.page(orders, page, params.getInt("pnum", 10));
                if (list.size() == 0) {
                    return page <= 1 ? Api.reply(Api.NO_DATA, "暂无订单") : Api.reply(Api.NO_MORE_DATA, "没有更多了");
                }
                JsonObject data = new JsonObject();
                data.add("list", list);
                return Api.ok(data);
            });
        }
        endpoints.put("user/getOrderInfo.do", params -> {
            JsonObject user = store.userByToken(params.get("token"));
            if (user == null) {
                return Api.tokenOverdue();
            }
            // 1 all, 2 settled, 3 not settled yet, 4 cancelled.
            String type = params.get("type", "1");
            JsonArray data = new JsonArray();
            for (JsonObject order : ownOrTeam(store, user, false)) {
                int status = order.get("status").getAsInt();
                if (type.equals("1") || type.equals("2") && status == 5 || type.equals("3") && status >= 2 && status <= 4
                        || type.equals("4") && status == 6) {
                    data.add(detailEntry(store, order));
                }
            }
            return data.size() == 0 ? Api.reply(Api.NO_DATA, "暂无订单") : Api.ok(data);
        });
    }

    private static List<JsonObject> ofUser(Store store, String list, JsonObject user) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : store.list(list)) {
            if (element.getAsJsonObject().get("user").equals(user.get("id"))) {
                result.add(element.getAsJsonObject());
            }
        }
        return result;
    }

    /**
     * Newest first by a "yyyy-MM-dd HH:mm" field.
     */
    private static List<JsonObject> sorted(List<JsonObject> items, String field) {
        items.sort(Comparator.comparing((JsonObject item) -> item.get(field).getAsString()).reversed());
        return items;
    }

    /**
     * The member's own orders, or the team's (of the members whose referrer is this member),
     * newest first.
     */
    private static List<JsonObject> ownOrTeam(Store store, JsonObject user, boolean team) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : store.list("orders")) {
            JsonObject order = element.getAsJsonObject();
            JsonObject buyer = store.find("users", "id", order.get("user").getAsString());
            if (team ? buyer != null && text(buyer, "referrer").equals(text(user, "invitecode")) : order.get("user").equals(user.get("id"))) {
                result.add(order);
            }
        }
        result.sort(Comparator.comparingLong(FinanceApi::orderTime).reversed());
        return result;
    }

    static List<JsonObject> validOrders(Store store, JsonObject user, boolean team) {
        List<JsonObject> result = ownOrTeam(store, user, team);
        result.removeIf(order -> order.get("status").getAsInt() == 6);
        return result;
    }

    /**
     * Seconds since the epoch: "days_ago" days before today at "at".
     */
    private static long orderTime(JsonObject order) {
        return LocalDate.now().minusDays(order.get("days_ago").getAsLong()).atTime(LocalTime.parse(order.get("at").getAsString()))
                .atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private static JsonObject listEntry(Store store, JsonObject order) {
        int status = order.get("status").getAsInt();
        long time = orderTime(order);
        JsonObject base = new JsonObject();
        base.add("orderId", order.get("id"));
        base.add("plus", order.get("plus"));
        base.addProperty("orderTime", String.valueOf(time));
        base.addProperty("finishTime", status == 4 || status == 5 ? String.valueOf(time + 2 * 86400) : "");
        base.addProperty("orderValidCode", STATUS_NAMES[status]);
        base.addProperty("money", order.get("money").getAsDouble());
        JsonObject goods = order.has("goods") ? store.find("goods", "id", order.get("goods").getAsString()) : null;
        JsonObject item = new JsonObject();
        item.addProperty("id", goods == null ? "" : goods.get("id").getAsString());
        item.addProperty("skuId", goods == null ? order.get("id").getAsString() : goods.get("skuId").getAsString());
        item.addProperty("skuName", goods == null ? order.get("name").getAsString() : goods.get("skuName").getAsString());
        item.addProperty("traceType", "0");
        item.addProperty("img", goods == null ? "" : goods.get("imgUrl").getAsString());
        item.addProperty("validCode", STATUS_NAMES[status]);
        item.addProperty("skuNum", order.get("num").getAsString());
        item.add("estimateFee", order.get("money"));
        item.addProperty("estimateCosPrice", goods == null ? "" : money(new BigDecimal(goods.get("extensionPrice").getAsString())
                .multiply(order.get("num").getAsBigDecimal())));
        item.addProperty("subsidymoney", "0");
        item.addProperty("rewardmoney", "0");
        item.add("sumMoney", order.get("money"));
        item.addProperty("sumMoneyTxt", "");
        for (String field : new String[]{"owner", "isTmall", "isJx"}) {
            item.addProperty(field, goods == null ? "" : goods.get(field).getAsString());
        }
        item.add("platformType", order.get("platform"));
        JsonArray goodsList = new JsonArray();
        goodsList.add(item);
        JsonObject entry = new JsonObject();
        entry.add("baseinfo", base);
        entry.add("goods", goodsList);
        return entry;
    }

    private static JsonObject detailEntry(Store store, JsonObject order) {
        JsonObject goods = order.has("goods") ? store.find("goods", "id", order.get("goods").getAsString()) : null;
        JsonObject entry = new JsonObject();
        entry.add("id", order.get("id"));
        entry.addProperty("skuId", goods == null ? "" : goods.get("skuId").getAsString());
        entry.addProperty("skuName", goods == null ? order.get("name").getAsString() : goods.get("skuName").getAsString());
        entry.addProperty("imgUrl", goods == null ? "" : goods.get("imgUrl").getAsString());
        entry.addProperty("goodsType", goods == null ? "" : goods.get("goodsType").getAsString());
        entry.addProperty("discount", goods == null ? "" : goods.get("discount").getAsString());
        entry.addProperty("oldPrice", goods == null ? "" : goods.get("originalPrice").getAsString());
        entry.addProperty("wlPrice", goods == null ? "" : goods.get("extensionPrice").getAsString());
        entry.add("commission", order.get("money"));
        entry.add("ygMoney", order.get("money"));
        long time = orderTime(order);
        entry.addProperty("orderTime", String.valueOf(time));
        entry.addProperty("orderTimeTxt", LocalDateTime.ofInstant(Instant.ofEpochSecond(time), ZoneId.systemDefault()).format(MINUTE));
        entry.addProperty("typeTxt", STATUS_NAMES[order.get("status").getAsInt()]);
        return entry;
    }

    private static String text(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}

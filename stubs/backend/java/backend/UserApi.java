/*
 * Stand-in for the app's server: login (one-click, password, SMS code, WeChat), registration by
 * a referrer's invite code, the user centre and the push device record.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

class UserApi {
    static final int NOT_REGISTERED = 10041;
    static final int MOBILE_REGISTERED = 10015;
    static final int ONE_KEY_NOT_REGISTERED = 10053;

    static void register(Store store, Map<String, BackendServer.Endpoint> endpoints) {
        endpoints.put("login/jverifyLogin.do", params -> {
            // A one-click token stands for the mobile number of this device's SIM card.
            if (!params.get("loginToken", "").startsWith("jv-")) {
                return Api.reply(10050, "一键登录失败，请使用其他方式登录");
            }
            String mobile = store.data.get("carrier_mobile").getAsString();
            JsonObject user = store.find("users", "mobile", mobile);
            if (user == null) {
                JsonObject answer = Api.reply(ONE_KEY_NOT_REGISTERED, "该手机号未注册");
                JsonObject data = new JsonObject();
                data.addProperty("mobile", mobile);
                answer.add("data", data);
                return answer;
            }
            return login(store, user);
        });
        endpoints.put("login/index.do", params -> {
            if (params.get("ticket", "").isEmpty()) {
                return Api.reply(10030, "请先完成安全验证");
            }
            JsonObject user = store.find("users", "mobile", params.get("mobile", ""));
            if (user == null) {
                return Api.reply(NOT_REGISTERED, "该手机号未注册");
            }
            if (!user.get("password_md5").getAsString().equalsIgnoreCase(params.get("password", "-"))) {
                return Api.reply(10011, "密码错误");
            }
            return login(store, user);
        });
        endpoints.put("reg/getMobileCode.do", params -> {
            String mobile = params.get("mobile", "");
            if (params.get("ticket", "").isEmpty()) {
                return Api.reply(10030, "请先完成安全验证");
            }
            if (!mobile.matches("1\\d{10}")) {
                return Api.reply(10012, "手机号格式不正确");
            }
            // type 1 registers a new mobile, type 2 resets the password of a registered one.
            boolean registered = store.find("users", "mobile", mobile) != null;
            if (params.get("type", "").equals("1") && registered) {
                return Api.reply(MOBILE_REGISTERED, "你的手机号码已被注册");
            }
            if (params.get("type", "").equals("2") && !registered) {
                return Api.reply(NOT_REGISTERED, "该手机号未注册");
            }
            store.issueSmsCode(mobile);
            return Api.reply(Api.OK, "验证码已发送");
        });
        endpoints.put("login/loginCode.do", params -> {
            String mobile = params.get("mobile", "");
            if (!store.checkSmsCode(mobile, params.get("code"))) {
                return Api.reply(10013, "验证码错误");
            }
            JsonObject user = store.find("users", "mobile", mobile);
            return user == null ? Api.reply(NOT_REGISTERED, "该手机号未注册") : login(store, user);
        });
        endpoints.put("login/third.do", params -> {
            JsonObject user = store.find("users", "unionId", params.get("unionId", "-"));
            return user == null ? Api.reply(NOT_REGISTERED, "你还没有注册或者未绑定微信") : login(store, user);
        });
        endpoints.put("reg/checkInviteCode.do", params -> {
            JsonObject referrer = store.find("users", "invitecode", params.get("invitecode", "").toUpperCase(Locale.ROOT));
            if (referrer == null) {
                return Api.reply(10020, "邀请码不存在");
            }
            JsonObject data = new JsonObject();
            data.add("picurl", referrer.get("picurl"));
            data.add("username", referrer.get("username"));
            return Api.ok(data);
        });
        endpoints.put("login/forgetPwd.do", params -> {
            String mobile = params.get("mobile", "");
            JsonObject user = store.find("users", "mobile", mobile);
            if (user == null) {
                return Api.reply(NOT_REGISTERED, "该手机号未注册");
            }
            if (!store.checkSmsCode(mobile, params.get("code"))) {
                return Api.reply(10013, "验证码错误");
            }
            user.addProperty("password_md5", params.get("password", ""));
            return Api.reply(Api.OK, "密码已重置，请重新登录");
        });
        endpoints.put("reg/register.do", params -> {
            // With an SMS code the mobile is checked by the code; without one (verifyReg) it must
            // be this device's number, which the one-click login has verified.
            String mobile = params.get("mobile", "");
            if (store.find("users", "mobile", mobile) != null) {
                return Api.reply(MOBILE_REGISTERED, "你的手机号码已被注册");
            }
            boolean verified = params.get("code") != null ? store.checkSmsCode(mobile, params.get("code"))
                    : mobile.equals(store.data.get("carrier_mobile").getAsString());
            if (!verified) {
                return Api.reply(10013, "验证码错误");
            }
            JsonObject referrer = store.find("users", "invitecode", params.get("invitecode", "").toUpperCase(Locale.ROOT));
            if (referrer == null || !mobile.matches("1\\d{10}")) {
                return Api.reply(10020, referrer == null ? "邀请码不存在" : "手机号格式不正确");
            }
            JsonObject user = new JsonObject();
            String id = store.newId("users");
            user.addProperty("id", Integer.parseInt(id));
            user.addProperty("mobile", mobile);
            user.addProperty("password_md5", params.get("password", ""));
            user.addProperty("username", "用户" + mobile.substring(7));
            user.addProperty("picurl", "https://cdn.example/img/avatar/" + id + ".png");
            user.addProperty("level", "1");
            user.addProperty("level_name", "普通会员");
            user.addProperty("invitecode", Integer.toString(100000 + Integer.parseInt(id) * 7919, 36).toUpperCase(Locale.ROOT));
            user.add("referrer", referrer.get("invitecode"));
            user.addProperty("money", "0.00");
            user.addProperty("estimate_money", "0.00");
            user.addProperty("day_estimate_money", "0.00");
            user.addProperty("frozenAmount", "0.00");
            store.list("users").add(user);
            return login(store, user);
        });
        endpoints.put("dmluser/updateDevice.do", params -> {
            JsonObject user = store.userByToken(params.get("token"));
            if (user == null) {
                return Api.tokenOverdue();
            }
            user.addProperty("cid", params.get("cid", ""));
            return Api.ok(null);
        });
        endpoints.put("dmluser/bindOpenId.do", params -> {
            JsonObject user = store.userByToken(params.get("token"));
            if (user == null) {
                return Api.tokenOverdue();
            }
            JsonObject other = store.find("users", "unionId", params.get("unionId", "-"));
            if (other != null && other != user) {
                return Api.reply(10016, "该微信已绑定其他账号");
            }
            user.addProperty("openid", params.get("openid", ""));
            user.addProperty("unionId", params.get("unionId", ""));
            return Api.ok(null);
        });
        endpoints.put("dmluser/editUserPic.do", params -> {
            JsonObject user = store.userByToken(params.get("token"));
            if (user == null) {
                return Api.tokenOverdue();
            }
            if (!params.hasFile("file")) {
                return Api.reply(10017, "请选择头像");
            }
            user.addProperty("picurl", "https://cdn.example/img/avatar/" + user.get("id").getAsString() + "-"
                    + Integer.toHexString(java.util.Arrays.hashCode(params.files.get("file"))) + ".png");
            return Api.reply(Api.OK, "头像已更新");
        });
        endpoints.put("dmluser/editUserNickname.do", params -> {
            JsonObject user = store.userByToken(params.get("token"));
            if (user == null) {
                return Api.tokenOverdue();
            }
            if (params.get("nickname", "").trim().isEmpty()) {
                return Api.reply(10018, "昵称不能为空");
            }
            user.addProperty("username", params.get("nickname").trim());
            return Api.reply(Api.OK, "昵称已修改");
        });
        endpoints.put("dmluser/center.do", params -> {
            JsonObject user = store.userByToken(params.get("token"));
            return user == null ? Api.tokenOverdue() : Api.ok(center(store, user));
        });
    }

    private static JsonObject login(Store store, JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("token", store.login(user));
        data.addProperty("userID", user.get("id").getAsString());
        for (String field : new String[]{"level", "level_name", "mobile", "invitecode", "picurl", "username", "cid"}) {
            if (user.has(field)) {
                data.add(field, user.get(field));
            }
        }
        return Api.ok(data);
    }

    /**
     * The user centre: the user's money and profile, the number of fans (users who registered with
     * this user's invite code), unread messages, the banners of the profile page, and the user's
     * own popups, level-up prompt and operator-info flags as the store keeps them.
     */
    static JsonObject center(Store store, JsonObject user) {
        JsonObject info = new JsonObject();
        for (String field : new String[]{"money", "estimate_money", "frozenAmount", "mobile", "username", "level",
                "level_name", "picurl", "day_estimate_money", "alipay", "openid", "unionId", "invitecode", "tx_openid",
                "code_num", "balance_money_l", "estimate_money_l"}) {
            info.addProperty(field, user.has(field) ? user.get(field).getAsString() : "");
        }
        int fans = 0;
        for (JsonElement other : store.list("users")) {
            JsonObject o = other.getAsJsonObject();
            if (o.has("referrer") && o.get("referrer").getAsString().equals(user.get("invitecode").getAsString())) {
                fans++;
            }
        }
        JsonObject data = new JsonObject();
        data.add("user_info", info);
        data.addProperty("count_fans", String.valueOf(fans));
        data.addProperty("unreadMessageNum", String.valueOf(ProfileApi.unread(store, user, null)));
        data.add("banner_list", store.list("profile_banners").deepCopy());
        data.add("popArrLevel", store.object("level_guide").get(user.get("level").getAsString()).deepCopy());
        data.add("popArr", user.has("popArr") ? user.get("popArr").deepCopy() : new JsonArray());
        for (Map.Entry<String, JsonElement> text : store.object("profile_texts").entrySet()) {
            data.add(text.getKey(), text.getValue());
        }
        data.addProperty("is_start", "1");
        data.addProperty("isTips", "0");
        for (String flag : new String[]{"is_levelup", "operator_info"}) {
            data.addProperty(flag, user.has(flag) ? user.get(flag).getAsString() : "0");
        }
        data.addProperty("pastdue_msg", ProfileApi.pastdue(store, user));
        return data;
    }

}

/*
 * Stand-in for the app's server: the member's own store (its name and poster) and collection shop
 * (collected goods and background), invite posters, invite codes and fans, the smart assistant's
 * groups (apply, review state, settings and goods), the build-group upgrade and the operator
 * application with its contract. Pictures the app uploads get an address under /img/upload/.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

class StoreApi {

    interface UserEndpoint {
        JsonElement answer(JsonObject user, Params params) throws Exception;
    }

    static void register(Store store, Map<String, BackendServer.Endpoint> endpoints) {
        registerStore(store, endpoints);
        registerInvite(store, endpoints);
        registerRobot(store, endpoints);
        registerOperator(store, endpoints);
    }

    private static void registerStore(Store store, Map<String, BackendServer.Endpoint> endpoints) {
        JsonObject page = store.object("store_page");
        put(store, endpoints, "member/store/storeInfo.do", (user, params) -> {
            JsonObject shop = shopOf(store, user);
            JsonObject data = new JsonObject();
            data.addProperty("url", page.get("url").getAsString() + id(user));
            for (String field : new String[]{"poster", "advise", "shareimg", "img"}) {
                data.add(field, page.get(field));
            }
            data.add("name", shop.get("name"));
            JsonArray message = new JsonArray();
            message.add(shop.get("name"));
            message.addAll(page.getAsJsonArray("message"));
            data.add("message", message);
            return Api.ok(data);
        });
        put(store, endpoints, "member/store/updateName.do", (user, params) -> {
            String name = params.get("name", "").trim();
            if (name.isEmpty() || name.length() > 20) {
                return Api.reply(10060, name.isEmpty() ? "请输入店铺名称" : "店铺名称不能超过20个字");
            }
            shopOf(store, user).addProperty("name", name);
            return Api.reply(Api.OK, "修改成功");
        });
        put(store, endpoints, "store/index.do", (user, params) -> {
            JsonObject shop = shopOf(store, user);
            JsonObject data = new JsonObject();
            data.addProperty("sid", id(user));
            data.add("name", shop.get("name"));
            data.add("bannerImg", shop.get("banner"));
            data.add("picurl", user.get("picurl"));
            data.add("goodsArr", GoodsApi.page(goods(store, shop.getAsJsonArray("goods"), "id"), 1, page.get("page_size").getAsInt()));
            return Api.ok(data);
        });
        put(store, endpoints, "store/pageGoods.do", (user, params) -> {
            JsonArray goods = GoodsApi.page(goods(store, shopOf(store, user).getAsJsonArray("goods"), "id"),
                    params.getInt("page", 1), page.get("page_size").getAsInt());
            return goods.size() == 0 ? Api.reply(Api.NO_DATA, "没有更多了") : Api.ok(goods);
        });
        put(store, endpoints, "store/getBanner.do", (user, params) -> {
            JsonObject data = new JsonObject();
            data.add("bannerUrl", shopOf(store, user).get("banner"));
            data.add("storeBannerArr", page.get("banners").deepCopy());
            return Api.ok(data);
        });
        // The background is one of the library's pictures, by its position, or an uploaded one.
        put(store, endpoints, "store/setBanner.do", (user, params) -> {
            JsonArray banners = page.getAsJsonArray("banners");
            int key = params.getInt("pickey", -1);
            String banner;
            if (params.hasFile("file")) {
                banner = uploaded(user, params);
            } else if (key >= 0 && key < banners.size()) {
                banner = banners.get(key).getAsString();
            } else {
                return Api.reply(10061, "请选择背景图");
            }
            shopOf(store, user).addProperty("banner", banner);
            return Api.reply(Api.OK, "设置成功");
        });
        put(store, endpoints, "store/delGoods.do", (user, params) -> {
            JsonArray goods = shopOf(store, user).getAsJsonArray("goods");
            return goods.remove(new JsonPrimitive(params.get("id", ""))) ? Api.reply(Api.OK, "删除成功")
                    : Api.reply(Api.NO_DATA, "店铺里没有这件商品");
        });
    }

    private static void registerInvite(Store store, Map<String, BackendServer.Endpoint> endpoints) {
        JsonObject invite = store.object("invite");
        // The older app versions ask under /user/ for the same poster answer.
        for (String path : new String[]{"dmluser/getPosterUrl.do", "user/getPosterUrl.do"}) {
            put(store, endpoints, path, (user, params) -> {
                JsonObject data = new JsonObject();
                data.addProperty("download_url", invite.get("url").getAsString() + user.get("invitecode").getAsString());
                data.add("code", user.get("invitecode"));
                JsonArray posters = new JsonArray();
                for (JsonElement img : invite.getAsJsonArray("posters")) {
                    JsonObject poster = new JsonObject();
                    poster.add("img", img);
                    posters.add(poster);
                }
                data.add("poster", posters);
                return Api.ok(data);
            });
        }
        put(store, endpoints, "user/getUserCode.do", (user, params) -> {
            JsonArray codes = new JsonArray();
            for (JsonObject code : mine(store, "invite_codes", user)) {
                JsonObject item = code.deepCopy();
                item.remove("user");
                codes.add(item);
            }
            return codes.size() == 0 ? Api.reply(Api.NO_DATA, "暂无邀请码") : Api.ok(codes);
        });
        // Fans are the users who registered with this user's invite code.
        put(store, endpoints, "user/getFans.do", (user, params) -> {
            JsonArray fans = new JsonArray();
            for (JsonElement element : store.list("users")) {
                JsonObject other = element.getAsJsonObject();
                if (other.has("referrer") && other.get("referrer").equals(user.get("invitecode"))) {
                    String mobile = other.get("mobile").getAsString();
                    JsonObject fan = new JsonObject();
                    fan.add("username", other.get("username"));
                    fan.addProperty("mobile", mobile.substring(0, 3) + "****" + mobile.substring(7));
                    fan.addProperty("createTimeTxt", other.has("reg_time") ? other.get("reg_time").getAsString() : "");
                    fans.add(fan);
                }
            }
            return Api.ok(fans);
        });
    }

    private static void registerRobot(Store store, Map<String, BackendServer.Endpoint> endpoints) {
        JsonObject robot = store.object("robot");
        put(store, endpoints, "robot/robot/newIndex.do", (user, params) -> {
            List<JsonObject> groups = mine(store, "robot_groups", user);
            JsonArray robots = new JsonArray();
            JsonArray popups = new JsonArray();
            for (JsonObject group : groups) {
                JsonObject item = new JsonObject();
                item.add("group_name_id", group.get("group_name_id"));
                item.addProperty("name", group.has("note_name") ? group.get("note_name").getAsString()
                        : "京东内购福利群" + group.get("group_name_id").getAsString());
                item.addProperty("number", "群编号：" + group.get("group_name_id").getAsString());
                item.add("status", group.get("status"));
                robots.add(item);
                // A group under review, refused or out of order explains itself when tapped.
                JsonObject popup = robot.getAsJsonObject("popups").getAsJsonObject(group.get("status").getAsString());
                if (popup != null) {
                    JsonObject item2 = popup.deepCopy();
                    item2.add("group_name_id", group.get("group_name_id"));
                    item2.addProperty("viewType", 2);
                    item2.add("wxNumber", robot.get("wx_number"));
                    popups.add(item2);
                }
            }
            JsonObject data = new JsonObject();
            data.add("tips", robot.get("tips"));
            data.addProperty("isAddRobot", groups.size() < groupLimit(robot, user) ? 1 : 0);
            data.add("contentArr", robot.get("content").deepCopy());
            data.add("robotArr", robots);
            data.add("popupArr", popups);
            return Api.ok(data);
        });
        put(store, endpoints, "robot/robot/newAddRobot.do", (user, params) -> {
            List<JsonObject> groups = mine(store, "robot_groups", user);
            if (groups.size() >= groupLimit(robot, user)) {
                return Api.reply(10070, "你的会员等级最多可开通" + groupLimit(robot, user) + "个群");
            }
            JsonObject group = new JsonObject();
            group.add("user", user.get("id"));
            group.addProperty("group_name_id", id(user) + (201 + groups.size()));
            group.addProperty("status", 0);
            store.list("robot_groups").add(group);
            return Api.reply(Api.OK, "添加成功");
        });
        put(store, endpoints, "robot/robot/getApplyPageInfo.do", (user, params) -> {
            JsonObject group = group(store, user, params.get("group_name_id", ""));
            if (group == null) {
                return Api.reply(Api.NO_DATA, "群不存在");
            }
            JsonArray content = new JsonArray();
            for (JsonElement text : robot.getAsJsonArray("apply")) {
                JsonObject item = new JsonObject();
                item.add("text", text);
                content.add(item);
            }
            content.get(0).getAsJsonObject().addProperty("group_name", "京东内购福利群" + group.get("group_name_id").getAsString());
            content.get(0).getAsJsonObject().addProperty("text", robot.getAsJsonArray("apply").get(0).getAsString()
                    + "京东内购福利群" + group.get("group_name_id").getAsString());
            content.get(1).getAsJsonObject().add("wx_number", robot.get("wx_number"));
            content.get(1).getAsJsonObject().addProperty("text", robot.getAsJsonArray("apply").get(1).getAsString()
                    + robot.get("wx_number").getAsString());
            content.get(2).getAsJsonObject().add("img", robot.get("example_img"));
            JsonObject data = new JsonObject();
            data.add("contentArr", content);
            return Api.ok(data);
        });
        put(store, endpoints, "robot/robot/fileUpload.do", (user, params) -> params.hasFile("file")
                ? uploadAnswer(uploaded(user, params)) : Api.reply(10071, "请选择图片"));
        // The old apply screen names its groups by the same ids; 10 (opened) and 4 (out of order)
        // count there as 2 (passed).
        put(store, endpoints, "robot/robot/apply.do", (user, params) -> {
            JsonObject group = group(store, user, params.get("wx_name_id", ""));
            if (group == null) {
                return Api.reply(Api.NO_DATA, "群不存在");
            }
            int status = group.get("status").getAsInt();
            if (status != 0 && status != 3) {
                return Api.reply(10072, status == 1 ? "该群正在审核中" : "该群已开通助理");
            }
            if (params.get("wx_number", "").trim().isEmpty() || params.get("file_url", "").isEmpty()) {
                return Api.reply(10073, "请填写微信号并上传截图");
            }
            group.addProperty("status", 1);
            group.addProperty("wx_number", params.get("wx_number").trim());
            group.addProperty("file_url", params.get("file_url"));
            return Api.reply(Api.OK, "提交成功，请等待审核");
        });
        put(store, endpoints, "robot/robot/newGetRobotInfo.do", (user, params) -> {
            JsonObject group = group(store, user, params.get("group_name_id", ""));
            if (group == null || group.get("status").getAsInt() != 10) {
                return Api.reply(Api.NO_DATA, "该群还没有开通助理");
            }
            JsonObject data = new JsonObject();
            for (String field : new String[]{"id", "is_start", "group_name_id", "note_name", "welcome_speech", "nickname"}) {
                data.add(field, group.get(field));
            }
            return Api.ok(data);
        });
        // 300: the group name is one of the user's other groups'.
        put(store, endpoints, "robot/robot/newSetRobotInfo.do", (user, params) -> {
            JsonObject group = null;
            String name = params.get("note_name", "").trim();
            for (JsonObject other : mine(store, "robot_groups", user)) {
                if (other.has("id") && other.get("id").getAsString().equals(params.get("id", "-"))) {
                    group = other;
                } else if (!name.isEmpty() && other.has("note_name") && other.get("note_name").getAsString().equals(name)) {
                    return Api.reply(300, "群名称“" + name + "”已用于你的另一个群，请换一个名称");
                }
            }
            if (group == null) {
                return Api.reply(Api.NO_DATA, "该群还没有开通助理");
            }
            group.addProperty("note_name", name);
            group.addProperty("nickname", params.get("nickname", ""));
            group.addProperty("welcome_speech", params.get("welcome_speech", ""));
            group.addProperty("is_start", params.get("is_start", "0").equals("1") ? "1" : "0");
            return Api.reply(Api.OK, "保存成功");
        });
        put(store, endpoints, "robot/goods/getCheckedGoods.do", (user, params) -> {
            JsonObject group = group(store, user, params.get("group_name_id", ""));
            if (group == null || !group.has("goods")) {
                return Api.reply(Api.NO_DATA, "暂无商品");
            }
            JsonArray goods = GoodsApi.page(goods(store, group.getAsJsonArray("goods"), "skuId"), params.getInt("page", 1), 6);
            for (JsonElement item : goods) {
                item.getAsJsonObject().addProperty("robotIsChecked", "1");
                item.getAsJsonObject().addProperty("robotIsOpen", group.get("is_start").getAsString());
                item.getAsJsonObject().add("robotPushTime", robot.get("push_time"));
            }
            JsonObject data = new JsonObject();
            data.add("instructions", robot.get("instructions"));
            data.addProperty("count", String.valueOf(group.getAsJsonArray("goods").size()));
            data.add("goodsArr", goods);
            return Api.ok(data);
        });
        // type 1: the number of the group that a member builds to upgrade; type 2: the smart
        // assistant's groups.
        put(store, endpoints, "member/member/getUserWxNameId.do", (user, params) -> {
            JsonArray ids = new JsonArray();
            if (params.get("type", "1").equals("2")) {
                for (JsonObject group : mine(store, "robot_groups", user)) {
                    int status = group.get("status").getAsInt();
                    ids.add(nameId(group.get("group_name_id").getAsString(),
                            status == 10 || status == 4 ? "2" : String.valueOf(status)));
                }
            } else {
                JsonObject build = buildGroup(store, user);
                ids.add(nameId(build.get("id").getAsString(), build.get("status").getAsString()));
            }
            JsonObject data = new JsonObject();
            data.add("nameIdArr", ids);
            data.add("wxconfig", store.object("build_group").getAsJsonObject("wxconfig").deepCopy());
            return Api.ok(data);
        });
        put(store, endpoints, "member/member/groupLevelUpDataAudit.do", (user, params) -> {
            JsonObject build = buildGroup(store, user);
            if (!user.get("level").getAsString().equals("1")) {
                return Api.reply(10074, "你已经是超级会员了");
            }
            if (!params.get("wx_name_id", "").equals(build.get("id").getAsString()) || params.get("file_url", "").isEmpty()) {
                return Api.reply(10075, "请上传群截图");
            }
            if (build.get("status").getAsString().equals("1")) {
                return Api.reply(10076, "截图已提交，正在审核");
            }
            build.addProperty("status", "1");
            build.addProperty("file_url", params.get("file_url"));
            return Api.reply(Api.OK, "提交成功，3个工作日内审核");
        });
    }

    private static void registerOperator(Store store, Map<String, BackendServer.Endpoint> endpoints) {
        JsonObject page = store.object("operator_page");
        put(store, endpoints, "dmluser/getOperatorInfo.do", (user, params) -> {
            JsonObject operator = operator(store, user);
            JsonObject data = operator == null ? new JsonObject() : operator.deepCopy();
            data.remove("user");
            data.addProperty("modify", operator == null ? "1" : operator.get("modify").getAsString());
            data.add("tips", page.get("tips").deepCopy());
            return Api.ok(data);
        });
        put(store, endpoints, "upload/upload/uploadImg.do", (user, params) -> params.hasFile("file")
                ? uploadAnswer(uploaded(user, params)) : Api.reply(10071, "请选择图片"));
        put(store, endpoints, "dmluser/operatorInfoPostNew.do", (user, params) -> {
            JsonObject answer = checkIdentity(params);
            if (answer != null) {
                return answer;
            }
            if (params.get("ww_ercode", "").isEmpty()) {
                return Api.reply(10082, "请上传图片");
            }
            JsonObject operator = operator(store, user);
            if (operator == null) {
                operator = new JsonObject();
                operator.add("user", user.get("id"));
                operator.addProperty("modify", "1");
                operator.addProperty("isfirm", "0");
                store.list("operators").add(operator);
            }
            for (String field : new String[]{"real_name", "idcard", "mobile", "ww_ercode"}) {
                operator.addProperty(field, params.get(field).trim());
            }
            operator.addProperty("status", "1");
            return Api.reply(Api.OK, "提交成功");
        });
        // The older form of the same application, with the JD union keys and the photos of the
        // signed contract (one) and of the identity papers (eight).
        put(store, endpoints, "dmluser/operatorInfoPost.do", (user, params) -> {
            JsonObject answer = checkIdentity(params);
            if (answer != null) {
                return answer;
            }
            if (params.get("hold_img", "").isEmpty() || params.get("operator_img", "").split(",").length != 8) {
                return Api.reply(10082, "请上传合同照片和8张身份证照片");
            }
            JsonObject operator = operator(store, user);
            if (operator == null) {
                operator = new JsonObject();
                operator.add("user", user.get("id"));
                operator.addProperty("modify", "1");
                operator.addProperty("isfirm", "1");
                store.list("operators").add(operator);
            }
            for (String field : new String[]{"real_name", "idcard", "mobile", "email", "address", "unionid"}) {
                operator.addProperty(field, params.get(field, "").trim());
            }
            operator.addProperty("key", params.get("jdkey", ""));
            operator.addProperty("end_date", params.get("expiration_time", ""));
            operator.addProperty("appkey", params.get("app_key", ""));
            operator.addProperty("secretkey", params.get("secret_key", ""));
            JsonObject hold = new JsonObject();
            hold.addProperty("full_url", params.get("hold_img"));
            operator.add("hold_img", hold);
            JsonArray photos = new JsonArray();
            for (String url : params.get("operator_img").split(",")) {
                JsonObject photo = new JsonObject();
                photo.addProperty("full_url", url);
                photos.add(photo);
            }
            operator.add("operator_img", photos);
            operator.addProperty("status", "1");
            return Api.reply(Api.OK, "提交成功");
        });
        put(store, endpoints, "dmluser/downloadContract.do", (user, params) -> {
            JsonObject operator = operator(store, user);
            JsonObject data = new JsonObject();
            data.add("html1", page.get("html1"));
            data.add("html2", page.get("html2"));
            data.add("download_url", page.get("contract").deepCopy());
            data.addProperty("isfirm", operator == null ? "0" : operator.get("isfirm").getAsString());
            return Api.ok(data);
        });
    }

    private static void put(Store store, Map<String, BackendServer.Endpoint> endpoints, String path, UserEndpoint endpoint) {
        endpoints.put(path, params -> {
            JsonObject user = store.userByToken(params.get("token"));
            return user == null ? Api.tokenOverdue() : endpoint.answer(user, params);
        });
    }

    private static String id(JsonObject user) {
        return user.get("id").getAsString();
    }

    /**
     * The items of a list that belong to the user.
     */
    private static List<JsonObject> mine(Store store, String list, JsonObject user) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : store.list(list)) {
            if (element.getAsJsonObject().get("user").getAsString().equals(id(user))) {
                items.add(element.getAsJsonObject());
            }
        }
        return items;
    }

    /**
     * The user's store; a user without one gets the default name, the first background and no
     * goods.
     */
    private static synchronized JsonObject shopOf(Store store, JsonObject user) {
        List<JsonObject> shops = mine(store, "stores", user);
        if (!shops.isEmpty()) {
            return shops.get(0);
        }
        JsonObject page = store.object("store_page");
        JsonObject shop = new JsonObject();
        shop.add("user", user.get("id"));
        shop.add("name", page.get("default_name"));
        shop.add("banner", page.getAsJsonArray("banners").get(0));
        shop.add("goods", new JsonArray());
        store.list("stores").add(shop);
        return shop;
    }

    /**
     * The goods named in the list by their "id" (a store's) or "skuId" (an assistant group's).
     */
    private static List<JsonObject> goods(Store store, JsonArray ids, String field) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject item = store.find("goods", field, id.getAsString());
            if (item != null) {
                goods.add(item);
            }
        }
        return goods;
    }

    private static JsonObject group(Store store, JsonObject user, String groupNameId) {
        for (JsonObject group : mine(store, "robot_groups", user)) {
            if (group.get("group_name_id").getAsString().equals(groupNameId)) {
                return group;
            }
        }
        return null;
    }

    private static int groupLimit(JsonObject robot, JsonObject user) {
        JsonElement limit = robot.getAsJsonObject("limit").get(user.get("level").getAsString());
        return limit == null ? 0 : limit.getAsInt();
    }

    private static JsonObject nameId(String id, String status) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("status", status);
        return item;
    }

    /**
     * The group that the user is to build for the upgrade, numbered when first asked for.
     */
    private static synchronized JsonObject buildGroup(Store store, JsonObject user) {
        JsonArray groups = store.object("build_group").getAsJsonArray("groups");
        for (JsonElement group : groups) {
            if (group.getAsJsonObject().get("user").getAsString().equals(id(user))) {
                return group.getAsJsonObject();
            }
        }
        JsonObject group = new JsonObject();
        group.add("user", user.get("id"));
        group.addProperty("id", String.valueOf(300000 + user.get("id").getAsInt()));
        group.addProperty("status", "0");
        groups.add(group);
        return group;
    }

    private static JsonObject operator(Store store, JsonObject user) {
        List<JsonObject> operators = mine(store, "operators", user);
        return operators.isEmpty() ? null : operators.get(0);
    }

    private static JsonObject checkIdentity(Params params) {
        if (params.get("real_name", "").trim().isEmpty()) {
            return Api.reply(10080, "请填写真实姓名");
        }
        if (!params.get("idcard", "").trim().matches("\\d{17}[\\dXx]")) {
            return Api.reply(10081, "身份证号格式不正确");
        }
        if (!params.get("mobile", "").trim().matches("1\\d{10}")) {
            return Api.reply(10012, "手机号格式不正确");
        }
        return null;
    }

    private static String uploaded(JsonObject user, Params params) {
        return "https://cdn.example/img/upload/" + id(user) + "-"
                + Integer.toHexString(Arrays.hashCode(params.files.get("file"))) + ".png";
    }

    private static JsonObject uploadAnswer(String url) {
        JsonObject answer = Api.reply(Api.OK, "上传成功");
        answer.addProperty("data", url);
        return answer;
    }
}

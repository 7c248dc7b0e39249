/*
 * Stand-in for the app's server: the "发圈" posts (hot goods with their share texts, marketing
 * materials), the community pages (growth guide, classes), the community posts with pictures or a
 * video (likes, comments, complaints about a comment) and the Taobao authorisation.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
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
        endpoints.put("make/grass/info.do", params -> {
            JsonObject post = store.find("grass_posts", "id", params.get("id", "-"));
            return post == null ? Api.reply(Api.NO_DATA, "内容已删除") : Api.ok(details(store, post, store.userByToken(params.get("token"))));
        });
        endpoints.put("make/grass/getComment.do", params -> {
            List<JsonObject> comments = new ArrayList<>();
            for (JsonElement element : store.list("grass_comments")) {
                JsonObject comment = element.getAsJsonObject();
                if (comment.get("postId").getAsString().equals(params.get("id", "-"))) {
                    comments.add(0, comment(store, comment));
                }
            }
            int page = params.getInt("page", 1);
            JsonArray list = GoodsApi.page(comments, page, params.getInt("pnum", 10));
            if (list.size() == 0) {
                return page <= 1 ? Api.reply(Api.NO_DATA, "暂无评论") : Api.reply(Api.NO_MORE_DATA, "没有更多了");
            }
            return Api.ok(list);
        });
        endpoints.put("make/grass/like.do", params -> {
            JsonObject user = store.userByToken(params.get("token"));
            JsonObject post = store.find("grass_posts", "id", params.get("id", "-"));
            if (user == null) {
                return Api.tokenOverdue();
            }
            if (post == null) {
                return Api.reply(Api.NO_DATA, "内容已删除");
            }
            // type 1 likes, type 2 takes the like back.
            JsonArray likers = post.getAsJsonArray("likers");
            likers.remove(user.get("id"));
            if (params.get("type", "1").equals("1")) {
                likers.add(user.get("id"));
            }
            return Api.reply(Api.OK, "成功");
        });
        endpoints.put("make/grass/releaseComment.do", params -> {
            JsonObject user = store.userByToken(params.get("token"));
            if (user == null) {
                return Api.tokenOverdue();
            }
            if (store.find("grass_posts", "id", params.get("id", "-")) == null) {
                return Api.reply(Api.NO_DATA, "内容已删除");
            }
            if (params.get("content", "").trim().isEmpty()) {
                return Api.reply(10040, "请输入评论");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("id", store.newId("grass_comments"));
            comment.addProperty("postId", params.get("id"));
            comment.add("userId", user.get("id"));
            comment.addProperty("content", params.get("content").trim());
            comment.addProperty("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            store.list("grass_comments").add(comment);
            return Api.reply(Api.OK, "评论成功");
        });
        endpoints.put("make/grass/delComment.do", params -> {
            JsonObject user = store.userByToken(params.get("token"));
            JsonObject comment = store.find("grass_comments", "id", params.get("id", "-"));
            if (user == null) {
                return Api.tokenOverdue();
            }
            if (comment == null || !comment.get("userId").equals(user.get("id"))) {
                return Api.reply(10041, "只能删除自己的评论");
            }
            store.list("grass_comments").remove(comment);
            return Api.reply(Api.OK, "删除成功");
        });
        endpoints.put("make/grass/getComplaintReason.do", params -> Api.ok(store.list("complaint_reasons").deepCopy()));
        endpoints.put("make/grass/commentComplaint.do", params -> {
            JsonObject user = store.userByToken(params.get("token"));
            if (user == null) {
                return Api.tokenOverdue();
            }
            if (store.find("grass_comments", "id", params.get("id", "-")) == null) {
                return Api.reply(Api.NO_DATA, "评论已删除");
            }
            if (store.find("complaint_reasons", "type", params.get("cid", "-")) == null) {
                return Api.reply(10042, "请选择举报原因");
            }
            JsonObject complaint = new JsonObject();
            complaint.addProperty("commentId", params.get("id"));
            complaint.add("userId", user.get("id"));
            complaint.addProperty("cid", params.get("cid"));
            complaint.addProperty("content", params.get("content", ""));
            JsonArray images = new JsonArray();
            for (String url : params.get("imgUrl", "").split(",")) {
                if (!url.isEmpty()) {
                    images.add(url);
                }
            }
            complaint.add("imgUrl", images);
            store.list("grass_complaints").add(complaint);
            return Api.reply(Api.OK, "提交成功");
        });
        endpoints.put("member/tbk/oauth.do", params -> {
            JsonObject user = store.userByToken(params.get("token"));
            if (user == null) {
                return Api.tokenOverdue();
            }
            // The code that Taobao's authorisation page handed back binds the user's relation id.
            if (params.get("code", "").isEmpty() || params.get("code").equals("null")) {
                return Api.reply(70009, "淘宝授权失败，请重试");
            }
            String id = user.get("id").getAsString();
            JsonObject auth = store.object("platform_auth").getAsJsonObject(id);
            if (auth == null) {
                auth = new JsonObject();
                auth.addProperty("pdd_bind", 0);
                store.object("platform_auth").add(id, auth);
            }
            auth.addProperty("relation_id", String.format("261%07d", user.get("id").getAsInt()));
            JsonObject data = new JsonObject();
            data.add("relation_id", auth.get("relation_id"));
            return Api.ok(data);
        });
    }

    /**
     * A post as the details page reads it: the post with its like and comment counts, whether
     * this user likes it, its author, its goods and what a share sends.
     */
    private static JsonObject details(Store store, JsonObject post, JsonObject user) {
        JsonObject goods = store.find("goods", "id", post.get("goodsId").getAsString());
        JsonObject info = new JsonObject();
        for (String field : new String[]{"id", "title", "content", "imgArr", "size", "coverImg", "video_url", "downUrl"}) {
            info.add(field, post.get(field).deepCopy());
        }
        JsonArray likers = post.getAsJsonArray("likers");
        info.add("platformType", goods.get("platformType"));
        info.addProperty("likeNum", String.valueOf(likers.size()));
        int comments = 0;
        for (JsonElement comment : store.list("grass_comments")) {
            comments += comment.getAsJsonObject().get("postId").equals(post.get("id")) ? 1 : 0;
        }
        info.addProperty("commentNum", String.valueOf(comments));
        info.addProperty("isLike", user != null && likers.contains(user.get("id")) ? 1 : 0);
        JsonObject author = store.find("users", "id", post.get("userId").getAsString());
        JsonObject userInfo = new JsonObject();
        userInfo.add("picUrl", author.get("picurl"));
        userInfo.add("username", author.get("username"));
        JsonObject goodsInfo = new JsonObject();
        for (String field : new String[]{"skuId", "owner", "skuName", "platformType", "isTmall", "isJx"}) {
            goodsInfo.add(field, goods.get(field));
        }
        goodsInfo.add("img", goods.get("imgUrl"));
        goodsInfo.add("price", goods.get("extensionPrice"));
        JsonObject share = new JsonObject();
        share.addProperty("shareLink", "https://h5.app.example/grass/" + post.get("id").getAsString() + ".html");
        share.add("shareTitle", post.get("title"));
        share.add("shareContent", post.get("content"));
        share.add("shareImg", post.get("coverImg"));
        JsonObject data = new JsonObject();
        data.add("info", info);
        data.add("userInfo", userInfo);
        data.add("goodsInfo", goodsInfo);
        data.add("share", share);
        return data;
    }

    /**
     * A comment with its writer's name and picture.
     */
    private static JsonObject comment(Store store, JsonObject comment) {
        JsonObject writer = store.find("users", "id", comment.get("userId").getAsString());
        JsonObject item = comment.deepCopy();
        item.remove("postId");
        item.addProperty("userId", comment.get("userId").getAsString());
        item.add("picUrl", writer.get("picurl"));
        item.add("username", writer.get("username"));
        return item;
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

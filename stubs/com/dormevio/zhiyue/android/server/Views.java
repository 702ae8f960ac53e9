/*
 * Stand-in for the app's server: how the stand-in's records are shown in its answers, with the
 * field names of the app's metas (UserInfo, VoUserMe, ClipMeta, VoArticleDetail, ArticleBvo,
 * MixFeedItemBvo, CommentBvo, Message ...).
 */
package com.dormevio.zhiyue.android.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Views {
    /** An image in a post's text as the app sends it ("[image=<key>]"), and as the app reads it in an article. */
    static final Pattern IMAGE_TAG = Pattern.compile("\\[image=([^\\]]+)\\]\n?");
    static final String IMAGE_MARK = "##zhiyueImageTag##$1##zhiyueImageTag##\n";
    /** A video in a post's text as the app sends it ("[video=<key>,img=<cover image>]"). */
    static final Pattern VIDEO_TAG = Pattern.compile("\\[video=([^,\\]]+),img=([^\\]]*)\\]\n?");

    private Views() {
    }

    private static void copy(JsonNode from, ObjectNode to, String... fields) {
        for (String field : fields) {
            JsonNode value = from.get(field);
            if (value != null && !value.isNull()) {
                to.set(field, value);
            }
        }
    }

    /** A user as others see it (UserInfo, DiscoverUser, AgreeUser, UserFollowMeta, UserBasicMeta). */
    static ObjectNode user(Store store, ObjectNode user) {
        ObjectNode node = Json.object();
        if (user == null) {
            return node;
        }
        copy(user, node, "userId", "name", "avatar", "gender", "level", "role", "roleTitle", "addr", "createTime");
        node.put("content", user.path("desc").asText(""));
        node.put("title", user.path("roleTitle").asText(""));
        node.put("follow", store.marks("follow", Store.id(user)));
        return node;
    }

    /** A user's page as others see it (VoUserMe): the counts (UserExtInfo), the score, whether the viewer follows them. */
    static ObjectNode page(Store store, ObjectNode user, ObjectNode viewer) {
        ObjectNode node = user(store, user);
        String id = Store.id(user);
        ObjectNode ext = node.putObject("extInfo");
        ext.put("followed", String.valueOf(store.marks("follow", id)));
        ext.put("follows", String.valueOf(store.markedBy("follow", id).size()));
        ext.put("posts", String.valueOf(store.where("articles", "userId", id).size()));
        ext.put("reply", String.valueOf(store.where("comments", "userId", id).size()));
        // exposure: how often their posts were read
        ext.put("exposes", String.valueOf(store.where("articles", "userId", id).stream().mapToInt(a -> a.path("read").asInt()).sum()));
        node.putObject("score").put("score", user.path("score").asInt());
        node.put("following", viewer != null && store.marked("follow", Store.id(viewer), id) ? 1 : 0);
        return node;
    }

    static ObjectNode user(Store store, String userId) {
        return user(store, store.get("users", userId));
    }

    /** The signed-in user's own record (VoUserMe). */
    static ObjectNode me(Store store, ObjectNode user) {
        ObjectNode node = user(store, user);
        copy(user, node, "desc", "birth", "phone", "region", "vip", "shop", "asInfo", "userAd");
        node.put("anonymous", user.path("anonymous").asInt());
        node.set("extInfo", page(store, user, null).get("extInfo"));
        // the sign-in and sharing platforms that the app is set up with (Vender ids), none bound here
        node.set("vendors", Json.MAPPER.valueToTree(store.all("vendors")));
        // the page where a user reports a problem (意见反馈)
        node.putObject("adminUrls").put("informUrl", StubServer.baseUrl() + "/inform");
        node.put("mobile", user.path("phone").asText(""));
        node.put("appId", user.path("appId").asText(store.all("apps").isEmpty() ? "" : Store.id(store.all("apps").get(0))));
        String id = Store.id(user);
        node.put("following", store.markedBy("follow", id).size());
        node.put("coupon", store.markedBy("coupon", id).size());
        ObjectNode score = node.putObject("score");
        score.put("score", user.path("score").asInt());
        score.put("couponsCount", store.markedBy("coupon", id).size());
        return node;
    }

    /** A column (ClipMeta); the seed holds its fields as the app names them. */
    static ObjectNode clip(ObjectNode clip) {
        return clip.deepCopy();
    }

    /** A column as an article names it (ClipInfo). */
    static ObjectNode clipInfo(Store store, String clipId) {
        ObjectNode node = Json.object();
        ObjectNode clip = store.get("columns", clipId);
        if (clip != null) {
            node.put("clipId", clipId);
            node.put("name", clip.path("name").asText());
        }
        return node;
    }

    static int comments(Store store, String articleId) {
        return store.where("comments", "articleId", articleId).size();
    }

    /** An article in a list (VoArticleDetail); its times in seconds, as the app reads them. */
    static ObjectNode articleItem(Store store, ObjectNode article, ObjectNode viewer) {
        ObjectNode node = Json.object();
        String id = Store.id(article);
        copy(article, node, "id", "title", "summary", "clipId", "imageId", "imageIds", "areaName", "areaId", "categorys", "closed", "titleTags");
        node.put("itemId", id);
        node.set("images", Storage.images(store, article.get("imageIds")));
        if (!node.has("summary")) {
            String content = text(article.path("content").asText(""));
            node.put("summary", content.length() > 80 ? content.substring(0, 80) : content);
        }
        ObjectNode clip = store.get("columns", Json.text(article, "clipId"));
        if (clip != null) {
            node.put("clipName", clip.path("name").asText());
            node.set("clip", clipInfo(store, Store.id(clip)));
        }
        node.set("creator", user(store, Json.text(article, "userId")));
        node.put("articleTime", String.valueOf(article.path("createTime").asLong() / 1000));
        node.put("updateTime", String.valueOf(article.path("updateTime").asLong(article.path("createTime").asLong()) / 1000));
        node.put("read", article.path("read").asInt());
        node.put("agreed", viewer != null && store.marked("like", Store.id(viewer), id));
        node.put("cmtAble", "1");
        node.put("share", "1");
        node.put("likeAble", "1");
        ObjectNode stat = node.putObject("stat");
        stat.put("comments", comments(store, id));
        stat.put("likes", String.valueOf(store.marks("like", id)));
        stat.put("agrees", store.marks("like", id));
        stat.put("views", String.valueOf(article.path("read").asInt()));
        return node;
    }

    /** An article opened on its own (ArticleBvo, ArticleMeta). */
    static ObjectNode article(Store store, ObjectNode article, ObjectNode viewer) {
        ObjectNode node = articleItem(store, article, viewer);
        String id = Store.id(article);
        copy(article, node, "content", "address", "contact", "data");
        node.remove("stat");
        node.remove("clip");
        String content = article.path("content").asText("");
        boolean tagged = IMAGE_TAG.matcher(content).find();
        // The body as text (type 1): a post's images stand where its tags stood, marked as the app's
        // text articles mark them; an article without tags shows its images after the text.
        StringBuilder body = new StringBuilder(IMAGE_TAG.matcher(content).replaceAll(IMAGE_MARK));
        if (!tagged) {
            for (JsonNode imageId : article.path("imageIds")) {
                body.append("\n##zhiyueImageTag##").append(imageId.asText()).append("##zhiyueImageTag##");
            }
        }
        node.put("content", body.toString());
        node.put("type", article.path("type").asInt(1));
        String text = text(content);
        node.put("contentText", text);
        Matcher video = VIDEO_TAG.matcher(content);
        if (video.find()) {
            // A post with a video is a page (type 0, as the app reads pages): its text, then the video under
            // its cover, both kept by the storage; videos names it too.
            String mp4 = StubServer.baseUrl() + "/img/" + video.group(1);
            node.putArray("videos").addObject().put("image", video.group(2)).put("mp4", mp4);
            node.put("content", "<html><body><div class=\"content\"><p>" + escape(text)
                    + "</p><div class=\"video\"><video src=\"" + escape(mp4) + "\" poster=\""
                    + escape(StubServer.baseUrl() + "/img/" + video.group(2) + "/0x0") + "\"></video></div></div></body></html>");
            node.put("type", 0);
        }
        node.put("articleTime", article.path("createTime").asLong() / 1000);
        node.put("like", store.marks("like", id));
        node.put("commented", comments(store, id));
        node.put("starred", viewer != null && store.marked("star", Store.id(viewer), id));
        ArrayNode cmts = node.putObject("cmts").putArray("items");
        for (ObjectNode comment : store.where("comments", "articleId", id)) {
            cmts.add(comment(store, comment, viewer));
        }
        boolean own = viewer != null && Store.id(viewer).equals(Json.text(article, "userId"));
        node.put("canEdit", own ? "1" : "0");
        return node;
    }

    /** A post's text without its image and video tags. */
    static String text(String content) {
        return VIDEO_TAG.matcher(IMAGE_TAG.matcher(content).replaceAll("")).replaceAll("");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** An article in the mixed feed (MixFeedItemBvo of type article). */
    static ObjectNode feedItem(Store store, ObjectNode article, ObjectNode viewer) {
        ObjectNode node = Json.object();
        node.put("type", "article");
        node.put("entryId", Store.id(article));
        node.set("article", articleItem(store, article, viewer));
        return node;
    }

    /** A comment (CommentBvo); its time in seconds, as the app reads it. */
    static ObjectNode comment(Store store, ObjectNode comment, ObjectNode viewer) {
        ObjectNode node = Json.object();
        String id = Store.id(comment);
        copy(comment, node, "id", "articleId", "userId", "text", "parentCommentId", "images", "type", "atUsers");
        if (comment.has("audioId")) {
            // a voice comment (type 1), its length in seconds
            node.put("type", 1);
            node.put("seconds", comment.path("duration").asLong());
        }
        ObjectNode user = store.get("users", Json.text(comment, "userId"));
        if (user != null) {
            node.put("name", user.path("name").asText());
            node.put("image", user.path("avatar").asText(""));
            node.put("userLevel", user.path("level").asInt());
        }
        node.put("createTime", comment.path("createTime").asLong() / 1000);
        node.put("likes", store.marks("likeComment", id));
        node.put("liked", viewer != null && store.marked("likeComment", Store.id(viewer), id) ? "1" : "0");
        node.put("floor", comment.path("floor").asText(""));
        return node;
    }

    /** The comments of an article (CommentBvos), one page. */
    static ObjectNode comments(Store store, Call call, String articleId, ObjectNode viewer) {
        List<ObjectNode> all = store.where("comments", "articleId", articleId);
        Call.Page page = call.page(all, c -> comment(store, c, viewer));
        ObjectNode node = page.as("items");
        node.put("likes", store.marks("like", articleId));
        return node;
    }

    /** A notice to a user (Message), with the article it is about and the articles it lists, by title. */
    static ObjectNode message(Store store, ObjectNode message) {
        ObjectNode node = Json.object();
        copy(message, node, "id", "type", "msg", "itemId", "userId", "status", "linkType", "reportType");
        node.put("msgId", Store.id(message));
        ObjectNode about = store.get("articles", Json.text(message, "articleId"));
        if (about != null) {
            node.putObject("article").put("id", Store.id(about)).put("name", about.path("title").asText(""));
        }
        if (message.has("articles")) {
            ArrayNode articles = node.putArray("articles");
            for (JsonNode id : message.get("articles")) {
                ObjectNode article = store.get("articles", id.asText());
                if (article != null) {
                    articles.addObject().put("id", Store.id(article)).put("title", article.path("title").asText(""));
                }
            }
        }
        node.put("time", message.path("createTime").asLong());
        ObjectNode from = store.get("users", Json.text(message, "fromUserId"));
        if (from != null) {
            node.set("user", user(store, from));
        }
        return node;
    }

    static ArrayNode users(Store store, List<String> ids) {
        ArrayNode items = Json.array();
        for (String id : ids) {
            ObjectNode user = store.get("users", id);
            if (user != null) {
                items.add(user(store, user));
            }
        }
        return items;
    }
}

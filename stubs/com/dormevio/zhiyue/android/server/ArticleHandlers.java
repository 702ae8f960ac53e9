/*
 * Stand-in for the app's server: the calls about columns, feeds, articles, comments and likes,
 * and the posting, editing and removing of articles and comments.
 */
package com.dormevio.zhiyue.android.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ArticleHandlers {
    /** The items other than articles that take comments, by the commentType the app sends (CommentDraft, product messages). */
    static final Map<String, String> COMMENTED_KINDS = Map.of("comment_type_shop", "shops", "3", "products");

    private ArticleHandlers() {
    }

    static void register(Map<String, Handler> table, Store store) {
        table.put("getAppClips", call -> AccountHandlers.columns(store));
        table.put("loadProductClips", call -> AccountHandlers.columns(store));
        // The columns a user may post to (ClipMetaResult).
        table.put("articleClip", call -> {
            ObjectNode answer = Json.ok("");
            ArrayNode data = answer.putArray("data");
            for (JsonNode clip : AccountHandlers.columns(store)) {
                if (clip.path("contrib").asInt() == 1) {
                    ObjectNode item = data.addObject();
                    item.put("clipId", Store.id(clip));
                    item.put("name", clip.path("name").asText());
                    item.put("desc", clip.path("desc").asText(""));
                    item.put("type", clip.path("type").asText("0"));
                    item.put("template", clip.path("template").asInt());
                }
            }
            return answer;
        });

        // A column's articles (ClipItemPage), by the column id the app names.
        Handler clipPage = call -> {
            String ids = call.str("clipId", "ids", "access", "column");
            List<ObjectNode> list = withTag(call, inColumns(store, ids));
            ObjectNode viewer = call.user();
            ObjectNode page = call.page(list, a -> Views.articleItem(store, a, viewer)).as("articles");
            if (ids != null && !ids.contains(",") && store.get("columns", ids) != null) {
                page.set("clip", Views.clipInfo(store, ids));
            }
            return page;
        };
        table.put("getClipItems", clipPage);
        table.put("getClipPage", clipPage);
        table.put("getClipPageByKey", clipPage);
        table.put("getClipPageFiltered", clipPage);

        // The mixed feed (MixFeedBvo): all columns, or one.
        Handler mixFeed = call -> {
            ObjectNode viewer = call.user();
            String clipId = call.str("clipId");
            List<ObjectNode> list = withTag(call, clipId == null ? Store.newestFirst(store.all("articles")) : inColumns(store, clipId));
            ObjectNode page = call.page(list, a -> Views.feedItem(store, a, viewer)).as("articles");
            if (clipId != null && store.get("columns", clipId) != null) {
                page.set("clip", Views.clipInfo(store, clipId));
            }
            return page;
        };
        table.put("getMixFeed", mixFeed);
        table.put("getMixClipFeed", mixFeed);
        // An area's feed (MixFeedBvo): the articles posted in that area.
        table.put("areaArticles", call -> {
            String areaId = call.require("areaId");
            ObjectNode viewer = call.user();
            List<ObjectNode> list = Store.newestFirst(store.where("articles", "areaId", areaId));
            return call.page(list, a -> Views.feedItem(store, a, viewer)).as("articles");
        });
        table.put("friendNewPosts", call -> {
            ObjectNode viewer = call.me();
            List<String> followed = store.markedBy("follow", Store.id(viewer));
            List<ObjectNode> list = Store.newestFirst(store.where("articles", a -> followed.contains(Json.text(a, "userId"))));
            return call.page(list, a -> Views.feedItem(store, a, viewer)).as("articles");
        });
        table.put("getUserFeeds", call -> {
            ObjectNode viewer = call.user();
            ObjectNode page = call.page(Store.newestFirst(store.all("articles")), a -> {
                ObjectNode item = Json.object();
                item.put("feedId", Store.id(a));
                item.set("article", Views.articleItem(store, a, viewer));
                item.set("clip", Views.clipInfo(store, Json.text(a, "clipId")));
                return item;
            }).as("items");
            page.set("columns", AccountHandlers.columns(store));
            return page;
        });

        // Article lists (ArticleMetas of ArticleBvo; VoArticles of VoArticleDetail).
        table.put("listArticles", call -> {
            ObjectNode viewer = call.user();
            List<ObjectNode> list = inColumns(store, call.str("locationId"));
            return call.page(list, a -> Views.article(store, a, viewer)).as("items");
        });
        table.put("getArticles", call -> {
            ObjectNode viewer = call.user();
            return call.page(inColumns(store, call.str("access", "code")), a -> Views.articleItem(store, a, viewer)).as("items");
        });
        table.put("getArticlesByIds", call -> {
            ObjectNode viewer = call.user();
            List<ObjectNode> list = new ArrayList<>();
            for (String id : split(call.str("ids", "docIds"))) {
                if (store.get("articles", id) != null) {
                    list.add(store.get("articles", id));
                }
            }
            String key = call.str("keyWord");
            if (key != null) {
                list.removeIf(a -> !(a.path("title").asText() + a.path("content").asText()).contains(key));
            }
            return call.page(list, a -> Views.articleItem(store, a, viewer)).as("items");
        });
        Handler byUser = call -> {
            ObjectNode viewer = call.user();
            String uid = call.str("userId", "key", "uid");
            List<ObjectNode> list = Store.newestFirst(store.where("articles", "userId", uid == null ? call.meId() : uid));
            return call.page(list, a -> Views.articleItem(store, a, viewer)).as("items");
        };
        table.put("getUserPostedArticles", byUser);
        table.put("getDongtaiList", byUser);
        table.put("getMySecondHandArticles", call -> {
            ObjectNode viewer = call.user();
            String uid = call.str("userId") == null ? call.meId() : call.str("userId");
            return call.page(Store.newestFirst(store.where("articles", "userId", uid)), a -> Views.article(store, a, viewer)).as("items");
        });
        Handler liked = call -> {
            ObjectNode viewer = call.user();
            String uid = call.str("uid") == null ? call.meId() : call.str("uid");
            List<ObjectNode> list = new ArrayList<>();
            Set<String> ids = new LinkedHashSet<>(store.markedBy("like", uid));
            ids.addAll(store.markedBy("star", uid)); // starred (collected) ones are liked too
            for (String id : ids) {
                if (store.get("articles", id) != null) {
                    list.add(store.get("articles", id));
                }
            }
            return call.page(list, a -> Views.articleItem(store, a, viewer)).as("articles");
        };
        table.put("getLikeList", liked);
        table.put("getUserLikedClips", liked);
        table.put("getMyLiked", liked);
        table.put("getUserCommentedClips", call -> {
            ObjectNode viewer = call.user();
            String uid = call.str("uid") == null ? call.meId() : call.str("uid");
            List<ObjectNode> list = new ArrayList<>();
            for (ObjectNode c : store.where("comments", "userId", uid)) {
                ObjectNode a = store.get("articles", Json.text(c, "articleId"));
                if (a != null && !list.contains(a)) {
                    list.add(a);
                }
            }
            return call.page(list, a -> Views.articleItem(store, a, viewer)).as("articles");
        });
        table.put("searchMoreArticles", call -> {
            // more of a clerk's articles (the user's own without one), beside the one shown
            String clerk = call.str("clerkUserId") == null ? call.meId() : call.str("clerkUserId");
            String shown = call.str("articleId");
            ObjectNode viewer = call.user();
            List<ObjectNode> list = Store.newestFirst(store.where("articles",
                    a -> clerk.equals(Json.text(a, "userId")) && !Store.id(a).equals(shown)));
            return call.page(list, a -> Views.articleItem(store, a, viewer)).as("items");
        });

        // The web plugin's search pages: the articles (of a column, with clipId) whose title or text
        // holds the keyword, each a link that the app opens.
        Handler searchPage = call -> {
            String key = call.str("keyword") == null ? "" : call.str("keyword").toLowerCase();
            String clipId = call.str("clipId");
            StringBuilder html = new StringBuilder("<html><body><ul>");
            for (ObjectNode a : Store.newestFirst(store.where("articles", a -> (clipId == null || clipId.equals(Json.text(a, "clipId")))
                    && (Json.text(a, "title") + " " + Json.text(a, "content")).toLowerCase().contains(key)))) {
                html.append("<li><a href=\"zhiyue://article?id=").append(Store.id(a)).append("\">")
                        .append(Json.text(a, "title").replace("&", "&amp;").replace("<", "&lt;")).append("</a></li>");
            }
            return html.append("</ul></body></html>").toString();
        };
        table.put("plugins/search/searchIndex", searchPage);
        table.put("plugins/search/columnIndex", searchPage);

        // One article.
        table.put("getArticleDetail", call -> detail(store, call, call.require("documentId", "articleId", "id")));
        // the app reads the body as the article's JSON text: the object itself, not a string holding it
        table.put("getArticleDetailJSONFromId", call -> detail(store, call, call.require("articleId")));
        table.put("getArticleDetailJSONFromItemId", call -> detail(store, call, call.require("itemId")));
        table.put("recommendArticle", call -> {
            List<ObjectNode> all = store.all("articles");
            if (all.isEmpty()) {
                throw new ServerError(404, "no article to recommend");
            }
            all.sort((a, b) -> store.marks("like", Store.id(b)) - store.marks("like", Store.id(a)));
            return Views.article(store, all.get(0), call.user());
        });
        table.put("getEditTextArticle", call -> {
            ObjectNode article = own(store, call, call.require("artId"));
            ObjectNode node = Json.object();
            node.put("title", article.path("title").asText(""));
            node.put("text", article.path("content").asText(""));
            node.put("imageIds", String.join(",", strings(article.get("imageIds"))));
            return node;
        });
        table.put("viewArticle", call -> {
            ObjectNode article = store.find("articles", call.require("articleId"));
            article.put("read", article.path("read").asInt() + 1);
            return Json.ok("");
        });

        // Posting, editing and removing articles.
        Handler post = call -> {
            ObjectNode me = call.me();
            String clipId = call.str("clipId");
            if ("0".equals(clipId) || "-1".equals(clipId)) {
                clipId = null;
            }
            // an editor's publish names its column in flag; a contribution sends "0" there
            if (clipId == null && call.str("flag") != null && store.get("columns", call.str("flag")) != null) {
                clipId = call.str("flag");
            }
            if (clipId != null && store.get("columns", clipId) == null) {
                throw ServerError.notFound("column", clipId);
            }
            String content = call.str("content");
            String title = call.str("title");
            if (content == null && title == null) {
                throw new ServerError(400, "an article needs a title or a text");
            }
            ObjectNode article = Json.object();
            article.put("userId", Store.id(me));
            if (clipId == null && call.name.equals("postSecondHand")) {
                List<ObjectNode> secondHand = store.where("columns", c -> c.path("secondHand").asBoolean());
                clipId = secondHand.isEmpty() ? null : Store.id(secondHand.get(0));
            }
            article.put("clipId", clipId == null ? firstColumn(store) : clipId);
            article.put("title", title == null ? "" : title);
            article.put("content", content == null ? "" : content);
            ArrayNode images = article.putArray("imageIds");
            for (String id : split(call.str("imageIds"))) {
                images.add(id);
            }
            // the text names each uploaded image by a tag, "[image=<key>]"
            for (java.util.regex.Matcher tag = Views.IMAGE_TAG.matcher(article.get("content").asText()); tag.find(); ) {
                if (!strings(images).contains(tag.group(1))) {
                    images.add(tag.group(1));
                }
            }
            if (images.size() > 0) {
                article.put("imageId", images.get(0).asText());
            }
            String subject = call.str("issueId");
            if (subject != null && store.get("subjects", subject) != null) {
                article.put("subjectId", subject);
            }
            if (call.str("articleType") != null) {
                article.put("type", call.num(0, "articleType"));
            }
            // what the posts (and the second-hand post, the published draft) send beside the text; the
            // contact flag is kept apart from the article's contact (ArticleBvo.contact, an object)
            if (call.str("contact") != null) {
                article.put("hasContact", call.str("contact"));
            }
            for (String field : new String[]{"flag", "summary", "lbs", "tagInfoId", "tagId", "entry", "address",
                    "link", "locationType", "atUserIds", "voteUrl", "anonymity", "privacy", "typeId",
                    "tradeType", "price", "oldPrice", "quality", "rewardCoin", "eventId", "status", "text1", "text2",
                    "text3", "text4"}) {
                if (call.str(field) != null) {
                    article.put(field, call.str(field));
                }
            }
            // a post to a help column (type 38), or one naming help tags, is a question of those tags
            String helpTags = call.str("helpTagIds");
            ObjectNode column = store.get("columns", Json.text(article, "clipId"));
            if (helpTags != null || column != null && column.path("type").asInt() == 38) {
                article.put("question", true);
                article.put("helpTag", helpTags == null ? "" : helpTags);
            }
            store.add("articles", article);
            for (String uid : split(call.str("atUserIds"))) {
                MessageHandlers.notify(store, uid, Store.id(me), 3, title == null ? content : title, Store.id(article));
            }
            // the new article's id goes back in data (TougaoActionMessage), as the upload reads it
            ObjectNode posted = Json.ok("posted");
            posted.putObject("data").put("articleId", Store.id(article));
            return posted;
        };
        for (String name : new String[]{"postArticleBase", "postArticleExtended", "postArticleFull",
                "postArticleWithPrivacy", "publishArticle", "postSecondHand"}) {
            table.put(name, post);
        }
        table.put("updateArticle", call -> {
            ObjectNode article = own(store, call, call.require("id"));
            if (call.str("title") != null) {
                article.put("title", call.str("title"));
            }
            if (call.str("content") != null) {
                article.put("content", call.str("content"));
            }
            if (call.str("attachList") != null) {
                ArrayNode images = article.putArray("imageIds");
                split(call.str("attachList")).forEach(images::add);
                article.put("imageId", images.size() > 0 ? images.get(0).asText() : "");
            }
            for (String[] field : new String[][]{{"tagIds", "tagId"}, {"productId", "productId"}, {"resId", "resId"},
                    {"privacy", "privacy"}, {"eventId", "eventId"}}) {
                if (call.str(field[0]) != null) {
                    article.put(field[1], call.str(field[0]));
                }
            }
            article.put("updateTime", Store.now());
            // the edited article's id goes back in data, as after a post
            ObjectNode updated = Json.ok("updated");
            updated.putObject("data").put("articleId", Store.id(article));
            return updated;
        });
        table.put("userRemoveItem", call -> {
            String id = own(store, call, call.require("itemId")).get("id").asText();
            store.remove("articles", id);
            for (ObjectNode c : store.where("comments", "articleId", id)) {
                store.remove("comments", Store.id(c));
            }
            return Json.ok("removed");
        });

        // Comments.
        Handler comments = call -> Views.comments(store, call, call.require("articleId"), call.user());
        table.put("articleComments", comments);
        table.put("getComments", call -> {
            ObjectNode meta = Views.comments(store, call, call.require("articleId"), call.user());
            ObjectNode node = Json.object();
            node.set("meta", meta);
            node.put("content", meta.toString());
            return node;
        });
        Handler comment = call -> {
            ObjectNode me = call.me();
            String articleId = call.require("articleId", "articleItemId");
            // A shop's comments and a product's messages (by their commentType) are on that shop or product.
            String kind = COMMENTED_KINDS.getOrDefault(String.valueOf(call.str("commentType")), "articles");
            ObjectNode article = !kind.equals("articles") ? store.find(kind, articleId)
                    : store.get("articles", call.str("articleItemId")) != null && store.get("articles", articleId) == null
                    ? store.get("articles", call.str("articleItemId")) : store.find("articles", articleId);
            String text = call.str("text", "content", "audiotext");
            if (text == null && call.str("audioid") == null) {
                throw new ServerError(400, "a comment needs a text");
            }
            ObjectNode c = Json.object();
            c.put("articleId", Store.id(article));
            c.put("userId", Store.id(me));
            c.put("text", text == null ? "" : text);
            // the comment replied to; "0" or none is no reply
            String parent = call.str("parentId", "replyid");
            if (parent != null && !parent.equals("0")) {
                store.find("comments", parent);
                c.put("parentCommentId", parent);
            }
            if (call.str("audioid") != null) {
                c.put("audioId", call.str("audioid"));
            }
            if (call.str("images") != null) {
                c.put("images", call.str("images"));
            }
            if (call.str("commentType") != null) {
                c.put("type", call.num(0, "commentType"));
            }
            for (String field : new String[]{"video", "areaId", "entry", "msgType"}) {
                if (call.str(field) != null) {
                    c.put(field, call.str(field));
                }
            }
            ArrayNode atUsers = c.putArray("atUsers");
            for (String uid : split(call.str("atUserIds"))) {
                ObjectNode at = store.get("users", uid);
                if (at != null) {
                    atUsers.addObject().put("id", uid).put("name", at.path("name").asText());
                }
            }
            c.put("floor", String.valueOf(Views.comments(store, Store.id(article)) + 1));
            store.add("comments", c);
            MessageHandlers.notify(store, Json.text(article, "userId"), Store.id(me), 3, text, Store.id(article));
            for (JsonNode at : atUsers) {
                MessageHandlers.notify(store, at.get("id").asText(), Store.id(me), 3, text, Store.id(article));
            }
            ObjectNode answer = Json.ok("commented");
            answer.set("commentBvo", Views.comment(store, c, me));
            // sendReply's answer is read as an ActionMessage (commentBvo), commentArticle's as an ArticleCommentResult (comment)
            answer.set("comment", answer.get("commentBvo"));
            return answer;
        };
        table.put("commentArticle", comment);
        table.put("sendReply", comment);
        // A recorded voice comment (ResourceApi.uploadAudio): the answer is the comment it became.
        table.put("uploadAudio", call -> {
            ObjectNode me = call.me();
            ObjectNode article = store.find("articles", call.require("articleId"));
            ObjectNode c = Json.object();
            c.put("articleId", Store.id(article));
            c.put("userId", Store.id(me));
            c.put("audioId", call.require("audioFile"));
            c.put("duration", call.num(0, "duration"));
            c.put("text", call.str("text") == null ? "" : call.str("text"));
            c.put("type", call.num(0, "commentType"));
            String parent = call.str("commentId");
            if (parent != null && !parent.equals("0")) {
                store.find("comments", parent);
                c.put("parentCommentId", parent);
            }
            for (String field : new String[]{"areaId", "entry"}) {
                if (call.str(field) != null) {
                    c.put(field, call.str(field));
                }
            }
            c.put("floor", String.valueOf(Views.comments(store, Store.id(article)) + 1));
            store.add("comments", c);
            MessageHandlers.notify(store, Json.text(article, "userId"), Store.id(me), 3, c.path("text").asText(), Store.id(article));
            return Views.comment(store, c, me);
        });
        table.put("userRemoveComment", call -> {
            ObjectNode c = store.find("comments", call.require("commentId"));
            ObjectNode me = call.me();
            ObjectNode article = store.get("articles", Json.text(c, "articleId"));
            if (!Store.id(me).equals(Json.text(c, "userId"))
                    && (article == null || !Store.id(me).equals(Json.text(article, "userId")))) {
                throw new ServerError(403, "only its writer or the article's can remove a comment");
            }
            store.remove("comments", Store.id(c));
            return Json.ok("removed");
        });
        table.put("likeComment", call -> {
            ObjectNode c = store.find("comments", call.require("commentId"));
            String state = call.str("state", "action");
            boolean on = state == null || state.equals("1") || state.equalsIgnoreCase("like") || state.equalsIgnoreCase("true");
            store.mark("likeComment", call.meId(), Store.id(c), on);
            ObjectNode answer = Json.ok(on ? "liked" : "unliked");
            answer.put("likes", store.marks("likeComment", Store.id(c)));
            return answer;
        });

        // Likes, agrees and stars of articles (LikeResult: code 0 done).
        Handler like = call -> {
            ObjectNode article = store.find("articles", call.require("articleId", "itemId"));
            String me = call.meId();
            String mark = call.name.equals("starArticle") ? "star" : "like";
            boolean on;
            switch (call.name) {
                case "cancelLike":
                case "dislikeArticle":
                case "resetArticle":
                    on = false;
                    break;
                case "agreeArticle":
                    on = call.str("agree") == null || call.flag("agree");
                    break;
                case "likeItem":
                    on = call.str("like") == null || call.flag("like");
                    break;
                case "starArticle":
                    on = call.str("star") == null || call.flag("star");
                    break;
                default:
                    String action = call.str("action");
                    on = action == null || !(action.equals("0") || action.equals("-1")
                            || action.equalsIgnoreCase("unlike") || action.equalsIgnoreCase("cancel"));
            }
            if (store.mark(mark, me, Store.id(article), on) && on && mark.equals("like")) {
                MessageHandlers.notify(store, Json.text(article, "userId"), me, 2, "liked your post", Store.id(article));
            }
            ObjectNode answer = Json.ok(on ? mark + "d" : "un" + mark + "d");
            answer.put("likes", store.marks("like", Store.id(article)));
            return answer;
        };
        for (String name : new String[]{"likeArticle", "cancelLike", "dislikeArticle", "agreeArticle", "starArticle",
                "resetArticle", "likeItem", "likeContrib"}) {
            table.put(name, like);
        }
        Handler likers = call -> {
            String id = store.find("articles", call.require("articleId", "orderId", "topicId", "pageId")).get("id").asText();
            return call.page(usersOf(store, store.markers("like", id)), u -> Views.user(store, u)).as("items");
        };
        table.put("getAgreeUsers", likers);
        table.put("getAgreeUsersByKey", likers);
        table.put("loadAgreeUsers", likers);
        // listAgreeUsers: the users who agreed with a user (userAgree marks them as follows)
        table.put("listAgreeUsers", call -> call.page(usersOf(store, store.markers("follow", store.find("users", call.require("userId"))
                .get("userId").asText())), u -> Views.user(store, u)).as("items"));
        table.put("articleSharedUsers", likers);
        table.put("reportArticle", call -> {
            store.find("articles", call.require("articleid"));
            return record(store, call, "reports");
        });
        table.put("infoComment", call -> {
            store.find("articles", call.require("docId"));
            return record(store, call, "reports");
        });
    }

    /** Keeps what the call sent as a record of the kind (reports, feedback, logs ...); answers done. */
    static ObjectNode record(Store store, Call call, String kind) {
        ObjectNode record = Json.object();
        record.put("call", call.name);
        call.params.forEach(record::put);
        ObjectNode user = call.user();
        if (user != null) {
            record.put("userId", Store.id(user));
        }
        store.add(kind, record);
        return Json.ok("received");
    }

    static ObjectNode detail(Store store, Call call, String id) throws ServerError {
        ObjectNode article = store.get("articles", id);
        if (article == null) {
            article = store.first("articles", "itemId", id);
        }
        if (article == null) {
            throw ServerError.notFound("article", id);
        }
        return Views.article(store, article, call.user());
    }

    static ObjectNode own(Store store, Call call, String id) throws ServerError {
        ObjectNode article = store.find("articles", id);
        if (!call.meId().equals(Json.text(article, "userId"))) {
            throw new ServerError(403, "only its writer can change article " + id);
        }
        return article;
    }

    /** The articles of the columns named (comma-separated), newest first; all when none is named. */
    static List<ObjectNode> inColumns(Store store, String ids) throws ServerError {
        List<String> clipIds = split(ids);
        clipIds.removeIf(id -> store.get("columns", id) == null);
        if (clipIds.isEmpty() && !split(ids).isEmpty()) {
            throw ServerError.notFound("column", ids);
        }
        return Store.newestFirst(store.where("articles", a -> clipIds.isEmpty() || clipIds.contains(Json.text(a, "clipId"))));
    }

    /** The articles posted under the tag that the call names (tagId; "0" or none: all). */
    static List<ObjectNode> withTag(Call call, List<ObjectNode> articles) {
        String tag = call.str("tagId");
        if (tag != null && !tag.equals("0")) {
            articles.removeIf(a -> !tag.equals(Json.text(a, "tagId")));
        }
        return articles;
    }

    static String firstColumn(Store store) {
        List<ObjectNode> clips = store.all("columns");
        return clips.isEmpty() ? "" : Store.id(clips.get(0));
    }

    static List<String> split(String ids) {
        List<String> list = new ArrayList<>();
        if (ids != null) {
            for (String id : ids.replaceAll("[\\[\\]\"]", "").split(",")) {
                if (!id.trim().isEmpty()) {
                    list.add(id.trim());
                }
            }
        }
        return list;
    }

    static List<String> strings(JsonNode array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            array.forEach(n -> list.add(n.asText()));
        }
        return list;
    }

    static List<ObjectNode> usersOf(Store store, List<String> ids) {
        List<ObjectNode> list = new ArrayList<>();
        for (String id : ids) {
            if (store.get("users", id) != null) {
                list.add(store.get("users", id));
            }
        }
        return list;
    }
}

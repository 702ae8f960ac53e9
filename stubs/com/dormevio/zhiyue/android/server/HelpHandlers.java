/*
 * Stand-in for the app's server: neighbourhood help (question articles, the helpers who answer
 * them by tag, following a question, accepting an answer, the helpers' ranking).
 */
package com.dormevio.zhiyue.android.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class HelpHandlers {
    private HelpHandlers() {
    }

    /** The user helps with one of the tags (ids joined by ","; a question without tags: any helper). */
    static boolean hasTag(ObjectNode user, String tags) {
        if (tags == null || tags.isEmpty()) {
            return true;
        }
        for (JsonNode t : user.path("helpTags")) {
            if (ArticleHandlers.split(tags).contains(t.asText())) {
                return true;
            }
        }
        return false;
    }

    /** The helpers for a tag (all helpers for none), leaving out the asker of the article given. */
    static List<ObjectNode> helpers(Store store, Call call) {
        String tag = call.str("category");
        String articleId = call.str("articleId");
        ObjectNode article = articleId == null ? null : store.get("articles", articleId);
        String asker = article == null ? null : Json.text(article, "userId");
        String questionTag = tag != null ? tag : article == null ? null : Json.text(article, "helpTag");
        return store.where("users", u -> u.path("expert").asBoolean() && hasTag(u, questionTag)
                && !Store.id(u).equals(asker));
    }

    static ObjectNode helper(Store store, ObjectNode user) {
        ObjectNode node = Views.user(store, user);
        node.put("accepted", store.marks("helpAccepted", Store.id(user)));
        node.set("helpTags", user.has("helpTags") ? user.get("helpTags").deepCopy() : Json.array());
        return node;
    }

    static ObjectNode usersResult(Store store, Call call, List<ObjectNode> users) {
        ObjectNode node = Json.ok("");
        node.set("data", call.page(users, u -> helper(store, u)).items);
        return node;
    }

    static ObjectNode question(Store store, String articleId) throws ServerError {
        ObjectNode article = store.find("articles", articleId);
        if (!article.path("question").asBoolean()) {
            throw new ServerError(400, "article " + articleId + " is no question");
        }
        return article;
    }

    static void register(Map<String, Handler> table, Store store) {
        table.put("helpUsers", call -> usersResult(store, call, helpers(store, call)));
        // helpUserRank: the helpers, most accepted answers first
        table.put("helpUserRank", call -> {
            List<ObjectNode> users = helpers(store, call);
            users.sort(Comparator.comparingInt((ObjectNode u) -> store.marks("helpAccepted", Store.id(u))).reversed());
            return usersResult(store, call, users);
        });
        // helpUserTags: one root tag whose child is a group of the help tags
        table.put("helpUserTags", call -> {
            ObjectNode root = Json.object();
            root.put("tagId", "0");
            root.put("name", "all");
            root.put("icon", "");
            root.put("hot", false);
            ObjectNode group = root.putArray("children").addObject();
            group.put("tagId", "0");
            group.put("name", "Help");
            group.put("icon", "");
            group.put("hot", false);
            ArrayNode children = group.putArray("children");
            for (ObjectNode tag : store.all("helpTags")) {
                ObjectNode item = Json.object();
                item.put("tagId", Store.id(tag));
                item.put("name", tag.path("name").asText());
                item.put("icon", tag.path("icon").asText(""));
                item.put("hot", tag.path("hot").asBoolean());
                item.set("children", Json.array());
                children.add(item);
            }
            ArrayNode list = Json.array();
            list.add(root);
            return list;
        });
        // helpUserFollow: follows a question (referer); num is the present state: 1 unfollows
        table.put("helpUserFollow", call -> {
            String id = Store.id(question(store, call.require("itemId")));
            boolean on = call.num(0, "follow") != 1;
            store.mark("helpFollow", call.meId(), id, on);
            ObjectNode node = Json.ok(on ? "followed" : "unfollowed");
            node.put("number", store.marks("helpFollow", id));
            return node;
        });
        // helpUserCreate / helpUserUpdate: the caller becomes (or stays) a helper; extra: the tags,
        // comma separated or a JSON array
        Handler helperSignUp = call -> {
            ObjectNode me = call.me();
            me.put("expert", true);
            String extra = call.str("extra");
            if (extra != null) {
                ArrayNode tags = Json.array();
                if (extra.startsWith("[")) {
                    for (JsonNode t : call.json("extra")) {
                        tags.add(t.isObject() ? t.path("tagId").asText() : t.asText());
                    }
                } else {
                    for (String t : extra.split(",")) {
                        if (!t.trim().isEmpty()) {
                            tags.add(t.trim());
                        }
                    }
                }
                me.set("helpTags", tags);
            }
            ObjectNode node = Json.object();
            node.put("result", 0);
            node.put("code", "0");
            node.put("message", call.name.equals("helpUserCreate") ? "you are a helper now" : "saved");
            return node;
        };
        table.put("helpUserCreate", helperSignUp);
        table.put("helpUserUpdate", helperSignUp);
        // helpUserWaitMeReply: questions of the caller's tags (classify: one tag) the caller hasn't answered
        table.put("helpUserWaitMeReply", call -> {
            ObjectNode me = call.me();
            String tag = call.str("classify");
            List<ObjectNode> open = Store.newestFirst(store.where("articles", a -> a.path("question").asBoolean()
                    && !Store.id(me).equals(Json.text(a, "userId"))
                    && (tag == null || "0".equals(tag) || ArticleHandlers.split(Json.text(a, "helpTag")).contains(tag))
                    && hasTag(me, Json.text(a, "helpTag"))
                    && store.where("comments", c -> Store.id(a).equals(Json.text(c, "articleId"))
                    && Store.id(me).equals(Json.text(c, "userId"))).isEmpty()));
            return call.page(open, a -> Views.articleItem(store, a, me)).as("items");
        });
        // helpUserMyReply: the caller's answers to questions, newest first
        table.put("helpUserMyReply", call -> {
            ObjectNode me = call.me();
            List<ObjectNode> mine = Store.newestFirst(store.where("comments", c -> Store.id(me).equals(Json.text(c, "userId"))
                    && store.get("articles", Json.text(c, "articleId")) != null
                    && store.get("articles", Json.text(c, "articleId")).path("question").asBoolean()));
            return call.page(mine, c -> {
                ObjectNode item = Views.comment(store, c, me);
                item.put("accepted", c.path("accepted").asBoolean());
                item.set("article", Views.articleItem(store, store.get("articles", Json.text(c, "articleId")), me));
                return item;
            }).as("items");
        });
        // helpUserAcceptComment: the asker marks a helper's answer as accepted (good) or not
        table.put("helpUserAcceptComment", call -> {
            ObjectNode article = question(store, call.require("articleId"));
            if (!call.meId().equals(Json.text(article, "userId"))) {
                throw new ServerError(403, "helpUserAcceptComment: only the asker accepts answers");
            }
            ObjectNode comment = store.find("comments", call.require("commentId"));
            if (!Store.id(article).equals(Json.text(comment, "articleId"))) {
                throw ServerError.notFound("comment of this question", Store.id(comment));
            }
            String helper = call.str("helpUserId");
            if (helper == null) {
                helper = Json.text(comment, "userId");
            }
            boolean good = call.flag("isGoodComment");
            comment.put("accepted", good);
            // counted per helper (refId), one mark per accepted comment
            store.mark("helpAccepted", Store.id(comment), helper, good);
            ObjectNode node = Json.ok(good ? "answer accepted" : "answer not accepted");
            node.put("accepted", good);
            node.put("commentId", Store.id(comment));
            return node;
        });
        // helpUserReplyComments: a comment (CommentBvo) with its replies; isOriginal: the asker's only
        table.put("helpUserReplyComments", call -> {
            ObjectNode article = store.find("articles", call.require("articleId"));
            ObjectNode comment = store.find("comments", call.require("commentId"));
            boolean askerOnly = call.flag("isOriginal");
            ObjectNode viewer = call.user();
            ObjectNode node = Views.comment(store, comment, viewer);
            ArrayNode replies = node.putArray("replies");
            for (ObjectNode reply : store.where("comments", "parentCommentId", Store.id(comment))) {
                if (!askerOnly || Json.text(article, "userId").equals(Json.text(reply, "userId"))) {
                    replies.add(Views.comment(store, reply, viewer));
                }
            }
            return node;
        });
    }
}

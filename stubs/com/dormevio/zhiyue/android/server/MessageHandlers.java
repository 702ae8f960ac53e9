/*
 * Stand-in for the app's server: the calls about a user's messages (notices of follows, likes,
 * comments and orders), chat messages, feedback and reports.
 */
package com.dormevio.zhiyue.android.server;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;
import java.util.Map;

final class MessageHandlers {
    private MessageHandlers() {
    }

    /** Leaves a notice (a Message of the given type) for a user about what another did. */
    static void notify(Store store, String toUserId, String fromUserId, int type, String text, String itemId) {
        if (toUserId == null || toUserId.equals(fromUserId)) {
            return;
        }
        ObjectNode message = Json.object();
        message.put("userId", toUserId);
        message.put("fromUserId", fromUserId);
        message.put("type", type);
        message.put("msg", text == null ? "" : text);
        message.put("itemId", itemId);
        message.put("status", 0);
        store.add("messages", message);
    }

    static void register(Map<String, Handler> table, Store store) {
        Handler messages = call -> {
            String me = call.meId();
            String type = call.str("type");
            List<ObjectNode> list = Store.newestFirst(store.where("messages", m -> me.equals(Json.text(m, "userId"))
                    && (type == null || !type.matches("\\d+") || type.equals(Json.text(m, "type")))));
            ObjectNode page = call.page(list, m -> Views.message(store, m)).as("items");
            for (ObjectNode m : list) {
                m.put("status", 1);
            }
            return page;
        };
        table.put("getMessages", messages);
        table.put("queryUserMessages", messages);
        table.put("getMessage2Me", messages);
        table.put("getComment2Me", call -> {
            String me = call.meId();
            List<ObjectNode> list = Store.newestFirst(store.where("messages",
                    m -> me.equals(Json.text(m, "userId")) && m.path("type").asInt() == 3));
            return call.page(list, m -> Views.message(store, m)).as("items");
        });
        table.put("getClickMsg", call -> {
            String me = call.meId();
            int cleared = 0;
            for (ObjectNode m : store.where("messages", "userId", me)) {
                if (m.path("status").asInt() == 0) {
                    m.put("status", 1);
                    cleared++;
                }
            }
            ObjectNode answer = Json.ok("cleared");
            answer.put("count", cleared);
            return answer;
        });
        // getAppCounts: the user's unread notices (AppCounts.user.count)
        table.put("getAppCounts", call -> {
            ObjectNode counts = Json.object();
            ObjectNode user = call.user();
            int unread = user == null ? 0 : store.where("messages",
                    m -> Store.id(user).equals(Json.text(m, "userId")) && m.path("status").asInt() == 0).size();
            counts.putObject("user").put("count", unread);
            return counts;
        });

        // Chat messages in a channel (MpMessageBvo: the channel's messages after the one named).
        Handler chat = call -> {
            String channel = call.str("mpId", "circleId", "taskId") == null ? "default" : call.str("mpId", "circleId", "taskId");
            List<ObjectNode> list = store.where("chat", "channel", channel);
            ObjectNode page = call.page(list, m -> chatView(store, m)).as("items");
            page.put("mpId", channel);
            return page;
        };
        table.put("getMpMessage", chat);
        table.put("getMpMessageLatest", chat);
        Handler say = call -> {
            ObjectNode me = call.me();
            ObjectNode message = Json.object();
            String channel = call.str("mpId", "taskId");
            message.put("channel", channel == null ? "default" : channel);
            message.put("userId", Store.id(me));
            if (call.str("text") != null) {
                message.put("text", call.str("text"));
            } else if (call.str("sticker") != null) {
                message.put("sticker", call.str("sticker"));
            } else if (call.str("imageId") != null) {
                message.put("imageId", call.str("imageId"));
            } else {
                message.put("audio", call.require("path"));
                message.put("duration", call.num(0, "duration"));
            }
            store.add("chat", message);
            ObjectNode page = Json.object();
            page.putArray("items").add(chatView(store, message));
            page.put("mpId", Json.text(message, "channel"));
            return page;
        };
        table.put("uploadMpText", say);
        table.put("uploadMpSticker", say);
        table.put("uploadMpAudio", say);
        table.put("uploadMpImage", say);
        // A private chat started about a post (RongCloudWrapper): the user (sn), the one talked to
        // (itemId), the post (content) and its type (subIssueId); getTalkPost lists the user's.
        table.put("addTalkPost", call -> {
            ObjectNode me = call.me();
            String sn = call.str("userId");
            if (sn != null && !sn.equals(Store.id(me))) {
                throw new ServerError(403, "addTalkPost: sn is not the signed-in user");
            }
            ObjectNode talk = Json.object();
            talk.put("userId", Store.id(me));
            talk.put("targetId", call.require("targetId"));
            talk.put("articleId", Store.id(store.find("articles", call.require("postId"))));
            talk.put("type", call.str("type") == null ? "" : call.str("type"));
            store.add("talkPosts", talk);
            return Json.ok("recorded");
        });
        table.put("getTalkPost", call -> {
            List<ObjectNode> talks = Store.newestFirst(store.where("talkPosts", "userId", call.meId()));
            return call.page(talks, t -> {
                ObjectNode article = store.get("articles", Json.text(t, "articleId"));
                ObjectNode item = Json.object();
                item.put("articleId", Json.text(t, "articleId"));
                item.put("targetId", Json.text(t, "targetId"));
                item.put("imageId", article == null ? "" : article.path("imageId").asText(""));
                item.put("title", article == null ? "" : article.path("title").asText(""));
                item.put("summary", article == null ? "" : article.path("content").asText(""));
                return item;
            }).as("items");
        });

        table.put("feedback", call -> {
            call.require("content");
            return ArticleHandlers.record(store, call, "feedback");
        });
        // the page of adminUrls.informUrl (settings' 意见反馈): a form that sends the text as feedback
        table.put("inform", call -> "<html><body><form method=\"post\" action=\"/api/feedback\">"
                + "<textarea name=\"content\"></textarea><button type=\"submit\">提交</button></form></body></html>");
        table.put("submitContent", call -> {
            call.require("content");
            return ArticleHandlers.record(store, call, "feedback");
        });
        table.put("submitInform", call -> ArticleHandlers.record(store, call, "reports"));
        table.put("informReasons", call -> ServiceHandlers.texts(store, "informReasons"));
        table.put("contribBlock", call -> {
            store.mark("block", call.meId(), store.find("users", call.require("uid")).get("userId").asText(), true);
            return Json.ok("blocked");
        });
        table.put("contribRemoveBlock", call -> {
            store.mark("block", call.meId(), call.require("uid"), false);
            return Json.ok("unblocked");
        });
        table.put("getBlockedUsers", call -> call.page(ArticleHandlers.usersOf(store, store.markedBy("block", call.meId())),
                u -> Views.user(store, u)).as("items"));
    }

    static ObjectNode chatView(Store store, ObjectNode message) {
        ObjectNode node = message.deepCopy();
        node.put("msgId", Store.id(message));
        node.set("user", Views.user(store, Json.text(message, "userId")));
        return node;
    }
}

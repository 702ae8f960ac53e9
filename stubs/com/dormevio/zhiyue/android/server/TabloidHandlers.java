/*
 * Stand-in for the app's server: tabloids (numbered editions of a series, each a set of
 * articles): an edition, the series' earlier editions, an edition's article with its comments,
 * votes for articles and subscribing to an editor's tabloid.
 */
package com.dormevio.zhiyue.android.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;
import java.util.Map;

final class TabloidHandlers {
    private TabloidHandlers() {
    }

    /** An edition (TabloidBean), with its articles when asked. */
    static ObjectNode edition(Store store, ObjectNode t, ObjectNode viewer, boolean withArticles) {
        ObjectNode node = Json.object();
        node.put("id", Store.id(t));
        node.put("sn", t.path("sn").asText());
        node.put("number", t.path("number").asInt());
        node.put("title", t.path("title").asText());
        node.set("editor", Views.user(store, Json.text(t, "userId")));
        node.put("createTime", t.path("createTime").asLong() / 1000);
        node.put("subscribed", viewer != null && store.marked("tabloidSubscribe", Store.id(viewer), Json.text(t, "userId")));
        if (withArticles) {
            ArrayNode articles = node.putArray("articles");
            for (JsonNode id : t.path("articleIds")) {
                ObjectNode article = store.get("articles", id.asText());
                if (article != null) {
                    ObjectNode item = Views.articleItem(store, article, viewer);
                    item.put("votes", store.marks("tabloidVote", id.asText()));
                    articles.add(item);
                }
            }
        }
        return node;
    }

    /** The editions of a series, newest (highest number) first. */
    static List<ObjectNode> series(Store store, String sn) {
        List<ObjectNode> all = store.where("tabloids", "sn", sn);
        all.sort((a, b) -> Integer.compare(b.path("number").asInt(), a.path("number").asInt()));
        return all;
    }

    static void register(Map<String, Handler> table, Store store) {
        table.put("tabloid", call -> edition(store, store.find("tabloids", call.require("id")), call.user(), true));
        // tabloidHistory: the editions of the same series before this one, down to number end
        table.put("tabloidHistory", call -> {
            ObjectNode t = store.find("tabloids", call.require("id"));
            int end = call.num(0, "end");
            ArrayNode items = Json.array();
            for (ObjectNode e : series(store, Json.text(t, "sn"))) {
                int n = e.path("number").asInt();
                if (n < t.path("number").asInt() && n >= end) {
                    items.add(edition(store, e, call.user(), false));
                }
            }
            ObjectNode node = Json.object();
            node.set("items", items);
            return node;
        });
        // getTabloidHistoryList: every edition of a series (sn)
        table.put("getTabloidHistoryList", call -> {
            List<ObjectNode> all = series(store, call.require("sn"));
            if (all.isEmpty()) {
                throw ServerError.notFound("tabloid series", call.require("sn"));
            }
            return call.page(all, e -> edition(store, e, call.user(), false)).as("items");
        });
        // getTabloidArticleDetail: TabloidArticleBean, an article of an edition
        table.put("getTabloidArticleDetail", call -> {
            ObjectNode article = store.find("articles", call.require("id"));
            ObjectNode node = Json.object();
            node.put("result", 0);
            ObjectNode view = Views.article(store, article, call.user());
            view.put("votes", store.marks("tabloidVote", Store.id(article)));
            node.set("article", view);
            return node;
        });
        // The comments of a tabloid's article (ArticleComments), one page after lastId
        Handler comments = call -> Views.comments(store, call, Store.id(store.find("articles", call.require("articleId"))), call.user());
        table.put("getTabloidArticleComments", comments);
        table.put("getTabloidArticleCommentList", comments);
        // toTabloidArticleVote: one vote per user and article (ActionMessage, number: the votes)
        table.put("toTabloidArticleVote", call -> {
            String id = Store.id(store.find("articles", call.require("articleId")));
            boolean added = store.mark("tabloidVote", call.meId(), id, true);
            ObjectNode node = added ? Json.ok("voted") : Json.object();
            if (!added) {
                node.put("code", 1);
                node.put("message", "you voted for this already");
            }
            node.put("number", store.marks("tabloidVote", id));
            return node;
        });
        // tabloidAction: subscribes to (or, subscribed, unsubscribes from) an editor's tabloid
        table.put("tabloidAction", call -> {
            String editor = Store.id(store.find("users", call.require("userId")));
            String me = call.meId();
            boolean on = !store.marked("tabloidSubscribe", me, editor);
            store.mark("tabloidSubscribe", me, editor, on);
            ObjectNode node = Json.ok(on ? "subscribed" : "unsubscribed");
            node.put("number", store.marks("tabloidSubscribe", editor));
            return node;
        });
    }
}

/*
 * Stand-in for the app's server: grabs (prize draws attached to articles): taking part, the draw
 * once a grab closes, its winners, likes on winners and the list of grabs. A draw moves no money;
 * paid entry (getGrabPayParams, grabPayResult) stays unavailable (see ServiceHandlers).
 */
package com.dormevio.zhiyue.android.server;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class GrabHandlers {
    private GrabHandlers() {
    }

    static final SecureRandom RANDOM = new SecureRandom();

    /** Result codes of getGrabResult: won, not won, not drawn yet, not taking part. */
    static final int WON = 0;
    static final int LOST = 1;
    static final int NOT_DRAWN = 2;
    static final int NOT_IN = 3;

    /** The grab of a content (an article) or by its own id. */
    static ObjectNode grab(Store store, String contentId) throws ServerError {
        ObjectNode g = store.get("grabs", contentId);
        if (g == null) {
            g = store.first("grabs", "articleId", contentId);
        }
        if (g == null) {
            throw ServerError.notFound("grab", contentId);
        }
        return g;
    }

    static List<ObjectNode> entries(Store store, ObjectNode g) {
        return store.where("grabEntries", "grabId", Store.id(g));
    }

    /** Draws the grab once it has closed: winnersCount of its entries, at random. */
    static void drawIfClosed(Store store, ObjectNode g) {
        if (g.path("drawn").asBoolean() || Store.now() < g.path("endTime").asLong()) {
            return;
        }
        List<ObjectNode> entries = new ArrayList<>(entries(store, g));
        Collections.shuffle(entries, RANDOM);
        int floor = 0;
        for (ObjectNode entry : entries.subList(0, Math.min(entries.size(), Math.max(1, g.path("winnersCount").asInt(1))))) {
            ObjectNode win = Json.object();
            win.put("grabId", Store.id(g));
            win.put("userId", Json.text(entry, "userId"));
            win.put("floor", ++floor);
            store.add("grabWins", win);
            entry.put("won", true);
        }
        g.put("drawn", true);
        g.put("drawTime", Store.now());
    }

    static List<ObjectNode> wins(Store store, ObjectNode g) {
        drawIfClosed(store, g);
        return store.where("grabWins", "grabId", Store.id(g));
    }

    /** A winner (GrabWinnerMeta, GrabWinnerFloorMeta). */
    static ObjectNode winner(Store store, ObjectNode win, ObjectNode viewer) {
        ObjectNode node = Views.user(store, Json.text(win, "userId"));
        node.put("orderId", Store.id(win));
        node.put("floor", win.path("floor").asInt());
        node.put("likes", store.marks("likeWinner", Store.id(win)));
        node.put("liked", viewer != null && store.marked("likeWinner", Store.id(viewer), Store.id(win)));
        node.put("createTime", win.path("createTime").asLong() / 1000);
        return node;
    }

    /** A grab's article (ArticleBvo) with the grab's state. */
    static ObjectNode grabArticle(Store store, ObjectNode g, ObjectNode viewer) {
        ObjectNode article = store.get("articles", Json.text(g, "articleId"));
        ObjectNode node = article == null ? Json.object() : Views.article(store, article, viewer);
        drawIfClosed(store, g);
        ObjectNode grab = node.putObject("grab");
        grab.put("grabId", Store.id(g));
        grab.put("type", g.path("type").asText(""));
        grab.put("prize", g.path("prize").asText(""));
        grab.put("winnersCount", g.path("winnersCount").asInt(1));
        grab.put("endTime", g.path("endTime").asLong() / 1000);
        grab.put("entries", entries(store, g).size());
        grab.put("drawn", g.path("drawn").asBoolean());
        grab.put("joined", viewer != null && joined(store, g, Store.id(viewer)) != null);
        return node;
    }

    static ObjectNode joined(Store store, ObjectNode g, String userId) {
        for (ObjectNode e : entries(store, g)) {
            if (userId.equals(Json.text(e, "userId"))) {
                return e;
            }
        }
        return null;
    }

    /** GrabResultMeta of a list of grabs. */
    static ObjectNode grabList(Store store, Call call, List<ObjectNode> grabs) {
        ObjectNode viewer = call.user();
        Call.Page page = call.page(Store.newestFirst(grabs), g -> grabArticle(store, g, viewer));
        ObjectNode node = Json.ok("");
        node.set("data", page.as("items"));
        return node;
    }

    /** Enters the caller into the grab; the entry, or null when the grab is closed. */
    static ObjectNode enter(Store store, ObjectNode g, String userId, String via) {
        ObjectNode entry = joined(store, g, userId);
        if (entry != null) {
            return entry;
        }
        if (g.path("drawn").asBoolean() || Store.now() >= g.path("endTime").asLong()) {
            return null;
        }
        entry = Json.object();
        entry.put("grabId", Store.id(g));
        entry.put("userId", userId);
        entry.put("via", via);
        return store.add("grabEntries", entry);
    }

    static void register(Map<String, Handler> table, Store store) {
        table.put("getGrabSettings", call -> {
            ObjectNode settings = BootHandlers.setting(store, call, "grabSettings");
            ObjectNode node = Json.object();
            node.set("fees", settings.has("fees") ? settings.get("fees").deepCopy() : Json.array());
            node.set("types", settings.has("types") ? settings.get("types").deepCopy() : Json.array());
            return node;
        });
        // getGrabList: the grabs of a type; with userId, those that user took part in
        table.put("getGrabList", call -> {
            String type = call.str("type");
            String user = call.str("userId");
            return grabList(store, call, store.where("grabs", g -> (type == null || type.equals(g.path("type").asText(type)))
                    && (user == null || joined(store, g, user) != null)));
        });
        // getGrabClipList: the grabs whose articles are in a column (topicId)
        table.put("getGrabClipList", call -> {
            String clip = call.require("topicId");
            return grabList(store, call, store.where("grabs", g -> {
                ObjectNode a = store.get("articles", Json.text(g, "articleId"));
                return a != null && clip.equals(Json.text(a, "clipId"));
            }));
        });
        // getArticleGrabJSONFromId: the grab of an article, as JSON text
        table.put("getArticleGrabJSONFromId", call -> grabArticle(store, grab(store, call.require("articleId")), call.user()).get("grab"));
        // applyGrab: the caller takes part, with the details the grab asks for (GrabApplyResultMeta)
        table.put("applyGrab", call -> {
            ObjectNode g = grab(store, call.require("itemId"));
            String me = call.meId();
            ObjectNode entry = enter(store, g, me, "apply");
            if (entry == null) {
                throw new ServerError(409, "applyGrab: this grab is closed");
            }
            for (String field : new String[]{"name", "phone", "idcardNum", "bankNum", "bankName", "idcardImg", "idcardImg2",
                    "frontImg", "workImg", "other", "source", "selDepartment"}) {
                if (call.str(field) != null) {
                    entry.put(field, call.str(field));
                }
            }
            ObjectNode node = Json.ok("you are in the draw");
            node.put("entryId", Store.id(entry));
            return node;
        });
        // commentGrab: a user who commented on the grab's article enters its draw
        table.put("commentGrab", call -> {
            String articleId = call.require("articleId");
            String me = call.meId();
            if (store.where("comments", c -> me.equals(Json.text(c, "userId")) && articleId.equals(Json.text(c, "articleId"))).isEmpty()) {
                throw new ServerError(403, "commentGrab: comment first");
            }
            ObjectNode entry = enter(store, grab(store, articleId), me, "comment");
            if (entry == null) {
                throw new ServerError(409, "commentGrab: this grab is closed");
            }
            return Json.ok("you are in the draw");
        });
        // getGrabResult / getGrabResultByKey: whether a user (the caller by default) won
        Handler result = call -> {
            ObjectNode g = grab(store, call.require("contentId", "grabId", "s"));
            String user = call.str("userId", "s1");
            if (user == null) {
                user = call.meId();
            }
            wins(store, g);
            ObjectNode entry = joined(store, g, user);
            ObjectNode node = Json.object();
            int code = entry == null ? NOT_IN : !g.path("drawn").asBoolean() ? NOT_DRAWN
                    : entry.path("won").asBoolean() ? WON : LOST;
            node.put("code", code);
            node.put("message", code == WON ? "won" : code == LOST ? "not won" : code == NOT_DRAWN ? "not drawn yet" : "not taking part");
            ObjectNode data = node.putObject("data");
            data.putArray("items").add(grabArticle(store, g, store.get("users", user)));
            data.put("total", "1");
            return node;
        };
        table.put("getGrabResult", result);
        table.put("getGrabResultByKey", result);
        // Winners: all of them, by floor, one page after lastId, one win
        table.put("getGrabWinners", call -> {
            ObjectNode g = grab(store, call.require("contentId"));
            ArrayNode items = Json.array();
            for (ObjectNode win : wins(store, g)) {
                items.add(winner(store, win, call.user()));
            }
            ObjectNode node = Json.object();
            node.set("items", items);
            node.put("drawn", g.path("drawn").asBoolean());
            return node;
        });
        table.put("getGrabWinnerFloorMetaList", call -> {
            ArrayNode items = Json.array();
            for (ObjectNode win : wins(store, grab(store, call.require("contentId")))) {
                items.add(winner(store, win, call.user()));
            }
            return items;
        });
        table.put("loadMoreGrabResultListData", call -> {
            ObjectNode g = grab(store, call.require("contentId"));
            List<ObjectNode> all = wins(store, g);
            if ("up".equals(call.str("direction"))) {
                Collections.reverse(all);
            }
            ObjectNode node = call.page(all, w -> winner(store, w, call.user())).as("items");
            String winnerId = call.str("winnerId");
            if (winnerId != null && store.get("grabWins", winnerId) != null) {
                node.set("winner", winner(store, store.get("grabWins", winnerId), call.user()));
            }
            return node;
        });
        table.put("grabWinDetail", call -> {
            ObjectNode g = grab(store, call.require("contentId"));
            ObjectNode win = store.find("grabWins", call.require("orderId"));
            if (!Store.id(g).equals(Json.text(win, "grabId"))) {
                throw ServerError.notFound("win", Store.id(win));
            }
            ObjectNode node = winner(store, win, call.user());
            node.put("prize", g.path("prize").asText(""));
            node.set("article", grabArticle(store, g, call.user()));
            return node;
        });
        // doLikeToGrabWinner: likeType 1 likes a win, 0 takes the like back (ActionMessage, number: likes)
        table.put("doLikeToGrabWinner", call -> {
            ObjectNode win = store.find("grabWins", call.require("orderId"));
            boolean on = !"0".equals(call.str("likeType"));
            store.mark("likeWinner", call.meId(), Store.id(win), on);
            ObjectNode node = Json.ok("");
            node.put("number", store.marks("likeWinner", Store.id(win)));
            return node;
        });
        // grabSubscribe: the caller follows a user's grabs (VoActionResult)
        table.put("grabSubscribe", call -> {
            String user = Store.id(store.find("users", call.require("userId")));
            boolean added = store.mark("grabSubscribe", call.meId(), user, true);
            ObjectNode node = Json.object();
            node.put("result", 0);
            node.put("code", "0");
            node.put("message", added ? "subscribed" : "already subscribed");
            return node;
        });
        // getGrabBarrageData: the latest entrants, for the scrolling banner
        table.put("getGrabBarrageData", call -> {
            ObjectNode g = grab(store, call.require("contentId"));
            ArrayNode items = Json.array();
            for (ObjectNode entry : Store.newestFirst(entries(store, g))) {
                ObjectNode item = Views.user(store, Json.text(entry, "userId"));
                item.put("text", "joined the draw");
                item.put("time", entry.path("createTime").asLong() / 1000);
                items.add(item);
            }
            ObjectNode node = Json.object();
            node.set("items", items);
            return node;
        });
    }
}

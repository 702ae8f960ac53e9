/*
 * Stand-in for the app's server: the calls about topics (subjects that articles are posted to),
 * second-hand listings, votes and "dings" on posts, chat groups, and the user's social extras
 * (who viewed me, new followers, friends from the phone book, notice settings, area, sign log).
 */
package com.dormevio.zhiyue.android.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class TopicHandlers {
    private TopicHandlers() {
    }

    /** A topic (TopicListBean, SubjectArticleInfo). */
    static ObjectNode subject(Store store, ObjectNode s, ObjectNode viewer) {
        ObjectNode node = Json.object();
        String id = Store.id(s);
        node.put("subjectId", id);
        node.put("id", id);
        node.put("clipId", s.path("clipId").asText(""));
        node.put("title", s.path("title").asText());
        node.put("typeIconId", s.path("typeIconId").asText(""));
        node.put("actionCount", store.where("articles", "subjectId", id).size());
        node.put("followed", viewer != null && store.marked("subjectFollow", Store.id(viewer), id));
        List<ObjectNode> articles = Store.newestFirst(store.where("articles", "subjectId", id));
        if (!articles.isEmpty()) {
            node.set("articleBvo", Views.article(store, articles.get(0), viewer));
        }
        return node;
    }

    static List<ObjectNode> subjects(Store store, Call call) {
        String key = call.str("searchKey", "key");
        String clip = call.str("clipId");
        return store.where("subjects", s -> (key == null || s.path("title").asText().contains(key))
                && (clip == null || clip.equals(Json.text(s, "clipId"))));
    }

    static void register(Map<String, Handler> table, Store store) {
        Handler subjectList = call -> {
            ObjectNode viewer = call.user();
            List<ObjectNode> found = subjects(store, call);
            if (call.name.equals("subjectFollows")) {
                String me = call.meId();
                found.removeIf(s -> !store.marked("subjectFollow", me, Store.id(s)));
            }
            return call.page(found, s -> subject(store, s, viewer)).as("items");
        };
        for (String name : new String[]{"subjectList", "subjectFollows", "searchSubjectData", "loadTopicListData"}) {
            table.put(name, subjectList);
        }
        Handler one = call -> {
            ObjectNode s = store.find("subjects", call.require("sid", "subjectId", "s", "id"));
            return subject(store, s, call.user());
        };
        table.put("subjectHome", one);
        table.put("subjectDetail", one);
        table.put("getDefaultSubject", call -> {
            List<ObjectNode> found = subjects(store, call);
            if (found.isEmpty()) {
                throw new ServerError(404, "no topic in column " + call.str("clipId"));
            }
            return subject(store, found.get(0), call.user());
        });
        Handler items = call -> {
            ObjectNode viewer = call.user();
            String sid = call.str("sid", "id", "hot_id");
            List<ObjectNode> articles;
            if (call.name.equals("getHotArticles")) {
                articles = store.all("articles");
                articles.sort((a, b) -> store.marks("like", Store.id(b)) - store.marks("like", Store.id(a)));
            } else {
                store.find("subjects", call.require("sid", "id"));
                articles = Store.newestFirst(store.where("articles", "subjectId", sid));
            }
            return call.page(articles, a -> Views.feedItem(store, a, viewer)).as("items");
        };
        table.put("subjectItems", items);
        table.put("subjectQueryVideos", items);
        table.put("getHotArticles", items);
        Handler follow = call -> {
            String id = store.find("subjects", call.require("articleId", "sid", "subjectId")).get("id").asText();
            boolean on = call.name.equals("subjectFollow");
            store.mark("subjectFollow", call.meId(), id, on);
            return Json.ok(on ? "followed" : "unfollowed");
        };
        table.put("subjectFollow", follow);
        table.put("subjectUnFollow", follow);
        table.put("loadSubjectJoinUsers", call -> {
            String id = store.find("subjects", call.require("subjectId")).get("id").asText();
            List<String> ids = new ArrayList<>();
            for (ObjectNode a : store.where("articles", "subjectId", id)) {
                if (!ids.contains(Json.text(a, "userId"))) {
                    ids.add(Json.text(a, "userId"));
                }
            }
            return call.page(ArticleHandlers.usersOf(store, ids), u -> Views.user(store, u)).as("items");
        });

        // Second-hand listings: the articles of the second-hand column(s), by type and key word.
        Handler secondHands = call -> {
            ObjectNode viewer = call.user();
            String type = call.str("typeId", "secondType");
            String key = call.str("keyword");
            List<ObjectNode> found = Store.newestFirst(store.where("articles", a -> secondHandColumn(store, Json.text(a, "clipId"))
                    && (type == null || type.equals(Json.text(a, "typeId")))
                    && (key == null || (a.path("title").asText() + a.path("content").asText()).contains(key))));
            Call.Page page = call.page(found, a -> Views.articleItem(store, a, viewer));
            ObjectNode node = Json.object();
            node.set("articles", page.items);
            if (page.next != null) {
                node.put("next", page.next);
            }
            return node;
        };
        table.put("getSecondHands", secondHands);
        table.put("searchSecondHands", secondHands);
        table.put("getSecondHandPortal", call -> {
            ObjectNode viewer = call.user();
            return call.page(Store.newestFirst(store.where("articles", a -> secondHandColumn(store, Json.text(a, "clipId")))),
                    a -> Views.articleItem(store, a, viewer)).as("articles");
        });
        table.put("getAllSecondHandTypes", call -> Json.MAPPER.valueToTree(store.all("secondHandTypes")));
        table.put("secondHandReExposed", call -> {
            ObjectNode a = ArticleHandlers.own(store, call, call.require("itemId"));
            a.put("createTime", Store.now());
            return Json.ok("refreshed");
        });

        // Votes and dings on posts.
        Handler vote = call -> {
            String me = call.meId();
            String option = call.str("optionId");
            String article = call.str("articleId", "postId", "itemId");
            if (option == null) {
                JsonNode sent = call.json("optionJson", "jsonArray");
                option = sent == null ? call.require("digType", "ding", "actionValue")
                        : sent.isArray() && sent.size() > 0 ? sent.get(0).asText() : sent.asText();
            }
            if (article != null) {
                store.find("articles", article);
            }
            String ref = (article == null ? "" : article + "/") + option;
            if (!store.mark("vote", me, ref, true)) {
                throw new ServerError(409, "already voted");
            }
            ObjectNode answer = Json.ok("voted");
            answer.put("count", store.marks("vote", ref));
            answer.putArray("data").add(store.marks("vote", ref));
            return answer;
        };
        for (String name : new String[]{"selectOption", "voteWithTag", "ding", "dingWithTag",
                "actionWithTag", "submitAction"}) {
            table.put(name, vote);
        }
        // A pin's answer (VoDingActionResult) holds its data as a map, where a score pin finds its "url".
        Handler pin = call -> {
            ObjectNode answer = (ObjectNode) vote.handle(call);
            answer.putObject("data");
            return answer;
        };
        table.put("bizDing", pin);
        table.put("bizTryDing", pin);

        // Chat groups.
        Handler groups = call -> call.page(store.all("groups"), g -> g).as("items");
        table.put("getGroupMetas", groups);
        table.put("getDiscoverGroups", groups);
        // getDiscoverMyGroups: the caller's groups, then the others to join (DiscoverMyGroups)
        table.put("getDiscoverMyGroups", call -> {
            String me = call.meId();
            ObjectNode node = Json.object();
            ArrayNode mine = node.putArray("myGroup");
            ArrayNode others = node.putArray("recommendGroup");
            for (ObjectNode g : store.all("groups")) {
                (store.marked("member", me, Store.id(g)) ? mine : others).add(g.deepCopy());
            }
            return node;
        });
        table.put("mpGroup", call -> store.find("groups", call.require("subscriptId", "id")));
        table.put("mpApply", call -> {
            String id = store.find("groups", call.require("subcriptId", "subscriptId")).get("id").asText();
            if (!store.mark("member", call.meId(), id, true)) {
                throw new ServerError(409, "already a member");
            }
            return Json.ok("joined");
        });
        table.put("mpRemove", call -> {
            String me = call.meId();
            List<String> left = new ArrayList<>();
            for (String id : store.markedBy("member", me)) {
                if (store.mark("member", me, id, false)) {
                    left.add(id);
                }
            }
            return Json.ok("left " + left.size());
        });
        table.put("getMpMembers", call -> {
            String id = store.find("groups", call.require("mpId")).get("id").asText();
            return call.page(ArticleHandlers.usersOf(store, store.markers("member", id)), u -> Views.user(store, u)).as("items");
        });
        table.put("mpClear", call -> {
            String me = call.meId();
            for (ObjectNode m : store.where("chat", "userId", me)) {
                store.remove("chat", Store.id(m));
            }
            return Json.ok("cleared");
        });

        // Social extras.
        table.put("whoViewMe", call -> {
            String target = call.str("targetUid") == null ? call.meId() : call.str("targetUid");
            return call.page(ArticleHandlers.usersOf(store, store.markers("view", target)), u -> Views.user(store, u)).as("items");
        });
        // getNewFriends: who follows the caller, as one page (NewFriendsMeta) of entries (ItemsBean),
        // each "focus" "1" once the caller follows back
        table.put("getNewFriends", call -> {
            String me = call.meId();
            ObjectNode page = Json.object();
            ArrayNode entries = page.putArray("items");
            for (ObjectNode u : ArticleHandlers.usersOf(store, store.markers("follow", me))) {
                ObjectNode item = entries.addObject();
                item.put("userId", Store.id(u));
                item.put("head", u.path("name").asText());
                item.put("icon", u.path("avatar").asText(""));
                item.put("bottom", u.path("desc").asText(""));
                item.put("mobile", u.path("phone").asText(""));
                item.put("focus", store.marked("follow", me, Store.id(u)) ? "1" : "0");
            }
            ObjectNode answer = Json.object();
            answer.putArray("friends").add(page);
            return answer;
        });
        table.put("removeNewFriend", call -> {
            ObjectNode friend = store.first("users", "phone", call.require("mobile"));
            if (friend == null || !store.mark("follow", Store.id(friend), call.meId(), false)) {
                throw ServerError.notFound("follower", call.str("mobile"));
            }
            return Json.ok("removed");
        });
        table.put("getPhoneFriends", call -> {
            String sent = call.require("localContactMeta");
            List<ObjectNode> friends = new ArrayList<>();
            for (ObjectNode u : store.all("users")) {
                String phone = Json.text(u, "phone");
                if (phone != null && sent.contains(phone)) {
                    friends.add(u);
                }
            }
            ObjectNode answer = Json.ok("");
            ArrayNode list = answer.putArray("friends");
            friends.forEach(u -> list.add(Views.user(store, u)));
            return answer;
        });
        table.put("likeCounts", call -> {
            String me = call.meId();
            int likes = 0;
            for (ObjectNode a : store.where("articles", "userId", me)) {
                likes += store.marks("like", Store.id(a));
            }
            ObjectNode answer = Json.ok("");
            answer.put("count", likes);
            return answer;
        });
        table.put("likeList", call -> {
            String me = call.meId();
            List<ObjectNode> likes = store.where("marks", m -> "like".equals(Json.text(m, "mark"))
                    && store.get("articles", Json.text(m, "refId")) != null
                    && me.equals(Json.text(store.get("articles", Json.text(m, "refId")), "userId")));
            return call.page(Store.newestFirst(likes), m -> {
                ObjectNode node = Views.user(store, Json.text(m, "userId"));
                node.put("articleId", Json.text(m, "refId"));
                node.put("time", m.path("createTime").asLong());
                return node;
            }).as("items");
        });
        Handler notices = call -> {
            ObjectNode me = call.me();
            ObjectNode settings = me.has("notices") ? (ObjectNode) me.get("notices") : me.putObject("notices");
            for (String field : new String[]{"viBrate", "newChat", "processed", "scanArticle"}) {
                if (call.str(field) != null) {
                    settings.put(field, call.str(field));
                }
            }
            ObjectNode answer = Json.ok("");
            answer.set("data", settings);
            return answer;
        };
        table.put("getNoticeConfig", notices);
        table.put("updateNoticeConfig", notices);
        Handler area = call -> {
            ObjectNode me = call.me();
            String city = call.str("cityId", "provinceId");
            ObjectNode region = store.find("regions", city);
            me.set("region", region.deepCopy());
            return Json.ok("saved");
        };
        table.put("bindArea", area);
        table.put("updateArea", area);
        Handler areas = call -> {
            ObjectNode answer = Json.ok("");
            answer.set("data", Json.MAPPER.valueToTree(store.where("regions", r -> !r.has("parentId"))));
            return answer;
        };
        table.put("getFirstLevelArea", areas);
        table.put("getBigcityArea", areas);
        table.put("appAppDistrictInfo", call -> {
            ObjectNode answer = Json.object();
            answer.put("data", Json.MAPPER.valueToTree(store.all("regions")).toString());
            return answer;
        });
        table.put("isInMainArea", call -> {
            ObjectNode user = call.user();
            ObjectNode answer = Json.ok("");
            List<ObjectNode> top = store.where("regions", r -> !r.has("parentId"));
            answer.put("data", user == null || !user.has("region") || top.isEmpty()
                    || Store.id(top.get(0)).equals(Json.text(user.get("region"), "id")));
            return answer;
        });
        Handler signLog = call -> {
            ObjectNode user = store.find("users", call.str("userId") == null ? call.meId() : call.str("userId"));
            ArrayNode days = Json.array();
            for (ObjectNode s : store.where("signs", "userId", Store.id(user))) {
                days.add(s.path("day").asText());
            }
            if (call.name.equals("getUserSignLog")) {
                ObjectNode map = Json.object();
                days.forEach(d -> map.put(d.asText(), "1"));
                return map;
            }
            ArrayNode list = Json.array();
            days.forEach(d -> list.addObject().put("day", d.asText()));
            return list;
        };
        table.put("getUserSignLog", signLog);
        table.put("getUserSignLogs", signLog);
        table.put("getUserComments", call -> {
            String uid = call.str("userId") == null ? call.meId() : call.str("userId");
            ObjectNode viewer = call.user();
            ArrayNode list = Json.array();
            for (ObjectNode c : Store.newestFirst(store.where("comments", "userId", uid))) {
                ObjectNode node = Views.comment(store, c, viewer);
                ObjectNode a = store.get("articles", Json.text(c, "articleId"));
                if (a != null) {
                    node.set("article", Views.articleItem(store, a, viewer));
                }
                list.add(node);
            }
            return list;
        });
        table.put("getUserActivities", call -> {
            String uid = call.require("userId");
            ObjectNode viewer = call.user();
            return call.page(Store.newestFirst(store.where("articles", "userId", uid)),
                    a -> Views.feedItem(store, a, viewer)).as("items");
        });
    }

    static boolean secondHandColumn(Store store, String clipId) {
        ObjectNode clip = store.get("columns", clipId);
        return clip != null && clip.path("secondHand").asBoolean();
    }
}

/*
 * Stand-in for the app's server: score tasks (the score rules as daily tasks), making up a missed
 * sign-in, and smaller per-user calls (browse records, favors clean-up, product commitments,
 * post form settings, resolving a link to this server's article, product column applications).
 */
package com.dormevio.zhiyue.android.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class TaskHandlers {
    private TaskHandlers() {
    }

    /** The score a make-up sign-in costs. */
    static final int REMEDY_SCORE = 10;

    static int doneToday(Store store, String userId, String type) {
        String today = LocalDate.now().toString();
        return store.where("taskDone", d -> userId.equals(Json.text(d, "userId")) && type.equals(Json.text(d, "type"))
                && today.equals(Json.text(d, "day"))).size();
    }

    /** How often a rule pays a day: its max over its score. */
    static int timesPerDay(ObjectNode rule) {
        int score = Math.max(1, rule.path("score").asInt(1));
        return Math.max(1, rule.path("max").asInt(score) / score);
    }

    /** The score tasks as the caller stands today (ScoreTaskListMain). */
    static ObjectNode tasks(Store store, String userId, String type) {
        ArrayNode data = Json.array();
        for (ObjectNode rule : store.all("scoreRules")) {
            String action = rule.path("type").asText();
            if (type != null && !type.equals(action)) {
                continue;
            }
            int times = timesPerDay(rule);
            int progress = doneToday(store, userId, action);
            ObjectNode task = Json.object();
            task.put("action", action);
            task.put("title", rule.path("title").asText());
            task.put("desc", rule.path("title").asText() + " (" + progress + "/" + times + " today)");
            task.put("max", times);
            task.put("progress", Math.min(progress, times));
            boolean done = progress >= times;
            task.put("done", done ? 1 : 0);
            task.put("btnStatus", done ? 1 : 0);
            task.put("btnText", done ? "done" : "go");
            task.put("type", 0);
            task.put("rewardScore", String.valueOf(rule.path("score").asInt()));
            task.put("rewardExp", String.valueOf(rule.path("expr").asInt()));
            task.put("rewardDesc", "+" + rule.path("score").asInt());
            data.add(task);
        }
        ObjectNode node = Json.object();
        node.put("code", 0);
        node.set("data", data);
        return node;
    }

    static void register(Map<String, Handler> table, Store store) {
        table.put("taskList", call -> tasks(store, call.meId(), null));
        table.put("userTask", call -> tasks(store, call.meId(), call.str("type")));
        // newTask: the caller did a task (taskName: its action): scored while today's times last
        table.put("newTask", call -> {
            ObjectNode me = call.me();
            String action = call.require("toId");
            ObjectNode rule = store.first("scoreRules", "type", action);
            if (rule == null) {
                throw ServerError.notFound("task", action);
            }
            if (doneToday(store, Store.id(me), action) < timesPerDay(rule)) {
                ObjectNode done = Json.object();
                done.put("userId", Store.id(me));
                done.put("type", action);
                done.put("day", LocalDate.now().toString());
                store.add("taskDone", done);
                me.put("score", me.path("score").asInt() + rule.path("score").asInt());
            }
            return tasks(store, Store.id(me), null);
        });
        // userSupplementSign: makes up a missed sign-in day of this month for REMEDY_SCORE points;
        // effective false only tells what it would cost (VoUserSign)
        table.put("userSupplementSign", call -> {
            ObjectNode me = call.me();
            LocalDate today = LocalDate.now();
            List<String> signed = new ArrayList<>();
            for (ObjectNode s : store.where("signs", "userId", Store.id(me))) {
                signed.add(Json.text(s, "day"));
            }
            int missDays = 0;
            for (LocalDate d = today.withDayOfMonth(1); d.isBefore(today); d = d.plusDays(1)) {
                missDays += signed.contains(d.toString()) ? 0 : 1;
            }
            ObjectNode node = Json.object();
            node.put("remedyScore", REMEDY_SCORE);
            node.put("signScore", 5);
            node.put("signExpr", 5);
            String day = call.str("day");
            if (call.flag("effective")) {
                LocalDate target;
                try {
                    target = today.withDayOfMonth(Integer.parseInt(day));
                } catch (RuntimeException e) {
                    throw new ServerError(400, "userSupplementSign: no such day " + day);
                }
                if (!target.isBefore(today) || signed.contains(target.toString())) {
                    throw new ServerError(409, "userSupplementSign: " + target + " needs no make-up");
                }
                if (me.path("score").asInt() < REMEDY_SCORE) {
                    node.put("code", 1);
                    node.put("message", "not enough score");
                } else {
                    ObjectNode sign = Json.object();
                    sign.put("userId", Store.id(me));
                    sign.put("day", target.toString());
                    sign.put("remedy", true);
                    store.add("signs", sign);
                    me.put("score", me.path("score").asInt() - REMEDY_SCORE);
                    missDays--;
                    node.put("code", 0);
                    node.put("message", "made up " + target);
                    node.put("remedyTarget", target.toString());
                }
            } else {
                node.put("code", 0);
                node.put("message", "");
            }
            node.put("missDays", missDays);
            node.put("continueDays", me.path("continueDays").asInt());
            ObjectNode score = node.putObject("userScore");
            score.put("score", me.path("score").asInt());
            return node;
        });
        // getBrowseRecords: the users who looked at the caller's page (DiscoverUsers), the link "whoviewme"
        table.put("getBrowseRecords", call -> call.page(ArticleHandlers.usersOf(store, store.markers("view", call.meId())),
                u -> Views.user(store, u)).as("items"));
        // accountFavorsInvalid: drops the caller's favors of articles that are gone
        table.put("accountFavorsInvalid", call -> {
            String me = call.meId();
            int dropped = 0;
            for (String id : store.markedBy("star", me)) {
                if (store.get("articles", id) == null) {
                    store.mark("star", me, id, false);
                    dropped++;
                }
            }
            ObjectNode node = Json.ok(dropped + " removed");
            node.put("number", dropped);
            return node;
        });
        // getCommitmentInfo(s/Batch): productId -> the seller's commitment for the product
        Handler commitments = call -> {
            List<String> ids = new ArrayList<>();
            if (call.str("productId") != null) {
                ids.add(call.str("productId"));
            }
            JsonNode list = call.str("productIds") == null ? null
                    : call.str("productIds").startsWith("[") ? call.json("productIds") : null;
            if (list != null) {
                list.forEach(id -> ids.add(id.asText()));
            } else if (call.str("productIds") != null) {
                for (String id : call.str("productIds").split(",")) {
                    ids.add(id.trim());
                }
            }
            ObjectNode map = Json.object();
            for (String id : ids) {
                ObjectNode product = store.get("products", id);
                if (product != null) {
                    map.put(id, product.path("commitment").asText(""));
                }
            }
            return map;
        };
        table.put("getCommitmentInfo", commitments);
        table.put("getCommitmentInfoBatch", commitments);
        table.put("getCommitmentInfos", commitments);
        // getPostArticleCompConfig: per column, which parts the post form shows
        table.put("getPostArticleCompConfig", call -> {
            ArrayNode items = Json.array();
            for (ObjectNode config : store.all("postConfigs")) {
                ObjectNode item = config.deepCopy();
                item.remove("id");
                item.put("clipId", config.path("clipId").asLong());
                items.add(item);
            }
            ObjectNode data = Json.object();
            data.set("postItem", items);
            return JobHandlers.wrap(data);
        });
        // resolveUrl: a link to one of this server's articles as an ItemLink; others stay plain links
        Pattern article = Pattern.compile("(?:article|item|articleId|itemId)[/=](\\d+)");
        table.put("resolveUrl", call -> {
            String url = call.require("url");
            ObjectNode node = Json.object();
            node.put("linkUrl", url);
            Matcher m = article.matcher(url);
            ObjectNode found = m.find() ? store.get("articles", m.group(1)) : null;
            if (found == null) {
                node.put("linkType", 0);
                node.put("linkTitle", url);
                node.put("linkDesc", "");
                node.put("linkImg", "");
                return node;
            }
            node.put("linkType", 1);
            node.put("linkTitle", found.path("title").asText());
            String content = found.path("content").asText("");
            node.put("linkDesc", content.length() > 60 ? content.substring(0, 60) : content);
            node.put("linkImg", found.path("imageId").asText(""));
            return node;
        });
        // productApplyClip: a seller asks for the product to be shown in a column
        table.put("productApplyClip", call -> {
            ObjectNode product = store.find("products", call.require("productId"));
            String me = call.meId();
            if (!me.equals(Json.text(product, "userId"))) {
                throw new ServerError(403, "productApplyClip: not your product");
            }
            // one or more columns, joined with ","
            for (String clipId : ArticleHandlers.split(call.require("clipId"))) {
                String clip = Store.id(store.find("columns", clipId));
                ObjectNode application = Json.object();
                application.put("productId", Store.id(product));
                application.put("clipId", clip);
                application.put("userId", me);
                application.put("status", "pending");
                store.add("clipApplications", application);
            }
            return Json.ok("handed in");
        });
        // addProviderCalls: counts a call the user placed to a provider from the app
        table.put("addProviderCalls", call -> {
            ObjectNode provider = store.find("providers", call.require("providerId"));
            provider.put("calls", provider.path("calls").asInt() + 1);
            ObjectNode node = Json.ok("");
            node.put("number", provider.path("calls").asInt());
            return node;
        });
        // commitProductRecommend: a seller recommends one of their products under a title
        table.put("commitProductRecommend", call -> {
            ObjectNode product = store.find("products", call.require("productId"));
            if (!call.meId().equals(Json.text(product, "userId"))) {
                throw new ServerError(403, "commitProductRecommend: not your product");
            }
            product.put("recommend", true);
            product.put("recommendTitle", call.str("title") == null ? product.path("title").asText() : call.str("title"));
            product.put("recommendTime", Store.now());
            ObjectNode node = Json.object();
            node.put("code", 0);
            node.put("message", "recommended");
            node.put("time", product.path("recommendTime").asLong());
            return node;
        });
        // getDiscoverDiscover: the groups that have members, each with them, then all groups
        table.put("getDiscoverDiscover", call -> {
            ObjectNode node = Json.object();
            ArrayNode withUsers = node.putArray("groupWithUsers");
            ArrayNode groups = node.putArray("groups");
            for (ObjectNode g : store.all("groups")) {
                List<String> members = store.markers("member", Store.id(g));
                if (!members.isEmpty()) {
                    ObjectNode item = Json.object();
                    item.set("group", g.deepCopy());
                    item.set("users", Views.users(store, members));
                    withUsers.add(item);
                }
                groups.add(g.deepCopy());
            }
            return node;
        });
        // userkillNewFeed: the caller stops seeing a user's new posts in the feed (VoActionResult)
        table.put("userkillNewFeed", call -> {
            String user = Store.id(store.find("users", call.require("userId")));
            store.mark("muteFeed", call.meId(), user, true);
            ObjectNode node = Json.object();
            node.put("result", 0);
            node.put("code", "0");
            node.put("message", "hidden");
            return node;
        });
        // memberGroupNotice: a notice from the caller to every member of a group (a message in their list)
        table.put("memberGroupNotice", call -> {
            String group = Store.id(store.find("groups", call.require("groupId")));
            String text = call.require("text");
            for (String member : store.markers("member", group)) {
                ObjectNode message = Json.object();
                message.put("userId", member);
                message.put("fromUserId", call.meId());
                message.put("type", 0);
                message.put("msg", text);
                message.put("itemId", group);
                message.put("status", 0);
                store.add("messages", message);
            }
            return Json.ok("sent");
        });
        // searchCompany: shops and ticket sellers whose name holds the text
        table.put("searchCompany", call -> {
            String name = call.require("name").toLowerCase();
            ArrayNode found = Json.array();
            for (ObjectNode shop : store.all("shops")) {
                if (shop.path("title").asText().toLowerCase().contains(name)) {
                    ObjectNode item = Json.object();
                    item.put("id", Json.text(shop, "userId"));
                    item.put("name", shop.path("title").asText());
                    item.put("address", shop.path("address").asText(""));
                    found.add(item);
                }
            }
            for (ObjectNode shop : store.all("ticketShops")) {
                if (shop.path("shopName").asText().toLowerCase().contains(name)
                        && store.first("shops", "userId", Json.text(shop, "userId")) == null) {
                    ObjectNode item = Json.object();
                    item.put("id", Json.text(shop, "userId"));
                    item.put("name", shop.path("shopName").asText());
                    item.put("address", shop.path("address").asText(""));
                    found.add(item);
                }
            }
            return JobHandlers.wrap(found);
        });
    }
}

/*
 * Stand-in for the app's server: the calls the other groups leave out (the user's name, corporate
 * level, visits and profile card, the promotion account and its history, mini-program chats and
 * columns, diversion tags, shop items, discounts and coupons on orders, grabs, reposts, and a few
 * lists), each answered from the stand-in's store.
 */
package com.dormevio.zhiyue.android.server;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class ExtraHandlers {
    private ExtraHandlers() {
    }

    static void register(Map<String, Handler> table, Store store) {
        // The user: a free nickname, the sign-up's session, the corporate level, visits, the profile card.
        table.put("availableName", call -> {
            String name = call.require("name");
            ObjectNode me = call.user();
            if (!store.where("users", u -> name.equals(Json.text(u, "name")) && (me == null || !Store.id(me).equals(Store.id(u)))).isEmpty()) {
                throw new ServerError(409, "the name " + name + " is taken");
            }
            return Json.ok("available");
        });
        table.put("checkRegisterResult", call -> {
            String userId = store.sessions.get(call.require("token"));
            if (userId == null) {
                throw new ServerError(404, "no sign-up with this token");
            }
            ObjectNode answer = Json.ok("registered");
            answer.put("extra", userId);
            return answer;
        });
        Handler level = call -> {
            ObjectNode me = call.me();
            if (!Store.id(me).equals(call.require("userId"))) {
                throw new ServerError(403, call.name + ": only the account's own user changes its level");
            }
            me.put("corporateLevel", call.name.equals("corporateUplevel") ? 1 : 0);
            ObjectNode answer = Json.object();
            answer.put("result", 0);
            answer.put("message", me.path("corporateLevel").asInt() == 1 ? "corporate" : "personal");
            return answer;
        };
        table.put("corporateUplevel", level);
        table.put("corporateDownlevel", level);
        table.put("visitUser", call -> {
            String me = call.meId();
            String target = Store.id(store.find("users", call.require("userId")));
            if (!me.equals(target)) {
                store.mark("visit", me, target, true);
            }
            return Json.ok("visited");
        });
        table.put("getAccount", call -> Views.me(store, call.me()));
        // The carpool trip of a user (pcInfo): the text of the trip (desc), the contact, its column
        // (eventId); it shows as an article of that column (itemId), which a new save updates.
        table.put("pcSaveInfo", call -> {
            ObjectNode me = call.me();
            ObjectNode card = me.has("pcInfo") ? (ObjectNode) me.get("pcInfo") : me.putObject("pcInfo");
            for (String field : new String[]{"realName", "mobile", "isShowCorporateProfile", "desc", "companyName",
                    "companyProfile", "eventId"}) {
                if (call.str(field) != null) {
                    card.put(field, call.str(field));
                }
            }
            String desc = call.require("desc");
            ObjectNode trip = store.get("articles", Json.text(card, "itemId"));
            if (trip == null || !Store.id(me).equals(Json.text(trip, "userId"))) {
                trip = Json.object();
                trip.put("userId", Store.id(me));
                trip.put("clipId", Store.id(store.find("columns", call.require("eventId"))));
                store.add("articles", trip);
                card.put("itemId", Store.id(trip));
            }
            trip.put("title", desc);
            trip.put("content", desc + "\n" + card.path("realName").asText("") + " " + card.path("mobile").asText(""));
            return JobHandlers.wrap(card);
        });
        table.put("pcInfo", call -> {
            ObjectNode me = call.me();
            return JobHandlers.wrap(me.has("pcInfo") ? me.get("pcInfo") : Json.object());
        });
        // The trips that match the caller's: the other users' trips in the same column, the newest first.
        table.put("pcRecommendItem", call -> {
            ObjectNode me = call.me();
            String column = Json.text(me.path("pcInfo"), "eventId");
            List<String> trips = new java.util.ArrayList<>();
            for (ObjectNode u : store.where("users", u -> u.has("pcInfo") && !Store.id(u).equals(Store.id(me)))) {
                if (column != null && column.equals(Json.text(u.get("pcInfo"), "eventId"))) {
                    trips.add(Json.text(u.get("pcInfo"), "itemId"));
                }
            }
            ArrayNode articles = Json.array();
            for (ObjectNode a : Store.newestFirst(store.where("articles", a -> trips.contains(Store.id(a))))) {
                articles.add(Views.feedItem(store, a, me));
            }
            ObjectNode feed = Json.object();
            feed.set("articles", articles);
            return JobHandlers.wrap(feed);
        });
        table.put("skillDesc", call -> {
            call.me().put("skillDesc", call.require("message"));
            return Json.ok("saved");
        });

        // The promotion account: its entries (accountHistory), their daily sums, the balance.
        table.put("getAccountHistory", call -> {
            String me = call.meId();
            List<ObjectNode> entries = new java.util.ArrayList<>(store.where("accountHistory", h -> me.equals(Json.text(h, "userId"))));
            for (ObjectNode trade : WalletHandlers.trades(store, me)) { // and the wallet's own records
                entries.add(WalletHandlers.historyItem(trade));
            }
            return call.page(Store.newestFirst(entries), h -> h).as("items");
        });
        table.put("reportDays", call -> {
            String me = call.meId();
            String type = call.str("type");
            TreeMap<String, Double> sums = new TreeMap<>(java.util.Comparator.reverseOrder());
            for (ObjectNode h : store.where("accountHistory", h -> me.equals(Json.text(h, "userId"))
                    && (type == null || type.equals(Json.text(h, "type"))))) {
                String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(h.path("createTime").asLong()));
                sums.merge(day, h.path("amount").asDouble(), Double::sum);
            }
            List<ObjectNode> days = new java.util.ArrayList<>();
            sums.forEach((day, sum) -> {
                ObjectNode d = Json.object();
                d.put("id", day);
                d.put("day", day);
                d.put("amount", String.format("%.2f", sum));
                days.add(d);
            });
            return call.page(days, d -> d).as("days");
        });
        table.put("promotionBalance", call -> {
            String me = call.meId();
            double balance = 0;
            for (ObjectNode h : store.where("accountHistory", h -> me.equals(Json.text(h, "userId")))) {
                balance += h.path("amount").asDouble();
            }
            ObjectNode data = Json.object();
            data.put("balance", String.format("%.2f", balance));
            return JobHandlers.wrap(data);
        });

        // Help answers accepted: the caller's accepted answers, and how many are new since the last look.
        table.put("acceptedRecord", call -> {
            String me = call.meId();
            return call.page(Store.newestFirst(store.where("comments", c -> me.equals(Json.text(c, "userId"))
                    && c.path("accepted").asBoolean())), c -> Views.comment(store, c, call.user())).as("items");
        });
        table.put("newAccept", call -> {
            ObjectNode me = call.me();
            long since = me.path("acceptSeen").asLong();
            int count = store.where("comments", c -> Store.id(me).equals(Json.text(c, "userId")) && c.path("accepted").asBoolean()
                    && c.path("acceptTime").asLong(c.path("createTime").asLong()) > since).size();
            me.put("acceptSeen", Store.now());
            ObjectNode data = Json.object();
            data.put("count", count);
            return JobHandlers.wrap(data);
        });
        table.put("revoke", call -> {
            ObjectNode comment = store.find("comments", call.require("revokeGoodComment"));
            ObjectNode article = store.find("articles", Json.text(comment, "articleId"));
            if (!call.meId().equals(Json.text(article, "userId"))) {
                throw new ServerError(403, "revoke: only the article's writer revokes an accepted answer");
            }
            comment.put("accepted", false);
            return Json.ok("revoked");
        });

        // Articles: the older ones after a time, the result of an action, an item's latest message, reposts.
        table.put("gotoNext", call -> {
            long before = call.str("lastTime") == null ? Long.MAX_VALUE : Long.parseLong(call.str("lastTime").replaceAll("\\D", "0"));
            ObjectNode viewer = call.user();
            List<ObjectNode> list = Store.newestFirst(store.where("articles", a -> a.path("createTime").asLong() < before));
            return call.page(list, a -> Views.feedItem(store, a, viewer)).as("articles");
        });
        table.put("getActionResult", call -> {
            String article = Store.id(store.find("articles", call.require("articleId")));
            String user = call.str("userid") == null ? call.meId() : call.str("userid");
            boolean done = store.marked(call.require("action"), user, article);
            ObjectNode answer = Json.object();
            answer.put("result", done ? 0 : 1);
            answer.put("message", done ? "done" : "not done");
            return answer;
        });
        table.put("fetchActionMessage", call -> {
            String me = call.meId();
            String item = call.require("itemId");
            List<ObjectNode> found = Store.newestFirst(store.where("messages", m -> me.equals(Json.text(m, "userId"))
                    && item.equals(Json.text(m, "itemId"))));
            if (found.isEmpty()) {
                throw ServerError.notFound("message about", item);
            }
            return Json.ok(Json.text(found.get(0), "msg"));
        });
        Handler secondary = call -> {
            String feed = Store.id(store.find("articles", call.require("feedId")));
            String user = call.str("userId") == null ? call.meId() : call.meId().equals(call.str("userId")) ? call.str("userId") : null;
            if (user == null) {
                throw new ServerError(403, call.name + ": only for the caller's own reposts");
            }
            boolean on = call.name.equals("postSecondary");
            if (!store.mark("secondary", user, feed, on)) {
                throw new ServerError(409, on ? "already reposted" : "not reposted");
            }
            return Json.ok(on ? "reposted" : "removed");
        };
        table.put("postSecondary", secondary);
        table.put("removeSecondary", secondary);

        // Mini programs (the groups' chats): the admin, the messages of a group, a user's card, the columns.
        table.put("mpChatAdmin", call -> {
            ObjectNode group = store.find("groups", call.require("channelId"));
            List<String> members = store.markers("member", Store.id(group));
            String admin = group.has("userId") ? Json.text(group, "userId") : members.isEmpty() ? null : members.get(0);
            if (admin == null) {
                throw ServerError.notFound("admin of group", Store.id(group));
            }
            ObjectNode answer = Json.ok("");
            answer.put("extra", admin);
            return answer;
        });
        table.put("groupMsg", call -> {
            String group = Store.id(store.find("groups", call.require("layoutId")));
            return call.page(Store.newestFirst(store.where("chat", m -> group.equals(Json.text(m, "channel")))),
                    m -> MessageHandlers.chatView(store, m)).as("items");
        });
        // mpDelete: the caller leaves the group (taskId)
        table.put("mpDelete", call -> {
            String group = Store.id(store.find("groups", call.require("taskId")));
            if (!store.mark("member", call.meId(), group, false)) {
                throw new ServerError(409, "not a member");
            }
            return Json.ok("left");
        });
        table.put("mpInfo", call -> {
            ObjectNode user = store.find("users", call.require("targetId"));
            ObjectNode info = Json.object();
            info.put("text", user.path("name").asText(""));
            info.put("icon", user.path("avatar").asText(""));
            info.put("type", "user");
            ArrayNode texts = info.putArray("texts");
            if (user.has("desc")) {
                texts.add(user.get("desc").asText());
            }
            return JobHandlers.wrap(info);
        });
        table.put("getMpColumn", call -> {
            ObjectNode column = Json.object();
            ArrayNode navigation = column.putArray("navigation");
            for (ObjectNode g : store.all("groups")) {
                ObjectNode item = navigation.addObject();
                item.put("id", Store.id(g));
                item.put("name", g.path("name").asText(""));
            }
            return JobHandlers.wrap(column);
        });
        table.put("openTalk", call -> {
            ObjectNode me = call.me();
            me.put("onlineState", call.str("onlineState") == null ? "" : call.str("onlineState"));
            if (call.str("userId") != null) {
                store.mark("talk", Store.id(me), Store.id(store.find("users", call.str("userId"))), true);
            }
            return Json.ok("open");
        });

        // Diversion tags: an article's column as the tag that leads to it, and the columns of a type.
        table.put("getDiversTags", call -> {
            ObjectNode article = store.find("articles", call.require("itemId"));
            ObjectNode clip = store.find("columns", Json.text(article, "clipId"));
            ObjectNode tag = Json.ok("");
            tag.put("text", clip.path("name").asText(""));
            tag.put("show", 1);
            tag.put("type", "clip");
            tag.put("url", Store.id(clip));
            return tag;
        });
        table.put("getClickDiversions", call -> {
            String type = call.str("type");
            ArrayNode data = Json.array();
            for (ObjectNode c : store.where("columns", c -> type == null || type.equals(c.path("type").asText()))) {
                data.add(Views.clip(c));
            }
            return JobHandlers.wrap(data);
        });
        table.put("datingListTag", call -> {
            java.util.TreeSet<String> tags = new java.util.TreeSet<>();
            for (ObjectNode u : store.all("users")) {
                u.path("tags").forEach(t -> tags.add(t.asText()));
            }
            ArrayNode data = Json.array();
            tags.forEach(data::add);
            return JobHandlers.wrap(data);
        });
        table.put("demo", call -> {
            String key = call.require("key");
            ObjectNode config = store.first("postConfigs", "key", key);
            if (config == null) {
                throw ServerError.notFound("demo", key);
            }
            return JobHandlers.wrap(config);
        });
        table.put("getHostVerify", call -> {
            ObjectNode answer = Json.ok("");
            answer.put("host", call.host);
            answer.put("ref", call.str("ref"));
            return answer;
        });
        table.put("reloadAsInfo", call -> {
            String me = call.meId();
            ObjectNode answer = Json.ok("");
            answer.put("logs", store.where("logs", l -> "uploadAsLog".equals(Json.text(l, "call")) && me.equals(Json.text(l, "userId"))).size());
            return answer;
        });

        // The door-lock library's key server (JSON bodies, answers {code, msg, data}): the keys of an
        // account that the app's key (asKey) and the account's token admit, and the unlocks it records.
        table.put("getKeyList", call -> {
            ObjectNode answer = lockAccount(store, call);
            if (answer.path("code").asInt() == 0) {
                String accId = call.str("accId");
                answer.set("data", Json.MAPPER.valueToTree(store.where("doorKeys", "accId", accId)));
            }
            return answer;
        });
        table.put("uploadUnlockRecord", call -> {
            ObjectNode answer = lockAccount(store, call);
            if (answer.path("code").asInt() == 0) {
                ObjectNode key = store.get("doorKeys", call.str("keyId"));
                if (key == null || !key.path("accId").asText().equals(call.str("accId"))) {
                    answer.put("code", 404);
                    answer.put("msg", "no such key for the account");
                } else {
                    ObjectNode record = Json.object();
                    record.put("accId", call.str("accId"));
                    record.put("keyId", call.str("keyId"));
                    record.put("mac", key.path("mac").asText());
                    record.put("time", call.str("time"));
                    store.add("unlockRecords", record);
                }
            }
            return answer;
        });

        // Shops and products: the owner's item edits, a product's neighbours, the score mall, a street.
        table.put("saveOrderItem", call -> {
            ObjectNode shop = JobHandlers.own(store, "shops", call.meId(), call.require("itemId"));
            for (String field : new String[]{"title", "memo", "phone", "address", "clipId", "tag"}) {
                if (call.str(field) != null) {
                    shop.put(field, call.str(field));
                }
            }
            return ShopHandlers.shop(store, shop);
        });
        table.put("orderSubmitUpdateItem", call -> {
            ObjectNode shop = JobHandlers.own(store, "shops", call.meId(), call.require("id"));
            for (String field : new String[]{"title", "name", "phone", "address", "memo", "imageId"}) {
                if (call.str(field) != null) {
                    shop.put(field, call.str(field));
                }
            }
            return ShopHandlers.shop(store, shop);
        });
        table.put("getProductRefer", call -> {
            ObjectNode product = store.find("products", call.require("productId"));
            ArrayNode products = Json.array();
            for (ObjectNode p : store.where("products", p -> !Store.id(p).equals(Store.id(product))
                    && Json.text(product, "categoryId") != null && Json.text(product, "categoryId").equals(Json.text(p, "categoryId")))) {
                products.add(ShopHandlers.product(store, p));
            }
            ObjectNode answer = Json.ok("");
            answer.set("products", products);
            return answer;
        });
        table.put("getScoreMallRecommend", call -> {
            String category = call.str("category");
            List<ObjectNode> list = store.where("products", p -> p.path("score").asInt() > 0
                    && (category == null || category.isEmpty() || category.equals(Json.text(p, "mallCategory"))));
            // a gift (ScoreMallRecommendGift) is priced in points: jifen_price
            return call.page(list, p -> ShopHandlers.product(store, p).put("jifen_price", p.path("score").asText())).as("gifts");
        });
        // getStreetMeta (ItemApi: the street's atom, the page cursor "next", a column, the street type): a page
        // of the street, the shops' products on sale (a column: one product category), newest first, no headlines.
        table.put("getStreetMeta", call -> {
            String column = call.str("columnId");
            ObjectNode street = call.page(Store.newestFirst(store.where("products", p -> !p.path("shopId").asText("").isEmpty()
                    && p.path("status").asInt() == 0 && (column == null || column.equals(Json.text(p, "categoryId"))))),
                    p -> ShopHandlers.product(store, p)).as("products");
            street.set("columns", AccountHandlers.columns(store));
            street.putArray("hl");
            return street;
        });
        table.put("recommendCategory", call -> {
            String category = call.require("categoryCode");
            return JobHandlers.wrap(call.page(Store.newestFirst(store.where("services", s -> s.path("status").asInt() == 1
                    && category.equals(Json.text(s, "categoryId")))), ServiceHandlers::service).items);
        });
        table.put("saveProviderDescription", call -> {
            ObjectNode provider = store.first("providers", "userId", call.meId());
            if (provider == null) {
                throw new ServerError(404, "the caller has no provider");
            }
            provider.put("description", call.require("description"));
            return Json.ok("saved");
        });

        // Orders: a coupon's discount on a product, and a coupon set on an order.
        table.put("orderGetDiscount", call -> {
            ObjectNode product = store.find("products", call.require("productId"));
            ObjectNode coupon = store.get("coupons", call.require("code"));
            ObjectNode answer = Json.object();
            if (coupon == null || coupon.path("status").asInt() != 0 || !Json.text(product, "shopId").equals(Json.text(coupon, "shopId"))
                    || coupon.path("endTime").asLong(Long.MAX_VALUE) < Store.now()) {
                answer.put("result", 1);
                answer.put("message", "this code gives no discount on this product");
                return answer;
            }
            double price = product.path("price").asDouble() * Math.max(1, call.num(1, "qty"));
            double off = coupon.has("discount") ? coupon.path("discount").asDouble() : 0;
            answer.put("result", 0);
            answer.put("discount", String.format("%.2f", Math.min(price, off)));
            answer.put("message", coupon.path("title").asText(""));
            return answer;
        });
        table.put("updateCouponParam", call -> {
            if (call.str("orderId") == null) { // the owner's notice of takers, of a coupon or of all a shop's coupons
                String id = call.require("couponId");
                ObjectNode shop = store.get("shops", id);
                ObjectNode owned = JobHandlers.own(store, shop != null ? "shops" : "coupons", call.meId(), id);
                owned.put("notify", "1".equals(call.str("param")));
                return shop != null ? ShopHandlers.couponNotice(shop) : ShopHandlers.coupon(store, owned, call.user());
            }
            ObjectNode order = ShopHandlers.visibleOrder(store, call, call.require("orderId"));
            ObjectNode coupon = store.find("coupons", call.require("couponId"));
            order.put("couponId", Store.id(coupon));
            if (call.str("param") != null) {
                order.put("couponParam", call.str("param"));
            }
            return ShopHandlers.coupon(store, coupon, call.user());
        });

        // Grabs (lucky draws): one posted by the caller.
        table.put("postGrab", call -> {
            ObjectNode me = call.me();
            ObjectNode g = Json.object();
            g.put("userId", Store.id(me));
            g.put("title", call.require("title"));
            for (String field : new String[]{"owner", "type", "prefix", "key", "phone", "msg", "images", "desc", "startTime",
                    "endTime"}) {
                if (call.str(field) != null) {
                    g.put(field, call.str(field));
                }
            }
            g.put("amount", call.num(1, "amount"));
            g.put("fee", call.num(0, "fee"));
            g.put("status", 0);
            store.add("grabs", g);
            ObjectNode answer = Json.ok("posted");
            answer.put("extra", Store.id(g));
            return answer;
        });
    }

    /** Code 0 when appKey is an app's asKey and accId/token belong to a user's asInfo; else the refusal. */
    static ObjectNode lockAccount(Store store, Call call) {
        ObjectNode answer = Json.object();
        String appKey = call.str("appKey");
        boolean knownApp = appKey != null && !store.where("buildParam", p -> appKey.equals(Json.text(p.path("runtime"), "asKey"))).isEmpty();
        String accId = call.str("accId");
        String token = call.str("token");
        boolean known = accId != null && token != null && !store.where("users", u ->
                accId.equals(Json.text(u.path("asInfo"), "accId")) && token.equals(Json.text(u.path("asInfo"), "token"))).isEmpty();
        if (!knownApp) {
            answer.put("code", 403);
            answer.put("msg", "unknown app key");
        } else if (!known) {
            answer.put("code", 401);
            answer.put("msg", "unknown account or token");
        } else {
            answer.put("code", 0);
            answer.put("msg", "ok");
        }
        return answer;
    }
}

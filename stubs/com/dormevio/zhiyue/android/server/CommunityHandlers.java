/*
 * Stand-in for the app's server: the community extras (contributions sent to the editors,
 * the dating board, talents and experts), and the remaining small calls about the user's app,
 * score tasks, shop memberships and order defaults.
 */
package com.dormevio.zhiyue.android.server;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class CommunityHandlers {
    private CommunityHandlers() {
    }

    /** A contribution (ContribBvo); its times in seconds. */
    static ObjectNode contrib(Store store, ObjectNode c) {
        ObjectNode node = Json.object();
        node.put("id", Store.id(c));
        node.put("creator", c.path("userId").asText());
        ObjectNode user = store.get("users", Json.text(c, "userId"));
        node.put("createrName", user == null ? "" : user.path("name").asText());
        node.put("text", c.path("post").asText(""));
        node.put("loc", c.path("location").asText(""));
        node.put("createTime", c.path("createTime").asLong() / 1000);
        node.put("updateTime", (int) (c.path("updateTime").asLong(c.path("createTime").asLong()) / 1000));
        node.put("type", c.path("status").asInt());
        return node;
    }

    static ObjectNode profile(Store store, ObjectNode d) {
        ObjectNode node = d.deepCopy();
        node.set("user", Views.user(store, Json.text(d, "userId")));
        return node;
    }

    static void register(Map<String, Handler> table, Store store) {
        // Contributions to the editors.
        Handler saveContrib = call -> {
            ObjectNode me = call.me();
            if (!store.where("marks", m -> "block".equals(Json.text(m, "mark"))
                    && Store.id(me).equals(Json.text(m, "refId"))).isEmpty()) {
                throw new ServerError(403, "this user may not contribute");
            }
            ObjectNode c = call.str("id") == null ? Json.object() : JobHandlers.own(store, "contribs", Store.id(me), call.str("id"));
            c.put("post", call.require("post"));
            for (String field : new String[]{"location", "title", "imgUrl"}) {
                if (call.str(field) != null) {
                    c.put(field, call.str(field));
                }
            }
            if (!c.has("id")) {
                c.put("userId", Store.id(me));
                c.put("status", 0);
                store.add("contribs", c);
            }
            c.put("updateTime", Store.now());
            return Json.ok("sent");
        };
        table.put("postContribute", saveContrib);
        table.put("updateContribute", saveContrib);
        table.put("canContrib", call -> {
            String uid = call.meId();
            boolean blocked = !store.where("marks", m -> "block".equals(Json.text(m, "mark")) && uid.equals(Json.text(m, "refId"))).isEmpty();
            if (blocked) {
                throw new ServerError(403, "this user may not contribute");
            }
            if (call.str("clipId") != null && store.find("columns", call.str("clipId")).path("contrib").asInt() != 1) {
                throw new ServerError(403, "this column takes no contributions");
            }
            return Json.ok("");
        });
        table.put("getContribWithUser", call -> {
            ObjectNode viewer = call.me();
            List<ObjectNode> list = Store.newestFirst(store.all("contribs"));
            if (!"all".equals(call.str("scope"))) {
                list.removeIf(c -> !Store.id(viewer).equals(Json.text(c, "userId")));
            }
            ObjectNode page = call.page(list, c -> contrib(store, c)).as("contribs");
            List<String> ids = new ArrayList<>();
            list.forEach(c -> {
                if (!ids.contains(Json.text(c, "userId"))) {
                    ids.add(Json.text(c, "userId"));
                }
            });
            page.set("users", Views.users(store, ids));
            page.putObject("counts").put("contribCount", list.size());
            return page;
        });
        table.put("confirmContrib", call -> {
            // An editor publishes a contribution in a column, with the title and text the editor gave it.
            ObjectNode c = store.find("contribs", call.require("contribId"));
            ObjectNode article = Json.object();
            article.put("clipId", Store.id(store.find("columns", call.require("clipId"))));
            article.put("userId", Json.text(c, "userId"));
            article.put("title", call.str("title") == null ? Json.text(c, "title") : call.str("title"));
            article.put("content", call.str("content") == null ? Json.text(c, "post") : call.str("content"));
            for (String field : new String[]{"note", "tagId"}) {
                if (call.str(field) != null) {
                    article.put(field, call.str(field));
                }
            }
            store.add("articles", article);
            c.put("status", 1);
            c.put("articleId", Store.id(article));
            MessageHandlers.notify(store, Json.text(c, "userId"), call.meId(), 0, "your contribution was published", Store.id(c));
            return Json.ok("published");
        });
        table.put("destoryContrib", call -> {
            ObjectNode c = JobHandlers.own(store, "contribs", call.meId(), call.require("actionContribUrl", "id"));
            store.remove("contribs", Store.id(c));
            return Json.ok("removed");
        });
        table.put("getContribMessages", call -> {
            String me = call.meId();
            List<ObjectNode> list = Store.newestFirst(store.where("messages", m -> me.equals(Json.text(m, "userId"))
                    && store.get("contribs", Json.text(m, "itemId")) != null));
            return call.page(list, m -> Views.message(store, m)).as("items");
        });
        table.put("markContribRead", call -> {
            ObjectNode m = store.find("messages", call.require("messageId"));
            if (!call.meId().equals(Json.text(m, "userId"))) {
                throw ServerError.notFound("message", call.str("messageId"));
            }
            m.put("status", 1);
            return Json.ok("read");
        });

        // The dating board: one profile per user.
        table.put("datingPost", call -> {
            ObjectNode me = call.me();
            ObjectNode d = store.first("dating", "userId", Store.id(me));
            if (d == null) {
                d = Json.object();
                d.put("userId", Store.id(me));
                store.add("dating", d);
            }
            for (String field : new String[]{"longitude", "latitude", "address", "addressDesc", "sayHello",
                    "description", "userLevel", "type"}) {
                if (call.str(field) != null) {
                    d.put(field, call.str(field));
                }
            }
            d.put("createTime", Store.now());
            return Json.ok("posted");
        });
        table.put("datingFeed", call -> call.page(Store.newestFirst(store.all("dating")), d -> profile(store, d)).as("items"));
        Handler datingUser = call -> {
            String uid = call.str("otherId", "userId") == null ? call.meId() : call.str("otherId", "userId");
            ObjectNode d = store.first("dating", "userId", uid);
            if (d == null) {
                throw ServerError.notFound("dating profile of user", uid);
            }
            ObjectNode answer = Json.ok("");
            answer.set("data", profile(store, d));
            return answer;
        };
        table.put("datingUser", datingUser);
        table.put("datingMe", datingUser);
        table.put("datingAboutUser", datingUser);
        table.put("datingClose", call -> {
            ObjectNode d = store.first("dating", "userId", call.meId());
            if (d == null) {
                throw ServerError.notFound("dating profile of user", call.meId());
            }
            store.remove("dating", Store.id(d));
            return Json.ok("closed");
        });

        // Talents and experts: users ranked by the likes their posts got.
        Handler rank = call -> {
            String key = call.str("serchKey", "sn");
            List<ObjectNode> users = store.where("users", u -> key == null || u.path("name").asText().contains(key));
            if (call.name.startsWith("expert") || call.name.equals("searchExpert")) {
                users.removeIf(u -> !u.path("expert").asBoolean());
            }
            users.sort((a, b) -> likesOf(store, Store.id(b)) - likesOf(store, Store.id(a)));
            return call.page(users, u -> {
                ObjectNode node = Views.user(store, u);
                node.put("likes", likesOf(store, Store.id(u)));
                node.put("agrees", store.marks("talent", Store.id(u)));
                return node;
            }).as("items");
        };
        table.put("talentRank", rank);
        table.put("experts", rank);
        table.put("searchExpert", rank);
        Handler agree = call -> {
            String target = store.find("users", call.require("userId")).get("userId").asText();
            boolean on = call.str("isAgree") == null || call.flag("isAgree");
            store.mark(call.name.equals("expertLike") ? "expertLike" : "talent", call.meId(), target, on);
            return Json.ok(on ? "agreed" : "withdrawn");
        };
        table.put("talentAgree", agree);
        table.put("expertLike", agree);
        table.put("talentHomePage", call -> {
            ObjectNode u = store.find("users", call.require("userId"));
            ObjectNode viewer = call.user();
            ObjectNode answer = Json.ok("");
            ObjectNode data = answer.putObject("data");
            data.set("user", Views.user(store, u));
            data.put("likes", likesOf(store, Store.id(u)));
            ArrayNode articles = data.putArray("articles");
            for (ObjectNode a : Store.newestFirst(store.where("articles", "userId", Store.id(u)))) {
                articles.add(Views.articleItem(store, a, viewer));
            }
            return answer;
        });

        // The user's app and bookmarks.
        // The app chosen (a city's): kept for a signed-in user; the answer's message is no return key.
        Handler setApp = call -> {
            String appId = store.find("apps", call.require("appId")).get("id").asText();
            if (call.user() != null) {
                call.user().put("appId", appId);
            }
            return Json.ok("");
        };
        table.put("portalSetApp", setApp);
        // appSelectApp: the apps to choose from (SelectAppMeta), those with a region of the given name first, paged
        table.put("appSelectApp", call -> {
            String area = call.str("area");
            List<ObjectNode> apps = store.all("apps");
            if (area != null) {
                apps.sort(java.util.Comparator.comparing(a -> store.where("regions", r -> Store.id(a).equals(Json.text(r, "appId"))
                        && Json.text(r, "name") != null && Json.text(r, "name").contains(area)).isEmpty()));
            }
            return call.page(apps, a -> a).as("items");
        });
        table.put("removeBookmark", call -> {
            if (!store.mark("bookmark", call.meId(), call.require("id"), false)) {
                throw ServerError.notFound("bookmark", call.str("id"));
            }
            return Json.ok("removed");
        });
        table.put("memberInfo", call -> {
            ObjectNode answer = Json.ok("");
            answer.put("extra", Views.me(store, call.me()).toString());
            return answer;
        });
        table.put("getItemTypeMetas", call -> {
            ObjectNode viewer = call.user();
            return call.page(Store.newestFirst(store.all("articles")), a -> Views.feedItem(store, a, viewer)).as("items");
        });

        // Shop memberships and order helpers.
        Handler member = call -> {
            String shop = store.find("shops", call.require("id", "itemId", "orderItemId", "memberId")).get("id").asText();
            boolean on = !call.name.equals("orderRemoveMember");
            String user = call.str("userId") == null ? call.meId() : call.str("userId");
            store.mark("member", user, shop, on);
            return call.name.equals("orderOpenMember") ? ShopHandlers.shop(store, store.get("shops", shop)) : Json.ok(on ? "joined" : "removed");
        };
        table.put("orderJoinMember", member);
        table.put("orderOpenMember", member);
        table.put("orderRemoveMember", member);
        table.put("orderMembers", call -> {
            String shop = store.find("shops", call.require("id", "itemId", "orderItemId")).get("id").asText();
            return call.page(ArticleHandlers.usersOf(store, store.markers("member", shop)), u -> Views.user(store, u)).as("items");
        });
        // The form a new shop's orders start with (OrderDefaultsMeta): the buyer's name and phone, which every
        // order needs, and an address and a note, which it may leave out.
        table.put("getOrderDefaults", call -> {
            call.me();
            ObjectNode node = Json.object();
            ArrayNode fields = node.putArray("fields");
            for (Object[] field : new Object[][]{{"name", "Name", 0, 1}, {"tel", "Phone", 1, 1}, {"addr", "Address", 0, 0},
                    {"memo", "Note", 0, 0}}) {
                fields.addObject().put("name", (String) field[0]).put("title", (String) field[1]).put("type", (Integer) field[2])
                        .put("fix", (Integer) field[3]).put("optional", 1 - (Integer) field[3]).put("memo", "").put("size", 0);
            }
            return node;
        });
        table.put("postCouponAction", call -> {
            String me = call.meId();
            ObjectNode c = store.find("coupons", call.require("couponId"));
            ObjectNode o = ShopHandlers.visibleOrder(store, call, call.require("orderId"));
            if (!store.marked("coupon", me, Store.id(c))) {
                throw new ServerError(409, "this coupon was not taken");
            }
            if (!store.mark("couponUsed", me, Store.id(c), true)) {
                throw new ServerError(409, "coupon already used");
            }
            o.put("couponId", Store.id(c));
            return Json.ok("coupon used");
        });
        Handler batch = call -> {
            String me = call.meId();
            int changed = 0;
            for (String id : ArticleHandlers.split(call.require("batchId"))) {
                ObjectNode p = store.find("products", id);
                if (!me.equals(Json.text(p, "userId"))) {
                    throw new ServerError(403, "only its seller can change product " + id);
                }
                if (call.name.equals("batchRemoveProducts")) {
                    store.remove("products", id);
                } else if (call.name.equals("batchPinProducts")) {
                    p.put("pin", call.flag("pin"));
                } else {
                    p.put("status", call.flag("online") ? 0 : -1);
                }
                changed++;
            }
            return Json.ok(changed + " changed");
        };
        table.put("batchRemoveProducts", batch);
        table.put("batchPinProducts", batch);
        table.put("batchOnlineProducts", batch);
        Handler notice = call -> {
            String product = store.find("products", call.require("productId")).get("id").asText();
            store.mark("productNotice", call.meId(), product, true);
            return Json.ok("you will be told");
        };
        table.put("productRequestNotice", notice);
        table.put("productReceiveNotice", notice);
        registerMore(table, store);
    }

    /** More of the small calls: order changes by the buyer, delivery settings, companies, search tips, sign reminders. */
    static void registerMore(Map<String, Handler> table, Store store) {
        Handler modifyOrder = call -> {
            ObjectNode o = ShopHandlers.visibleOrder(store, call, call.require("id"));
            if (!call.meId().equals(Json.text(o, "userId")) || o.path("status").asInt() != ShopHandlers.PLACED) {
                throw new ServerError(409, "only the buyer can change an order, and only before it is accepted");
            }
            ObjectNode json = ShopHandlers.jsonParam(call, "jsonString");
            for (String[] field : new String[][]{{"shipping_fullname", "name"}, {"shipping_telephone", "phone"},
                    {"shipping_address", "address"}, {"comment", "memo"}}) {
                if (json.has(field[0])) {
                    o.put(field[1], json.get(field[0]).asText());
                } else if (json.has(field[1])) {
                    o.put(field[1], json.get(field[1]).asText());
                }
            }
            return Json.ok("saved");
        };
        table.put("modifyOrderJson", modifyOrder);
        table.put("modifyInOrderJson", modifyOrder);
        table.put("setOrderDelivery", call -> {
            ObjectNode me = call.me();
            ObjectNode sent = ShopHandlers.jsonParam(call, "orderDeliveryMeta");
            ObjectNode shop = store.first("shops", "userId", Store.id(me));
            if (shop == null) {
                throw new ServerError(404, "no shop of user " + Store.id(me));
            }
            shop.set("delivery", sent);
            return Json.ok("saved");
        });
        table.put("getOrderDelivery", call -> {
            String shopId = call.str("shopId", "itemId");
            ObjectNode shop = shopId != null ? store.find("shops", shopId) : store.first("shops", "userId", call.meId());
            if (shop == null || !shop.has("delivery")) {
                throw new ServerError(404, "no delivery settings");
            }
            return shop.get("delivery");
        });
        table.put("queryMemberStatus", call -> {
            ObjectNode statuses = Json.object();
            for (String id : ArticleHandlers.split(call.require("orderIds"))) {
                statuses.put(id, String.valueOf(ShopHandlers.visibleOrder(store, call, id).path("status").asInt()));
            }
            return statuses;
        });
        table.put("tradeArticle", call -> {
            ObjectNode a = ArticleHandlers.own(store, call, call.require("itemId"));
            a.put("closed", call.flag("canTrade") ? 0 : 1);
            return Views.article(store, a, call.user());
        });
        table.put("corporateUpdate", call -> {
            ObjectNode me = call.me();
            ObjectNode corp = me.has("corporate") ? (ObjectNode) me.get("corporate") : me.putObject("corporate");
            String[][] fields = {{"corporate_name", "name"}, {"image_id", "logo"}, {"corporate_content", "desc"},
                    {"corporate_mobile", "telephone"}, {"corporate_address", "address"}, {"team_content", "team"},
                    {"corporate_qq", "qq"}, {"corporate_weixin", "weixin"}, {"corporate_email", "email"}};
            for (String[] field : fields) {
                if (call.str(field[0]) != null) {
                    corp.put(field[1], call.str(field[0]));
                }
            }
            if (!corp.has("name")) {
                throw new ServerError(400, "a company needs a name");
            }
            return Json.ok("saved");
        });
        // getCorporateProfile: the company of a user, asked by the user's id or by one of its articles
        table.put("getCorporateProfile", call -> {
            String id = call.require("articleId", "articleItemId");
            ObjectNode owner = store.get("users", id);
            if (owner == null) {
                owner = store.find("users", Json.text(store.find("articles", id), "userId"));
            }
            if (!owner.has("corporate")) {
                throw ServerError.notFound("company of user", Store.id(owner));
            }
            ObjectNode corp = owner.get("corporate").deepCopy();
            corp.put("id", Store.id(owner));
            corp.put("ownerId", Store.id(owner));
            corp.put("userName", owner.path("name").asText());
            ObjectNode node = Json.object();
            node.set("corporate", corp);
            return node;
        });
        Handler tips = call -> {
            String key = call.str("tipKey", "id");
            ArrayNode words = Json.array();
            List<ObjectNode> all = store.all("articles");
            all.sort((a, b) -> store.marks("like", Store.id(b)) - store.marks("like", Store.id(a)));
            for (ObjectNode a : all) {
                String title = a.path("title").asText();
                if ((key == null || title.contains(key)) && words.size() < 10) {
                    words.add(title);
                }
            }
            ObjectNode answer = Json.ok("");
            answer.set("data", words);
            return answer;
        };
        table.put("searchTipsKey", tips);
        table.put("keywordTag", tips);
        table.put("recommendKey", tips);
        table.put("userSignRemind", call -> {
            ObjectNode me = call.me();
            me.put("signRemind", !me.path("signRemind").asBoolean());
            return Json.ok(me.path("signRemind").asBoolean() ? "reminder on" : "reminder off");
        });
        table.put("getClipTags", call -> {
            ObjectNode clip = store.find("columns", call.require("sid"));
            ArrayNode tags = Json.array();
            for (ObjectNode s : store.where("subjects", "clipId", Store.id(clip))) {
                ObjectNode tag = tags.addObject();
                tag.put("tagId", Store.id(s));
                tag.put("name", s.path("title").asText());
            }
            return tags;
        });
        table.put("setIsLike", call -> {
            String other = store.find("users", call.require("otherId")).get("userId").asText();
            boolean on = call.str("bolLike") == null || call.flag("bolLike");
            store.mark("datingLike", call.meId(), other, on);
            return Json.ok(on ? "liked" : "unliked");
        });
    }

    static int likesOf(Store store, String userId) {
        int likes = 0;
        for (ObjectNode a : store.where("articles", "userId", userId)) {
            likes += store.marks("like", Store.id(a));
        }
        return likes;
    }
}

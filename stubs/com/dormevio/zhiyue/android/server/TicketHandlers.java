/*
 * Stand-in for the app's server: tickets (the offers shops put up, their flash sales, the tickets
 * users hold, scanning them at the counter, the seller's clerks and shop details). Buying and
 * refunding are payments, which this stand-in doesn't provide (see ServiceHandlers).
 */
package com.dormevio.zhiyue.android.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class TicketHandlers {
    private TicketHandlers() {
    }

    /** Flash-sale states (ticketSpikeStatus): on now, not started, over. */
    static final int SALE_ON = 0;
    static final int SALE_NOT_STARTED = 1;
    static final int SALE_OVER = 2;

    static int saleState(ObjectNode t) {
        long now = Store.now();
        if (t.has("startTime") && now < t.path("startTime").asLong()) {
            return SALE_NOT_STARTED;
        }
        if (t.has("endTime") && now > t.path("endTime").asLong()) {
            return SALE_OVER;
        }
        return SALE_ON;
    }

    static int sold(Store store, String ticketId) {
        return store.where("ticketOrders", "ticketId", ticketId).size();
    }

    /** A ticket offer (VoTicket); prices in cents. */
    static ObjectNode ticket(Store store, ObjectNode t) {
        ObjectNode node = Json.object();
        String id = Store.id(t);
        node.put("ticketId", id);
        node.put("sellId", t.path("itemId").asText(id));
        node.put("userId", t.path("userId").asInt());
        for (String field : new String[]{"title", "images", "slogan", "market", "address", "lbs", "tags", "goLook"}) {
            node.put(field, t.path(field).asText(""));
        }
        node.put("price", t.path("price").asInt());
        node.put("rawPrice", t.path("rawPrice").asInt(t.path("price").asInt()));
        int sold = sold(store, id);
        node.put("sellOutCnt", sold);
        boolean open = t.path("open").asInt(1) == 1;
        boolean left = sold < t.path("stock").asInt();
        node.put("buyStatus", open && left && saleState(t) == SALE_ON ? 1 : 0);
        ObjectNode shop = store.first("ticketShops", "userId", Json.text(t, "userId"));
        node.put("shopName", shop != null ? shop.path("shopName").asText() : t.path("shopName").asText(""));
        node.put("shopAudit", shop != null && shop.path("verified").asBoolean() ? 1 : 0);
        node.put("distance", 0);
        return node;
    }

    /** A ticket a user holds (MyTicket): the offer, with the order's number and state. */
    static ObjectNode held(Store store, ObjectNode order) {
        ObjectNode t = store.get("tickets", Json.text(order, "ticketId"));
        ObjectNode node = t == null ? Json.object() : ticket(store, t);
        node.put("ticketOrderId", Store.id(order));
        node.put("status", order.path("status").asInt());
        node.put("createTime", order.path("createTime").asLong() / 1000);
        return node;
    }

    /** MyTicketList: items and the next page number (0 at the end). */
    static ObjectNode list(Call call, List<ObjectNode> all, java.util.function.Function<ObjectNode, ObjectNode> view) {
        Call.Page page = call.page(all, view::apply);
        ObjectNode node = Json.object();
        node.set("items", page.items);
        node.put("longNext", page.next == null ? 0 : page.number + 1);
        return node;
    }

    static ObjectNode result(int result, String message) {
        ObjectNode node = Json.object();
        node.put("result", result);
        node.put("message", message);
        return node;
    }

    /** The ticket, which must be the caller's own (or a clerk's employer's). */
    static ObjectNode ownTicket(Store store, Call call, String id) throws ServerError {
        ObjectNode t = store.find("tickets", id);
        String me = call.meId();
        String owner = Json.text(t, "userId");
        if (!me.equals(owner) && store.where("clerks", c -> me.equals(Json.text(c, "userId"))
                && owner.equals(Json.text(c, "ownerId"))).isEmpty()) {
            throw new ServerError(403, call.name + ": not your ticket");
        }
        return t;
    }

    /** The ticket whose id or article (sellId/itemId) is given. */
    static ObjectNode findTicket(Store store, String id) throws ServerError {
        ObjectNode t = store.get("tickets", id);
        if (t == null) {
            t = store.first("tickets", "itemId", id);
        }
        if (t == null) {
            throw ServerError.notFound("ticket", id);
        }
        return t;
    }

    static ObjectNode shopOf(Store store, String userId) {
        ObjectNode shop = store.first("ticketShops", "userId", userId);
        if (shop == null) {
            shop = Json.object();
            shop.put("userId", userId);
            store.add("ticketShops", shop);
        }
        return shop;
    }

    static void register(Map<String, Handler> table, Store store) {
        // ticketItemsNew: one page of open offers of a city/channel, flash sales or recommended only
        table.put("ticketItemsNew", call -> {
            String city = call.str("cityId");
            String channel = call.str("channelId");
            boolean seckill = call.flag("isSeckill");
            boolean recommended = call.flag("isRecommended");
            if (call.str("pageIndex") != null) {
                call.params.putIfAbsent("page", call.str("pageIndex"));
            }
            List<ObjectNode> all = Store.newestFirst(store.where("tickets", t -> t.path("open").asInt(1) == 1
                    && (city == null || !t.has("cityId") || city.equals(Json.text(t, "cityId")))
                    && (channel == null || channel.equals("0") || channel.equals(Json.text(t, "channelId")))
                    && (!seckill || t.path("seckill").asBoolean())
                    && (!recommended || t.path("recommend").asBoolean())));
            Call.Page page = call.page(all, t -> ticket(store, t));
            ObjectNode node = Json.object();
            node.put("result", 0);
            node.set("items", page.items);
            node.put("total", page.total);
            node.put("hasMore", page.next != null);
            return node;
        });
        // ticketRecommend: TicketRecommend, up to num recommended open offers
        table.put("ticketRecommend", call -> {
            boolean seckill = call.flag("isSeckill");
            int num = Math.max(1, call.num(5, "num"));
            ArrayNode tickets = Json.array();
            for (ObjectNode t : Store.newestFirst(store.where("tickets", t -> t.path("recommend").asBoolean()
                    && t.path("open").asInt(1) == 1 && (!seckill || t.path("seckill").asBoolean())))) {
                if (tickets.size() < num) {
                    tickets.add(ticket(store, t));
                }
            }
            ObjectNode node = Json.object();
            node.set("tickets", tickets);
            return node;
        });
        // getTicket: VoTicket of the offer (itemId: the offer or its article)
        table.put("getTicket", call -> ticket(store, findTicket(store, call.require("itemId", "pid"))));
        // ticketGetFlashSales: CommonResponseWrapper<TicketSeckillBvo>: flash sales in a state
        table.put("ticketGetFlashSales", call -> {
            String status = call.str("status");
            List<ObjectNode> all = Store.newestFirst(store.where("tickets", t -> t.path("seckill").asBoolean()
                    && (status == null || status.equals(String.valueOf(saleState(t))))));
            Call.Page page = call.page(all, t -> {
                ObjectNode item = ticket(store, t);
                item.put("status", saleState(t));
                item.put("startTime", t.path("startTime").asLong() / 1000);
                item.put("endTime", t.path("endTime").asLong() / 1000);
                return item;
            });
            ObjectNode data = Json.object();
            data.set("items", page.items);
            data.put("total", page.total);
            return JobHandlers.wrap(data);
        });
        // ticketSpikeStatus: {result 0, data {status}}: the flash sale's state now
        table.put("ticketSpikeStatus", call -> {
            ObjectNode t = findTicket(store, call.require("ticketId"));
            ObjectNode node = result(0, "");
            node.putObject("data").put("status", saleState(t));
            return node;
        });
        // ticketRemind: type 1 asks to be reminded when the flash sale starts, 0 cancels
        table.put("ticketRemind", call -> {
            String id = Store.id(findTicket(store, call.require("ticketId")));
            boolean on = call.num(1, "type") != 0;
            store.mark("ticketRemind", call.meId(), id, on);
            return result(0, on ? "reminder set" : "reminder cancelled");
        });
        // openTicket: the seller puts an offer on sale (isOpen 1) or takes it off
        table.put("openTicket", call -> {
            ObjectNode t = ownTicket(store, call, Store.id(findTicket(store, call.require("itemId"))));
            t.put("open", call.num(0, "isOpen") == 1 ? 1 : 0);
            return result(0, "");
        });
        // myTickets: visitorType 1: the offers the caller sells; else the tickets the caller holds
        table.put("myTickets", call -> {
            String me = call.meId();
            if (call.num(0, "visitorType") == 1) {
                return list(call, Store.newestFirst(store.where("tickets", "userId", me)), t -> ticket(store, t));
            }
            int type = call.num(-1, "type");
            return list(call, Store.newestFirst(store.where("ticketOrders", o -> me.equals(Json.text(o, "userId"))
                    && (type < 0 || type == o.path("status").asInt()))), o -> held(store, o));
        });
        // corporateTicketsList: the offers of a company (its owner's)
        table.put("corporateTicketsList", call -> {
            String company = call.require("userId");
            return list(call, Store.newestFirst(store.where("tickets", t -> company.equals(Json.text(t, "companyId"))
                    || company.equals(Json.text(t, "userId")))), t -> ticket(store, t));
        });
        // ticketScann: a seller or clerk checks a held ticket in at the counter
        table.put("ticketScann", call -> {
            ObjectNode order = store.find("ticketOrders", call.require("ticketOrderId"));
            ObjectNode t = ownTicket(store, call, Json.text(order, "ticketId"));
            String asked = call.str("ticketId");
            ObjectNode node;
            if (asked != null && !asked.equals(Store.id(t))) {
                node = result(1, "this ticket is for another offer");
            } else if (order.path("status").asInt() != 0) {
                node = result(2, "this ticket was used already");
            } else {
                order.put("status", 1);
                order.put("usedTime", Store.now());
                order.put("checkedBy", call.meId());
                node = result(0, "checked in");
            }
            node.set("ticket", ticket(store, t));
            return node;
        });
        // ticketReport: the sales of one of the caller's offers
        table.put("ticketReport", call -> {
            ObjectNode t = ownTicket(store, call, Store.id(findTicket(store, call.require("itemId", "pid"))));
            List<ObjectNode> orders = store.where("ticketOrders", "ticketId", Store.id(t));
            int used = 0;
            for (ObjectNode o : orders) {
                used += o.path("status").asInt() == 1 ? 1 : 0;
            }
            ObjectNode node = result(0, "");
            node.put("ticketId", Store.id(t));
            node.put("title", t.path("title").asText());
            node.put("sold", orders.size());
            node.put("used", used);
            node.put("income", orders.size() * t.path("price").asInt());
            node.set("orders", call.page(Store.newestFirst(orders), o -> held(store, o)).items);
            return node;
        });
        // createTicket / ticketEditInfo: the seller's shop details (PostTicket)
        Handler shopInfo = call -> {
            JsonNode sent = call.json("ticketData");
            if (sent == null || !sent.isObject()) {
                throw new ServerError(400, call.name + ": ticketData is missing");
            }
            ObjectNode shop = shopOf(store, call.meId());
            for (String field : new String[]{"shopName", "address", "lbs", "telephone"}) {
                if (sent.hasNonNull(field)) {
                    shop.put(field, sent.get(field).asText());
                }
            }
            if (Json.text(shop, "shopName") == null) {
                throw new ServerError(400, call.name + ": the shop needs a name");
            }
            return result(0, "");
        };
        table.put("createTicket", shopInfo);
        table.put("ticketEditInfo", shopInfo);
        // ticketsEditBusinessVerify: the seller hands in the business name and kind for checking
        table.put("ticketsEditBusinessVerify", call -> {
            ObjectNode shop = shopOf(store, call.meId());
            shop.put("verifyName", call.require("name"));
            shop.put("verifyType", call.require("typeId"));
            shop.put("verifyStatus", "pending");
            return result(0, "handed in for checking");
        });
        // Clerks: the users who may check in the seller's tickets (ClerkResult, ClerkBean)
        table.put("ticketClerks", call -> {
            String me = call.meId();
            ArrayNode clerks = Json.array();
            for (ObjectNode c : store.where("clerks", "ownerId", me)) {
                clerks.add(clerk(store, c));
            }
            ObjectNode node = result(0, "");
            node.set("clerks", clerks);
            return node;
        });
        table.put("ticketsAddClerk", call -> {
            String me = call.meId();
            String mobile = call.require("mobile");
            ObjectNode user = store.first("users", "phone", mobile);
            if (user == null) {
                throw ServerError.notFound("user with phone", mobile);
            }
            List<ObjectNode> existing = new ArrayList<>(store.where("clerks", c -> me.equals(Json.text(c, "ownerId"))
                    && Store.id(user).equals(Json.text(c, "userId"))));
            ObjectNode c = existing.isEmpty() ? null : existing.get(0);
            if (c == null) {
                c = Json.object();
                c.put("ownerId", me);
                c.put("userId", Store.id(user));
                store.add("clerks", c);
            }
            return clerk(store, c);
        });
        table.put("ticketsRemoveClerk", call -> {
            ObjectNode c = store.find("clerks", call.require("clerkId"));
            if (!call.meId().equals(Json.text(c, "ownerId"))) {
                throw new ServerError(403, call.name + ": not your clerk");
            }
            store.remove("clerks", Store.id(c));
            return result(0, "");
        });
    }

    static ObjectNode clerk(Store store, ObjectNode c) {
        ObjectNode node = Json.object();
        ObjectNode user = store.get("users", Json.text(c, "userId"));
        node.put("clerkId", Store.id(c));
        node.put("userId", Json.text(c, "userId"));
        node.put("name", user == null ? "" : user.path("name").asText());
        node.put("mobile", user == null ? "" : user.path("phone").asText(""));
        node.put("avatar", user == null ? "" : user.path("avatar").asText(""));
        return node;
    }
}

/*
 * Stand-in for the app's server: the calls about shops, products, orders, coupons, service
 * providers, reviews, delivery addresses and favourites. Paying is not provided (see
 * ServiceHandlers): orders stay unpaid unless paid in cash.
 */
package com.dormevio.zhiyue.android.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ShopHandlers {
    /**
     * Order states, as the app's OrderOrderMeta.OrderOrderMetaStatus has them: placed (cash, or paid online) and
     * waiting for the shop, unpaid online, accepted, cancelled by the buyer or the shop, received and to be
     * reviewed, reviewed, and the refund's states.
     */
    static final int PLACED = 3, UNPAID = 2, ACCEPTED = 1, CANCELLED = 12, SHOP_CANCELLED = 13, FINISHED = 14,
            REVIEWED = 15, REFUND_ASKED = 20, REFUND_REFUSED = 22, REFUNDED = 23, COMPLAINED = 24;

    private ShopHandlers() {
    }

    /** A product in both of the app's forms (OrderProductMeta and the service providers' ProductMeta). */
    static ObjectNode product(Store store, ObjectNode p) {
        ObjectNode node = Json.object();
        String id = Store.id(p);
        node.put("id", id);
        node.put("productId", id);
        node.put("product_id", id);
        node.put("itemId", p.path("shopId").asText(""));
        node.put("provider_id", p.path("providerId").asText(""));
        node.put("name", p.path("title").asText());
        node.put("title", p.path("title").asText());
        node.put("desc", p.path("description").asText(""));
        node.put("description", p.path("description").asText(""));
        node.put("price", p.path("price").asText("0"));
        node.put("regularPrice", p.path("regularPrice").asText(p.path("price").asText("0")));
        node.put("imageId", p.path("imageId").asText(""));
        node.put("image", p.path("imageId").asText(""));
        node.put("stock", p.path("stock").asInt());
        node.put("status", p.path("status").asInt());
        node.put("telephone", p.path("phone").asText(""));
        // Done at the customer's (1), at the provider's (2), or either as the customer picks (3).
        node.put("come_to_provider", p.path("comeToProvider").asInt(3));
        int sold = 0;
        for (ObjectNode order : store.all("orders")) {
            for (JsonNode line : order.path("products")) {
                if (id.equals(line.path("id").asText()) && order.path("status").asInt() != CANCELLED
                        && order.path("status").asInt() != SHOP_CANCELLED) {
                    sold += line.path("num").asInt(1);
                }
            }
        }
        node.put("total_sold", sold);
        node.put("total_review", String.valueOf(store.where("reviews", "productId", id).size()));
        ObjectNode stat = node.putObject("stat");
        stat.put("total", sold);
        stat.put("finishTotal", sold);
        ObjectNode shop = store.get("shops", p.path("shopId").asText(""));
        if (shop != null) {
            node.set("shop", shop(store, shop));
        }
        return node;
    }

    /** A shop (OrderItemMeta). */
    static ObjectNode shop(Store store, ObjectNode s) {
        ObjectNode node = Json.object();
        node.put("itemId", Store.id(s));
        node.put("title", s.path("title").asText());
        node.put("memo", s.path("memo").asText(""));
        node.put("imageId", s.path("imageId").asText(""));
        node.put("status", s.path("status").asInt());
        node.put("createTime", s.path("createTime").asLong());
        ObjectNode owner = node.putObject("owner");
        owner.put("name", s.path("name").asText(""));
        owner.put("tel", s.path("phone").asText(""));
        owner.put("address", s.path("address").asText(""));
        owner.set("user", Views.user(store, Json.text(s, "userId")));
        // The shop's settings (pay online, cash, self pickup, home delivery), as the owner set them.
        node.set("params", s.has("params") ? s.get("params") : Json.object());
        node.putObject("sellStat").put("sells", store.where("orders", "shopId", Store.id(s)).size());
        return node;
    }

    /** An order in both of the app's forms (OrderOrderMeta and the service providers' order detail). */
    static ObjectNode order(Store store, ObjectNode o) {
        ObjectNode node = Json.object();
        String id = Store.id(o);
        node.put("orderId", id);
        node.put("order_id", id);
        node.put("status", o.path("status").asInt());
        node.put("createTime", o.path("createTime").asLong());
        node.put("date_added", String.valueOf(o.path("createTime").asLong()));
        node.put("amount", o.path("amount").asText("0"));
        node.put("total", (int) o.path("amount").asDouble());
        node.put("title", o.path("title").asText(""));
        node.put("itemId", o.path("shopId").asText(""));
        node.put("shipping_fullname", o.path("name").asText(""));
        node.put("shipping_telephone", o.path("phone").asText(""));
        node.put("shipping_address", o.path("address").asText(""));
        node.put("comment", o.path("memo").asText(""));
        node.put("reason", o.path("reason").asText(""));
        // The buyer's form as OrderOrderMeta.data gives it.
        ObjectNode data = node.putObject("data");
        for (String[] field : new String[][]{{"name", "name"}, {"tel", "phone"}, {"addr", "address"}, {"memo", "memo"},
                {"self", "self"}, {"toHome", "toHome"}}) {
            if (o.hasNonNull(field[1]) && !o.path(field[1]).asText().isEmpty()) {
                data.put(field[0], o.path(field[1]).asText());
            }
        }
        ArrayNode lines = node.putArray("products");
        for (JsonNode line : o.path("products")) {
            ObjectNode p = store.get("products", line.path("id").asText());
            ObjectNode view = p == null ? Json.object() : product(store, p);
            view.put("num", line.path("num").asInt(1));
            view.put("total", line.path("num").asInt(1));
            view.put("come_to_provider", line.path("come_to_provider").asInt());
            lines.add(view);
        }
        if (o.path("service").asBoolean()) {
            // The service order's side (OrderDetailDataMeta): its state, its provider, the code the
            // provider scans, and its history.
            node.put("order_status_id", serviceStatus(o));
            node.put("date_added", date(o.path("createTime").asLong()));
            ObjectNode provider = store.first("providers", "userId", Json.text(o, "sellerId"));
            node.put("provider_name", provider == null ? "" : provider.path("name").asText());
            node.put("avatar_image_url", provider == null ? "" : provider.path("avatar").asText(""));
            node.put("qr_code_info", o.path("qrCode").asText());
            node.set("histories", o.path("histories"));
        }
        node.set("buyer", Views.user(store, Json.text(o, "userId")));
        ObjectNode shop = store.get("shops", Json.text(o, "shopId"));
        if (shop != null) {
            node.set("item", shop(store, shop));
        }
        ObjectNode pay = node.putObject("pay");
        // pay_online "1" (OrderOrderMeta.pay.type 1) sends the buyer to the payment screen; "0" is cash.
        pay.put("type", o.path("payType").asInt("1".equals(Json.text(o, "payOnline")) ? 1 : 0));
        // Payment is not available here, so an order is paid only where a test has set it so.
        pay.put("payStatusMessage", o.path("paid").asBoolean() ? "paid"
                : o.path("cashPay").asBoolean() || "0".equals(Json.text(o, "payOnline")) ? "cash on delivery" : "unpaid");
        if ("1".equals(Json.text(o, "payOnline"))) {
            // What the payment screen asks for (PayInfoDataMeta): the whole amount, nothing from an account.
            ObjectNode payInfo = node.putObject("payInfo");
            payInfo.put("baseAmount", o.path("amount").asDouble());
            payInfo.put("orderAmount", o.path("amount").asDouble());
            payInfo.put("payAmount", o.path("amount").asDouble());
            payInfo.put("accountAmount", 0);
        }
        return node;
    }

    /** A service order's state as MallEnumType.OrderStatus numbers it: to pay, to serve, to review, done, cancelled, closed. */
    static int serviceStatus(ObjectNode o) {
        switch (o.path("status").asInt()) {
            case PLACED:
            case UNPAID:
                return o.path("paid").asBoolean() || o.path("amount").asDouble() == 0 ? 31 : 30;
            case ACCEPTED:
                return 32;
            case FINISHED:
                return 33;
            case CANCELLED:
            case SHOP_CANCELLED:
                return 34;
            default:
                return 35;
        }
    }

    /** Adds the service order's present state to its history. */
    static void noteState(ObjectNode o) {
        if (o.path("service").asBoolean()) {
            ObjectNode entry = (o.has("histories") ? (ArrayNode) o.get("histories") : o.putArray("histories")).addObject();
            entry.put("order_status_id", serviceStatus(o));
            entry.put("date_added", date(Store.now()));
        }
    }

    /** A time as the service screens read it (DateUtils.parseDate). */
    static String date(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(millis));
    }

    static ObjectNode spItem(Store store, ObjectNode s) {
        ObjectNode node = Json.object();
        node.put("id", Store.id(s));
        node.put("name", s.path("title").asText());
        node.put("address", s.path("address").asText(""));
        node.put("tel", s.path("phone").asText(""));
        node.put("firstTel", s.path("phone").asText(""));
        node.put("memo", s.path("memo").asText(""));
        // The calls placed from the app to the shop's number (CallRecordApi's "call" records).
        node.put("times", store.where("logs", l -> "call".equals(Json.text(l, "event"))
                && Store.id(s).equals(Json.text(l, "groups"))).size());
        return node;
    }

    static ObjectNode coupon(Store store, ObjectNode c, ObjectNode viewer) {
        ObjectNode node = Json.object();
        String id = Store.id(c);
        node.put("id", id);
        node.put("itemId", c.path("shopId").asText(""));
        node.put("title", c.path("title").asText());
        node.put("desc", c.path("desc").asText(""));
        node.put("total", c.path("total").asInt());
        int left = c.path("total").asInt() - store.marks("coupon", id);
        node.put("left", String.valueOf(left));
        node.put("num", String.valueOf(left));
        node.put("startTime", c.path("startTime").asLong());
        node.put("status", c.path("status").asInt());
        // The valid dates as shown (from, to) and the taking window (CouponItemMeta.clientStartTime/EndTime).
        // A coupon with no window has none (-1: no start, no end).
        for (String[] field : new String[][]{{"startTime", "from", "clientStartTime"}, {"endTime", "to", "clientEndTime"}}) {
            boolean set = c.hasNonNull(field[0]);
            node.put(field[1], set ? new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(c.get(field[0]).asLong())) : "");
            node.put(field[2], set ? c.get(field[0]).asLong() : -1);
        }
        node.put("picked", viewer != null && store.marked("coupon", Store.id(viewer), id) ? "1" : "0");
        node.put("used", viewer != null && store.marked("couponUsed", Store.id(viewer), id) ? "1" : "0");
        node.put("notify", c.path("notify").asBoolean());
        node.put("result", 0);
        return node;
    }

    /** A shop's notice setting for all of its coupons, in the coupon's form. */
    static ObjectNode couponNotice(ObjectNode shop) {
        return Json.object().put("id", Store.id(shop)).put("itemId", Store.id(shop)).put("title", shop.path("title").asText())
                .put("notify", shop.path("notify").asBoolean()).put("result", 0);
    }

    static ObjectNode provider(Store store, ObjectNode p) {
        ObjectNode node = Json.object();
        node.put("provider_id", Store.id(p));
        node.put("name", p.path("name").asText());
        node.put("description", p.path("description").asText(""));
        node.put("avatar_image_url", p.path("avatar").asText(""));
        node.put("level", p.path("level").asText("0"));
        node.put("app_customer_id", p.path("userId").asText(""));
        node.set("detail", p.has("detail") ? p.get("detail") : Json.array());
        return node;
    }

    static ObjectNode review(Store store, ObjectNode r) {
        ObjectNode node = Json.object();
        ObjectNode user = store.get("users", Json.text(r, "userId"));
        node.put("id", Store.id(r));
        node.put("author", r.path("anonymous").asBoolean() || user == null ? "" : user.path("name").asText());
        node.put("avatar_image_url", user == null ? "" : user.path("avatar").asText(""));
        node.put("date_added", date(r.path("createTime").asLong()));
        node.put("text", r.path("text").asText());
        // The shop's form (ProductReviewMeta): the writer, the text without its image tags and the images.
        node.put("reviewId", Store.id(r));
        node.put("productId", r.path("productId").asText(""));
        node.put("rating", r.path("score").asInt());
        node.put("review", Views.IMAGE_TAG.matcher(r.path("text").asText()).replaceAll("").trim());
        node.put("createTime", r.path("createTime").asLong());
        node.put("status", "0");
        node.set("creator", r.path("anonymous").asBoolean() ? Json.object() : Views.user(store, user));
        ArrayNode images = node.putArray("images");
        for (java.util.regex.Matcher tag = Views.IMAGE_TAG.matcher(r.path("text").asText()); tag.find(); ) {
            images.addObject().put("imageId", tag.group(1)).put("image", StubServer.baseUrl() + "/img/" + tag.group(1));
        }
        return node;
    }

    static ObjectNode address(ObjectNode a) {
        ObjectNode node = Json.object();
        node.put("address_id", Store.id(a));
        for (String field : new String[]{"fullname", "address", "city", "region", "zone", "shipping_telephone"}) {
            node.put(field, a.path(field).asText(""));
        }
        node.put("defaultValue", a.path("defaultValue").asBoolean());
        return node;
    }

    /** A JSON object sent in one parameter (jsonString, map ...). */
    static ObjectNode jsonParam(Call call, String... keys) throws ServerError {
        call.require(keys);
        JsonNode node = call.json(keys);
        if (!node.isObject()) {
            throw new ServerError(400, call.name + ": a JSON object is expected");
        }
        return (ObjectNode) node;
    }

    static void register(Map<String, Handler> table, Store store) {
        // Products.
        Handler products = call -> {
            String provider = call.str("providerId");
            String category = call.str("categoryId", "cid");
            String shop = call.str("shopId", "itemId");
            String key = call.str("keyword", "name", "filter");
            List<ObjectNode> list = Store.newestFirst(store.where("products", p ->
                    (provider == null || provider.equals(Json.text(p, "providerId")))
                            && (category == null || category.equals(Json.text(p, "categoryId")))
                            && (shop == null || shop.equals(Json.text(p, "shopId")))
                            && (key == null || key.equals("-1") || p.path("title").asText().contains(key))
                            && (call.name.equals("listMyProducts") || p.path("status").asInt() >= 0)));
            if (call.name.equals("listMyProducts")) {
                String me = call.meId();
                list.removeIf(p -> !me.equals(Json.text(p, "userId")));
            } else if (call.name.equals("listRecommendedProducts")) {
                list.removeIf(p -> !p.path("recommend").asBoolean());
            }
            Call.Page page = call.page(list, p -> product(store, p));
            ObjectNode node = page.asData();
            node.setAll(page.as("items"));
            return node;
        };
        for (String name : new String[]{"listProducts", "listMyProducts", "listShopProducts", "listRecommendedProducts",
                "getProductClips", "getProductClipsSorted", "loadGroupProductClips"}) {
            table.put(name, products);
        }
        // The columns a product can be shown in, and those its seller asked for (ProductListClipsMeta):
        // status 0 while asked for, 1 once a column took it.
        table.put("productListClips", call -> {
            String product = call.str("productId") == null ? null : Store.id(store.find("products", call.str("productId")));
            ObjectNode node = Json.object();
            ArrayNode all = node.putArray("all");
            for (ObjectNode clip : store.all("columns")) {
                all.addObject().put("id", Store.id(clip)).put("name", clip.path("name").asText());
            }
            ArrayNode clips = node.putArray("clips");
            ArrayNode approved = node.putArray("approved");
            long applyTime = 0;
            for (ObjectNode asked : product == null ? List.<ObjectNode>of() : store.where("clipApplications", "productId", product)) {
                ObjectNode clip = store.get("columns", Json.text(asked, "clipId"));
                ("approved".equals(Json.text(asked, "status")) ? approved : clips).addObject()
                        .put("id", Store.id(clip)).put("name", clip.path("name").asText());
                applyTime = Math.max(applyTime, asked.path("createTime").asLong());
            }
            node.put("status", approved.size() > 0 ? 1 : 0);
            node.put("applyTime", applyTime);
            return node;
        });
        table.put("productInfo", call -> product(store, store.find("products", call.require("productId", "id"))));
        table.put("getProduct", call -> {
            ObjectNode answer = Json.ok("");
            answer.set("data", product(store, store.find("products", call.require("productId", "id"))));
            return answer;
        });
        // A shop's product as its editor saves it: a new one, or the one named by id (its seller's).
        table.put("createProduct", call -> {
            ObjectNode me = call.me();
            ObjectNode p = call.str("id") == null ? Json.object() : ownProduct(store, call, call.str("id"));
            for (String[] field : new String[][]{{"name", "title"}, {"desc", "description"}, {"price", "price"},
                    {"regularPrice", "regularPrice"}, {"groupPrice", "groupPrice"}, {"deliveryArea", "deliveryArea"}}) {
                if (call.str(field[0]) != null) {
                    p.put(field[1], call.str(field[0]));
                }
            }
            if (call.str("images") != null) {
                p.put("imageId", ArticleHandlers.split(call.str("images").replace(';', ',')).get(0));
            }
            p.put("stock", call.num(p.path("stock").asInt(), "stock"));
            p.put("type", call.num(p.path("type").asInt(), "type"));
            if (!p.has("id")) {
                if (!p.has("title")) {
                    throw new ServerError(400, "a product needs a name");
                }
                p.put("shopId", call.str("itemId") == null ? "" : call.str("itemId"));
                p.put("userId", Store.id(me));
                p.put("status", 0);
                store.add("products", p);
            }
            return product(store, p);
        });
        Handler productJson = call -> {
            ObjectNode me = call.me();
            ObjectNode json = jsonParam(call, "jsonString");
            ObjectNode p = call.str("id") == null ? Json.object() : ownProduct(store, call, call.str("id"));
            for (String field : new String[]{"title", "name", "description", "price", "image", "category_id"}) {
                if (json.has(field)) {
                    p.put(field.equals("name") ? "title" : field.equals("image") ? "imageId"
                            : field.equals("category_id") ? "categoryId" : field, json.get(field).asText());
                }
            }
            if (!p.has("id")) {
                if (!p.has("title")) {
                    throw new ServerError(400, "a product needs a name");
                }
                p.put("userId", Store.id(me));
                ObjectNode provider = store.first("providers", "userId", Store.id(me));
                if (provider != null) {
                    p.put("providerId", Store.id(provider));
                }
                store.add("products", p);
            }
            ObjectNode answer = Json.ok("saved");
            answer.put("data", Store.id(p));
            return answer;
        };
        table.put("createServiceProductJson", productJson);
        table.put("modifyServiceProductJson", productJson);
        table.put("updateServiceProductJson", productJson);
        Handler productFlag = call -> {
            ObjectNode p = ownProduct(store, call, call.require("productId", "id"));
            switch (call.name) {
                case "updateProductStatus":
                    p.put("status", call.flag("active") ? 0 : -1);
                    break;
                case "updateProductVisibility":
                    p.put("status", call.flag("hidden") ? -1 : 0);
                    break;
                case "pinProduct":
                    p.put("pin", call.flag("pin"));
                    break;
                case "updateProductFlag":
                    p.put("recommend", call.flag("selected"));
                    break;
                case "orderSetCashPay":
                    p.put("cashPay", call.flag("cashPay"));
                    break;
                default:
                    store.remove("products", Store.id(p));
            }
            return Json.ok("done");
        };
        for (String name : new String[]{"updateProductStatus", "updateProductVisibility", "pinProduct",
                "updateProductFlag", "orderSetCashPay", "removeProduct", "deleteServiceProduct"}) {
            table.put(name, productFlag);
        }
        Handler favor = call -> {
            String id = store.find("products", call.require("id", "productId", "itemId")).get("id").asText();
            boolean on = call.name.equals("productsDoFavor") || call.name.equals("productsDoLike")
                    || call.name.equals("orderLike") || call.name.equals("likeSpItem");
            store.mark("favor", call.meId(), id, on);
            return Json.ok(on ? "added" : "removed");
        };
        for (String name : new String[]{"productsDoFavor", "productsUndoFavor", "productsDoLike", "orderLike",
                "orderUnlike"}) {
            table.put(name, favor);
        }
        Handler canFavor = call -> {
            String id = store.find("products", call.require("id", "productId")).get("id").asText();
            ObjectNode answer = Json.ok("");
            boolean marked = call.user() != null && store.marked("favor", Store.id(call.user()), id);
            answer.put("data", !marked);
            answer.put("favored", marked);
            return answer;
        };
        table.put("productsCanFavor", canFavor);
        table.put("productsCanLike", canFavor);
        table.put("listFavors", call -> {
            List<ObjectNode> list = new ArrayList<>();
            for (String id : store.markedBy("favor", call.meId())) {
                if (store.get("products", id) != null) {
                    list.add(store.get("products", id));
                }
            }
            Call.Page page = call.page(list, p -> product(store, p));
            ObjectNode node = page.asData();
            node.setAll(page.as("items"));
            return node;
        });

        // Shops (order items).
        Handler createShop = call -> {
            ObjectNode me = call.me();
            ObjectNode s = Json.object();
            s.put("title", call.require("title", "company", "name", "productName"));
            s.put("name", call.str("name", "username") == null ? "" : call.str("name", "username"));
            s.put("phone", call.str("phone", "form_phone") == null ? "" : call.str("phone", "form_phone"));
            s.put("address", call.str("address", "form_address") == null ? "" : call.str("address", "form_address"));
            s.put("memo", call.str("memo", "remark") == null ? "" : call.str("memo", "remark"));
            s.put("imageId", call.str("imageId") == null ? "" : call.str("imageId"));
            s.put("userId", Store.id(me));
            store.add("shops", s);
            return shop(store, s);
        };
        table.put("createOrderItem", createShop);
        table.put("createOrderItemWithExtra", createShop);
        table.put("orderSubmitNewItem", createShop);
        table.put("getOrderItem", call -> shop(store, store.find("shops", call.require("id", "itemId"))));
        Handler shops = call -> {
            Call.Page page = call.page(Store.newestFirst(store.all("shops")), s -> shop(store, s));
            return page.as("items");
        };
        for (String name : new String[]{"getOrderItems", "getOrderItemsFiltered", "getOrderItemsPage", "getOrders",
                "loadOrderItems", "getMyMemberCards", "getOrderLikes", "getOrderList"}) {
            table.put(name, shops);
        }

        // Shops as the local shop directory (SpItem, SpItemList).
        Handler spItems = call -> {
            List<ObjectNode> list = Store.newestFirst(store.all("shops"));
            if (call.name.equals("getLikedSpItems")) {
                String me = call.meId();
                list.removeIf(s -> !store.marked("spLike", me, Store.id(s)));
            }
            return call.page(list, s -> spItem(store, s)).as("items");
        };
        table.put("loadSpItems", spItems);
        table.put("loadSpItemsPaged", spItems);
        table.put("getLikedSpItems", spItems);
        table.put("getSpShopInfo", call -> spItem(store, store.find("shops", call.require("shopId"))));
        Handler spLike = call -> {
            String id = store.find("shops", call.require("itemId")).get("id").asText();
            boolean on = call.name.equals("likeSpItem");
            store.mark("spLike", call.meId(), id, on);
            return Json.ok(on ? "liked" : "unliked");
        };
        table.put("likeSpItem", spLike);
        table.put("unlikeSpItem", spLike);

        // Orders.
        Handler createOrder = call -> {
            ObjectNode me = call.me();
            ObjectNode json = call.str("jsonString") != null ? jsonParam(call, "jsonString") : Json.object();
            ObjectNode o = Json.object();
            o.put("userId", Store.id(me));
            ArrayNode lines = o.putArray("products");
            double amount = 0;
            JsonNode sent = json.has("products") ? json.get("products")
                    : call.json("products");
            List<String[]> wanted = new ArrayList<>();
            if (sent != null) {
                for (JsonNode line : sent) {
                    wanted.add(new String[]{line.path("product_id").asText(line.path("id").asText()),
                            line.path("quantity").asText(line.path("num").asText("1")), line.path("come_to_provider").asText("0")});
                }
            } else {
                String id = json.has("product_id") ? json.get("product_id").asText()
                        : call.require("productId", "parent", "courseId");
                wanted.add(new String[]{id, json.path("quantity").asText(call.str("num", "qty") == null ? "1" : call.str("num", "qty")), "0"});
            }
            for (String[] line : wanted) {
                ObjectNode p = store.find("products", line[0]);
                int num = Math.max(1, Integer.parseInt(line[1].matches("\\d+") ? line[1] : "1"));
                if (p.has("stock") && p.path("stock").asInt() > 0 && p.path("stock").asInt() < num) {
                    throw new ServerError(409, "only " + p.path("stock").asInt() + " of " + p.path("title").asText() + " left");
                }
                ObjectNode l = lines.addObject();
                l.put("id", Store.id(p));
                l.put("num", num);
                l.put("come_to_provider", Integer.parseInt(line[2].matches("\\d+") ? line[2] : "0"));
                amount += num * p.path("price").asDouble();
                o.put("shopId", p.path("shopId").asText(""));
                o.put("sellerId", p.path("userId").asText(""));
                if (!o.has("title")) {
                    o.put("title", p.path("title").asText());
                }
            }
            for (String[] field : new String[][]{{"name", "shipping_fullname"}, {"phone", "shipping_telephone"},
                    {"address", "shipping_address"}, {"memo", "comment"}, {"self", "self"}, {"toHome", "to_home"},
                    {"payOnline", "pay_online"}}) {
                String value = call.str(field[0]) != null ? call.str(field[0]) : Json.text(json, field[1]);
                o.put(field[0], value == null ? "" : value);
            }
            if (call.name.equals("createServiceOrderJson")) {
                // A service order is done at the address the customer chose; the provider takes it
                // with the code the customer shows.
                ObjectNode a = ownAddress(store, Store.id(me), json.path("address_id").asText());
                o.put("name", a.path("fullname").asText(""));
                o.put("phone", a.path("shipping_telephone").asText(""));
                o.put("address", a.path("zone").asText("") + a.path("city").asText("") + a.path("region").asText("")
                        + a.path("address").asText(""));
                o.put("service", true);
                o.put("acceptKey", store.newToken().substring(0, 8));
            }
            o.put("amount", String.valueOf(amount));
            o.put("status", "1".equals(Json.text(o, "payOnline")) ? UNPAID : PLACED);
            store.add("orders", o);
            if (o.path("service").asBoolean()) {
                o.put("qrCode", "http://" + call.host + "/serviceOrder?type=serviceOrder&code=" + java.net.URLEncoder.encode(
                        "service_order://," + "order_id:" + Store.id(o) + ",accept_key:" + Json.text(o, "acceptKey"),
                        java.nio.charset.StandardCharsets.UTF_8));
                noteState(o);
            }
            for (JsonNode line : lines) {
                ObjectNode p = store.get("products", line.get("id").asText());
                if (p.path("stock").asInt() > 0) {
                    p.put("stock", p.path("stock").asInt() - line.get("num").asInt());
                }
            }
            MessageHandlers.notify(store, Json.text(o, "sellerId"), Store.id(me), 4, "placed an order", Store.id(o));
            if (call.name.equals("createServiceOrderJson")) {
                ObjectNode answer = Json.ok("ordered");
                answer.putObject("data").put("order_id", Store.id(o)); // CreateOrderRespMeta.data
                return answer;
            }
            return order(store, o);
        };
        table.put("createOrder", createOrder);
        table.put("createServiceOrderJson", createOrder);
        Handler oneOrder = call -> {
            ObjectNode o = visibleOrder(store, call, call.require("id", "orderId", "aid", "productOrderId"));
            if (call.name.equals("getOrder") || call.name.equals("getInOrder")) {
                ObjectNode answer = Json.ok("");
                answer.set("data", order(store, o));
                return answer;
            }
            return order(store, o);
        };
        for (String name : new String[]{"getOrder", "getInOrder", "getOrderOrder", "getOrderInfo", "previewOrder"}) {
            table.put(name, oneOrder);
        }
        Handler orders = call -> {
            String me = call.meId();
            String status = call.str("status", "condition");
            // The service lists (ServiceAccountManager's, with an orderType) hold the service orders
            // the caller placed, or received (listInOrders).
            String party = call.name.equals("listInOrders") ? "sellerId" : call.params.containsKey("orderType") ? "userId" : null;
            List<ObjectNode> list = Store.newestFirst(store.where("orders", o -> (party == null
                    ? me.equals(Json.text(o, "userId")) || me.equals(Json.text(o, "sellerId"))
                    : me.equals(Json.text(o, party)) && o.path("service").asBoolean())
                            && (status == null || !status.matches("-?\\d+") || status.equals(Json.text(o, "status")))));
            Call.Page page = call.page(list, o -> order(store, o));
            ObjectNode node = page.asData();
            node.setAll(page.as("items"));
            // The badge: how many of the caller's orders stand in each status (OrderOrderMetas.badge).
            ObjectNode badge = node.putObject("badge");
            for (ObjectNode o : store.where("orders", o -> me.equals(Json.text(o, "userId")) || me.equals(Json.text(o, "sellerId")))) {
                String key = String.valueOf(o.path("status").asInt());
                badge.put(key, String.valueOf(Integer.parseInt(badge.path(key).asText("0")) + 1));
            }
            return node;
        };
        table.put("listOrders", orders);
        table.put("listInOrders", orders);
        table.put("listOrdersByStatus", orders);
        table.put("orderGroupOrders", orders);
        table.put("getOrderStatus", call -> {
            ObjectNode statuses = Json.object();
            for (String id : ArticleHandlers.split(call.require("orderIds", "ids"))) {
                statuses.put(id, String.valueOf(visibleOrder(store, call, id).path("status").asInt()));
            }
            return statuses;
        });
        // Order state changes: who may make them, from which states, to which state.
        Object[][] steps = {
                {"acceptOrder", "seller", new int[]{PLACED}, ACCEPTED},
                {"acceptInOrder", "seller", new int[]{PLACED}, ACCEPTED},
                {"confirmOrder", "seller", new int[]{PLACED}, ACCEPTED},
                {"rejectOrder", "seller", new int[]{PLACED}, SHOP_CANCELLED},
                {"finishOrder", "buyer", new int[]{ACCEPTED}, FINISHED},
                {"postOrder", "seller", new int[]{ACCEPTED}, -2},
                {"orderCancel", "buyer", new int[]{PLACED, UNPAID}, CANCELLED},
                {"cancelServiceOrder", "buyer", new int[]{PLACED}, CANCELLED},
                {"orderRemove", "buyer", new int[]{PLACED, CANCELLED, FINISHED}, -1},
                {"refundApply", "buyer", new int[]{ACCEPTED}, REFUND_ASKED},
                {"refundComplain", "buyer", new int[]{REFUND_REFUSED}, COMPLAINED},
                {"refundConfirm", "seller", new int[]{REFUND_ASKED, COMPLAINED}, REFUNDED},
                {"refundDeny", "seller", new int[]{REFUND_ASKED}, REFUND_REFUSED},
                {"remindOrder", "buyer", new int[]{PLACED, ACCEPTED}, -2},
        };
        for (Object[] step : steps) {
            table.put((String) step[0], call -> {
                String me = call.meId();
                ObjectNode o = store.find("orders", call.require("orderId", "orderItemId", "productOrderId", "id"));
                String party = step[1].equals("seller") ? Json.text(o, "sellerId") : Json.text(o, "userId");
                if (!me.equals(party)) {
                    throw new ServerError(403, "only the order's " + step[1] + " can do " + step[0]);
                }
                int status = o.path("status").asInt();
                boolean allowed = false;
                for (int from : (int[]) step[2]) {
                    allowed |= from == status;
                }
                if (!allowed) {
                    throw new ServerError(409, step[0] + " is not possible in order state " + status);
                }
                if (step[0].equals("acceptInOrder") && o.path("service").asBoolean()) {
                    if (serviceStatus(o) != 31) {
                        throw new ServerError(409, "the order is not waiting for service");
                    }
                    if (!Json.text(o, "acceptKey").equals(call.str("shipping"))) {
                        throw new ServerError(403, "wrong service code");
                    }
                }
                int to = (Integer) step[3];
                String other = step[1].equals("seller") ? Json.text(o, "userId") : Json.text(o, "sellerId");
                if (to == -1) {
                    store.remove("orders", Store.id(o));
                } else if (to >= 0) {
                    o.put("status", to);
                    noteState(o);
                }
                String reason = call.str("reason", "desc", "memo", "shipping");
                if (reason != null) {
                    o.put("reason", reason);
                }
                MessageHandlers.notify(store, other, me, 5, (String) step[0], Store.id(o));
                if (step[0].equals("confirmOrder")) {
                    return order(store, o); // the order as accepted
                }
                ObjectNode answer = Json.ok((String) step[0]);
                answer.put("result", "0");
                return answer;
            });
        }

        // Coupons.
        Handler coupons = call -> {
            ObjectNode viewer = call.user();
            String owner = call.str("userId");
            List<ObjectNode> list;
            if (call.name.equals("getCouponItems") || call.name.equals("getCouponList") || call.name.equals("loadCouponItems")) {
                String me = call.meId();
                list = new ArrayList<>();
                for (String id : store.markedBy("coupon", me)) {
                    if (store.get("coupons", id) != null) {
                        list.add(store.get("coupons", id));
                    }
                }
            } else {
                list = Store.newestFirst(owner == null ? store.all("coupons") : store.where("coupons", "userId", owner));
            }
            return call.page(list, c -> coupon(store, c, viewer)).as("items");
        };
        for (String name : new String[]{"listCouponItems", "getCouponItems", "getCouponList", "loadCouponItems",
                "getCouponClips"}) {
            table.put(name, coupons);
        }
        // Who took the shop's coupons: one item a coupon taken, with its taker (CouponItemMeta.user) and the shop's totals.
        table.put("getCouponUsers", call -> {
            String shop = Store.id(store.find("shops", call.require("itemId")));
            List<ObjectNode> taken = new ArrayList<>();
            int used = 0;
            for (ObjectNode c : store.where("coupons", "shopId", shop)) {
                for (String user : store.markers("coupon", Store.id(c))) {
                    ObjectNode item = coupon(store, c, store.get("users", user));
                    item.put("id", Store.id(c) + ":" + user);
                    item.put("num", Store.id(c) + "-" + user);
                    item.put("status", "1".equals(Json.text(item, "used")) ? 1 : 0);
                    item.set("user", Views.user(store, user));
                    used += item.get("status").asInt();
                    taken.add(item);
                }
            }
            for (ObjectNode item : taken) {
                item.put("picked", taken.size());
                item.put("used", used);
            }
            return call.page(taken, item -> item).as("items");
        });
        Handler oneCoupon = call -> coupon(store, store.find("coupons", call.require("couponId", "id")), call.user());
        for (String name : new String[]{"getCouponItemById", "previewCoupon", "fetchCouponItemBasic"}) {
            table.put(name, oneCoupon);
        }
        // The owner's notice of customers taking a coupon; the shop's own id stands for all of its coupons (its list of who took them).
        table.put("getCouponInfo", call -> store.get("shops", call.require("couponId", "id")) == null ? oneCoupon.handle(call)
                : couponNotice(store.get("shops", call.require("couponId", "id"))));
        table.put("fetchCouponItem", call -> {
            ObjectNode c = store.find("coupons", call.require("couponId"));
            String me = call.meId();
            if (store.marked("coupon", me, Store.id(c))) {
                throw new ServerError(409, "coupon already taken");
            }
            if (c.path("total").asInt() - store.marks("coupon", Store.id(c)) <= 0) {
                throw new ServerError(409, "no coupon left");
            }
            if (c.has("endTime") && c.path("endTime").asLong() < Store.now()) {
                throw new ServerError(409, "coupon expired");
            }
            store.mark("coupon", me, Store.id(c), true);
            return coupon(store, c, call.user());
        });
        // The coupon screen's take (MyCouponManager.getCouponForCustomer) takes it the same way.
        table.put("getCouponForCustomer", table.get("fetchCouponItem"));
        table.put("verifyCoupon", call -> {
            ObjectNode c = store.find("coupons", call.require("couponId"));
            String me = call.meId();
            if (!store.marked("coupon", me, Store.id(c))) {
                throw new ServerError(409, "this coupon was not taken");
            }
            if (!store.mark("couponUsed", me, Store.id(c), true)) {
                throw new ServerError(409, "coupon already used");
            }
            return coupon(store, c, call.user());
        });
        table.put("deleteCouponForCustomer", call -> {
            ObjectNode c = store.find("coupons", call.require("couponId"));
            store.mark("coupon", call.meId(), Store.id(c), false);
            return coupon(store, c, call.user());
        });
        Handler saveCoupon = call -> {
            ObjectNode me = call.me();
            ObjectNode c = call.str("id") == null ? Json.object() : store.find("coupons", call.str("id"));
            if (c.has("userId") && !Store.id(me).equals(Json.text(c, "userId"))) {
                throw new ServerError(403, "only its owner can change a coupon");
            }
            if (call.str("title") != null) {
                c.put("title", call.str("title"));
            }
            if (call.str("summary") != null) {
                c.put("desc", call.str("summary"));
            }
            c.put("total", call.num(c.path("total").asInt(), "maxCoupon", "accumulation"));
            c.put("status", call.num(c.path("status").asInt(), "status"));
            c.put("startTime", Long.parseLong(call.str("startTime") == null || !call.str("startTime").matches("\\d+")
                    ? String.valueOf(c.path("startTime").asLong(Store.now())) : call.str("startTime")));
            if (call.str("endTime") != null && call.str("endTime").matches("\\d+")) {
                c.put("endTime", Long.parseLong(call.str("endTime")));
            }
            if (!c.has("id")) {
                if (!c.has("title")) {
                    throw new ServerError(400, "a coupon needs a title");
                }
                c.put("userId", Store.id(me));
                c.put("shopId", call.str("itemId") == null ? "" : call.str("itemId"));
                store.add("coupons", c);
            }
            return coupon(store, c, me);
        };
        table.put("createCouponItem", saveCoupon);
        table.put("updateCouponItem", saveCoupon);
        table.put("deleteCouponItem", call -> {
            ObjectNode c = store.find("coupons", call.require("id"));
            if (!call.meId().equals(Json.text(c, "userId"))) {
                throw new ServerError(403, "only its owner can remove a coupon");
            }
            store.remove("coupons", Store.id(c));
            return Json.ok("removed");
        });

        // Service providers and their categories.
        table.put("listProviders", call -> {
            String key = call.str("keyword");
            String category = call.str("category", "id");
            List<ObjectNode> list = store.where("providers", p -> (key == null || p.path("name").asText().contains(key))
                    && (category == null || !store.where("products", q -> Store.id(p).equals(Json.text(q, "providerId"))
                    && category.equals(Json.text(q, "categoryId"))).isEmpty()));
            return call.page(list, p -> provider(store, p)).asData();
        });
        table.put("getProvider", call -> {
            ObjectNode answer = Json.ok("");
            String id = call.str("providerId", "id");
            // Without an id: the caller's own provider, an empty one until its form is first saved.
            ObjectNode p = id != null ? store.find("providers", id) : store.first("providers", "userId", call.meId());
            answer.set("data", p != null ? provider(store, p) : Json.object().put("app_customer_id", call.meId())
                    .put("name", call.me().path("name").asText()));
            return answer;
        });
        Handler categories = call -> {
            String provider = call.str("providerId");
            List<ObjectNode> list = provider == null ? store.all("categories") : store.where("categories", c ->
                    !store.where("products", p -> provider.equals(Json.text(p, "providerId"))
                            && Store.id(c).equals(Json.text(p, "categoryId"))).isEmpty());
            Call.Page page = call.page(list, c -> c);
            ObjectNode node = page.asData();
            node.setAll(page.as("items"));
            return node;
        };
        table.put("listCategories", categories);
        table.put("listProviderCategories", categories);
        table.put("getCategory", call -> {
            ObjectNode answer = Json.ok("");
            answer.set("data", store.find("categories", call.require("categoryId")));
            return answer;
        });
        Handler providerJson = call -> {
            ObjectNode me = call.me();
            ObjectNode json = jsonParam(call, "jsonString");
            ObjectNode p = store.first("providers", "userId", Store.id(me));
            if (p == null) {
                p = Json.object();
                p.put("userId", Store.id(me));
                p.put("name", json.path("name").asText(me.path("name").asText()));
                store.add("providers", p);
            }
            for (String field : new String[]{"name", "description"}) {
                if (json.has(field)) {
                    p.put(field, json.get(field).asText());
                }
            }
            if (json.has("avatar_image_url")) {
                p.put("avatar", json.get("avatar_image_url").asText());
            }
            if (json.path("detail").path(0).isObject()) {
                // The phone and the place (ProviderDetailMeta): each field sent replaces the one kept.
                ObjectNode kept = p.has("detail") ? (ObjectNode) p.get("detail").get(0) : p.putArray("detail").addObject();
                json.get("detail").get(0).fields().forEachRemaining(f -> kept.set(f.getKey(), f.getValue()));
            }
            return Json.ok("saved");
        };
        table.put("updateProviderJson", providerJson);
        table.put("modifyProviderJson", providerJson);
        table.put("createProviderCategoryJson", call -> {
            ObjectNode json = jsonParam(call, "jsonString");
            ObjectNode c = Json.object();
            c.put("name", json.path("name").asText(""));
            if (c.path("name").asText().isEmpty()) {
                throw new ServerError(400, "a category needs a name");
            }
            c.put("userId", call.meId());
            store.add("categories", c);
            return Json.ok("saved");
        });
        table.put("deleteProviderCategory", call -> {
            store.remove("categories", call.require("id"));
            return Json.ok("removed");
        });

        // Reviews.
        Handler reviews = call -> {
            String item = call.str("productId");
            // a provider's page asks with the provider's id: all reviews of its services
            boolean ofProvider = item != null && store.get("products", item) == null && store.get("providers", item) != null;
            String product = ofProvider ? null : item;
            String provider = ofProvider ? item : call.str("providerId");
            // an order's page asks for its reviews with the order's id in productId
            String field = product != null && store.get("orders", product) != null ? "orderId" : "productId";
            List<ObjectNode> list = Store.newestFirst(store.where("reviews", r ->
                    (product == null || product.equals(Json.text(r, field)))
                            && (provider == null || provider.equals(Json.text(r, "providerId")))));
            Call.Page page = call.page(list, r -> review(store, r));
            ObjectNode node = page.asData();
            node.setAll(page.as("items"));
            return node;
        };
        for (String name : new String[]{"listProductReviews", "listProviderReviews", "listAllReviews", "getReviews"}) {
            table.put(name, reviews);
        }
        Handler addReview = call -> {
            ObjectNode me = call.me();
            ObjectNode json = call.str("jsonString") != null ? jsonParam(call, "jsonString") : Json.object();
            ObjectNode r = Json.object();
            String orderId = call.str("orderId") != null ? call.str("orderId") : Json.text(json, "order_id");
            // The product reviewed: the review screen sends the order's product line in reviewId.
            String productId = json.has("product_id") ? Json.text(json, "product_id") : call.str("reviewId");
            if (orderId != null) {
                ObjectNode o = store.find("orders", orderId);
                if (!Store.id(me).equals(Json.text(o, "userId"))) {
                    throw new ServerError(403, "only the buyer can review an order");
                }
                if (productId == null && o.path("products").size() > 0) {
                    productId = o.path("products").get(0).path("id").asText();
                }
                r.put("orderId", orderId);
                if (o.path("service").asBoolean() && o.path("status").asInt() == ACCEPTED) {
                    o.put("status", FINISHED);
                    noteState(o);
                }
            }
            if (productId == null) {
                throw new ServerError(400, "a review names an order or a product");
            }
            ObjectNode p = store.find("products", productId);
            r.put("productId", productId);
            r.put("providerId", p.path("providerId").asText(""));
            r.put("userId", Store.id(me));
            String text = call.str("content") != null ? call.str("content") : Json.text(json, "text");
            r.put("text", text == null ? "" : text);
            r.put("anonymous", call.num(json.path("anonymous").asInt(), "anonymous") == 1);
            r.put("score", call.num(json.path("rating").asInt(), "type"));
            store.add("reviews", r);
            return Json.ok("reviewed");
        };
        table.put("postReviewJson", addReview);
        table.put("addReview", addReview);
        Handler removeReview = call -> {
            ObjectNode r = store.find("reviews", call.require("reviewId", "id"));
            if (!call.meId().equals(Json.text(r, "userId"))) {
                throw new ServerError(403, "only its writer can remove a review");
            }
            store.remove("reviews", Store.id(r));
            return Json.ok("removed");
        };
        table.put("deleteReview", removeReview);
        table.put("removeReview", removeReview);

        // Delivery addresses.
        table.put("listAddress", call -> {
            ObjectNode node = Json.ok("");
            ArrayNode data = node.putArray("data");
            for (ObjectNode a : store.where("addresses", "userId", call.meId())) {
                data.add(address(a));
            }
            return node;
        });
        Handler saveAddress = call -> {
            String me = call.meId();
            ObjectNode json = jsonParam(call, "jsonString");
            String id = call.str("arg0", "id") != null ? call.str("arg0", "id") : Json.text(json, "address_id");
            ObjectNode a = id == null ? Json.object() : ownAddress(store, me, id);
            for (String field : new String[]{"fullname", "address", "city", "region", "zone", "shipping_telephone"}) {
                if (json.has(field)) {
                    a.put(field, json.get(field).asText());
                }
            }
            if (json.hasNonNull("region_id")) {
                // The area chosen (a region) names the address's province, city and district.
                List<String> names = new ArrayList<>();
                for (ObjectNode r = store.get("regions", json.get("region_id").asText()); r != null; r = store.get("regions", Json.text(r, "parentId"))) {
                    names.add(0, r.path("name").asText());
                }
                String[] levels = {"zone", "city", "region"};
                for (int i = 0; i < levels.length; i++) {
                    a.put(levels[i], i < names.size() ? names.get(i) : "");
                }
            }
            if (!a.has("id")) {
                a.put("userId", me);
                a.put("defaultValue", store.where("addresses", "userId", me).isEmpty());
                store.add("addresses", a);
            }
            return Json.ok("saved");
        };
        table.put("createAddressJson", saveAddress);
        table.put("modifyAddressJson", saveAddress);
        table.put("deleteAddress", call -> {
            store.remove("addresses", Store.id(ownAddress(store, call.meId(), call.require("id"))));
            return Json.ok("removed");
        });
        table.put("setDefaultAddress", call -> {
            String me = call.meId();
            ObjectNode chosen = ownAddress(store, me, call.require("id"));
            for (ObjectNode a : store.where("addresses", "userId", me)) {
                a.put("defaultValue", a == chosen);
            }
            return Json.ok("saved");
        });
        // The regions as delivery areas, the whole table for the country asked for: the top ones as
        // zones, the others as areas naming their parent.
        table.put("listAddressAreas", call -> {
            ObjectNode node = Json.ok("");
            ObjectNode data = node.putObject("data");
            ArrayNode zones = data.putArray("zones");
            ArrayNode areas = data.putArray("areas");
            for (ObjectNode r : store.all("regions")) {
                if (!r.has("parentId")) {
                    ObjectNode zone = zones.addObject();
                    zone.put("zone_id", Store.id(r));
                    zone.put("name", r.path("name").asText());
                } else {
                    ObjectNode area = areas.addObject();
                    area.put("area_id", Store.id(r));
                    area.put("name", r.path("name").asText());
                    area.put("parent_id", Json.text(r, "parentId"));
                }
            }
            return node;
        });
    }

    static ObjectNode ownProduct(Store store, Call call, String id) throws ServerError {
        ObjectNode p = store.find("products", id);
        if (!call.meId().equals(Json.text(p, "userId"))) {
            throw new ServerError(403, "only its seller can change product " + id);
        }
        return p;
    }

    static ObjectNode ownAddress(Store store, String me, String id) throws ServerError {
        ObjectNode a = store.find("addresses", id);
        if (!me.equals(Json.text(a, "userId"))) {
            throw ServerError.notFound("address", id);
        }
        return a;
    }

    static ObjectNode visibleOrder(Store store, Call call, String id) throws ServerError {
        ObjectNode o = store.find("orders", id);
        String me = call.meId();
        if (!me.equals(Json.text(o, "userId")) && !me.equals(Json.text(o, "sellerId"))) {
            throw ServerError.notFound("order", id);
        }
        return o;
    }
}

/*
 * Stand-in for the app's server: uploads, the app's settings, local service listings, the logs
 * the app sends, and the services this stand-in does not provide (SMS codes and sign-in by code,
 * payment, push, sharing and third-party accounts, ads), which it answers as not available.
 */
package com.dormevio.zhiyue.android.server;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;
import java.util.Map;

final class ServiceHandlers {
    private ServiceHandlers() {
    }

    static final String[][] UNAVAILABLE = {
            {"SMS", "memberSendSms", "accountSms", "smsCheck", "telSendSms", "telVerifyCode", "sendSms", "traceSMS",
                    "memberSetPwd", "memberVerify", "memberCheck", "memberCheckPhone"},
            {"sign-in by SMS code or phone carrier", "loginByCodeAndStartup", "memberCodeLogin", "flashLogin",
                    "memberConfirm", "memberChangePhone", "bindUserByCode", "bindUserByPhone", "userBind", "memberBind",
                    "getActionWithToken"},
            {"payment", "getPayParams", "getGrabPayParams", "payReportPayResult", "orderPayResult",
                    "grabPayResult", "orderSetOnlinePay", "topUpAdd", "accountRemoveBankCard"},
            {"push", "getPush", "commitToken", "commitTokenData", "mpSetPushUrl", "tokenEnable", "tokenDisable",
                    "updateUserImToken", "refreshImToken", "commitSetting"},
            {"sharing", "shareArticle", "shareApp", "shareCoupon", "shareUser", "shareArticleTo", "getShareShareApp",
                    "getShareInfo", "orderGetShareStat", "getUserGradeShare"},
            {"third-party accounts", "wxUserBind", "getWxAccessToken", "getWxUserInfo", "unbind"},
            {"ads", "getAd", "advertEntry", "myAdvert"},
            {"red packets (payment)", "redPacketDetail", "redPacketList", "toCheckRedPacketMine",
                    "toCheckRedPacketReceive", "toGetRedPacket", "isHaveRedPacket", "notifySendRedPacket", "getMPRedPacket"},
            {"ticket sales (payment)", "ticketBuy", "ticketRefund", "ticketQuerySell", "ticketConfirm", "grabCancel"},
            {"phone calls", "dialPhone", "getCallByPrivacy"},
            {"weather", "weather"},
    };

    static final String[] LOGS = {"active", "traceAction", "traceLbs", "traceOp", "collectPayLog", "collectPushLog",
            "commitUserClick", "commitUserShow", "adView", "feedView", "uploadAsLog", "privacyPolicyUpload", "viewClip",
            "viewProduct", "cpcUserShow", "eventFinish", "dataCpcState", "appAppStatusChange", "userClickCommit",
            "userNewCommit", "userClickAction", "log", "logAction", "logAdFeedShow", "logCenterProductAction", "logEvent",
            "logFeed", "logFeedAction", "logFeedClick", "logFeedShow", "logGoodAction", "logGoodsAction",
            "logProductAction", "logResult", "onEvent", "onFeedClick", "record", "recordAction", "recordEvent", "report",
            "track", "trackAction", "trackChatEntry", "trackChatStart", "trackEvent", "trackFeedAdClick",
            "trackFeedArticleClick", "trackFeedClick", "trackLogin", "trackLoginEntry", "trackPushClick"};

    static void register(Map<String, Handler> table, Store store) {
        for (String[] group : UNAVAILABLE) {
            String what = group[0];
            for (int i = 1; i < group.length; i++) {
                table.put(group[i], call -> {
                    throw ServerError.unavailable(what);
                });
            }
        }
        for (String name : LOGS) {
            table.put(name, call -> ArticleHandlers.record(store, call, "logs"));
        }

        // The shop key that every sign-in fetches (UserManager.getTokenInShop): a key and salt per user.
        table.put("getTokenInShop", call -> {
            ObjectNode data = Json.object();
            data.put("app_key", Store.id(call.me()));
            data.put("salt", store.newToken());
            ObjectNode node = Json.object();
            node.put("code", 0);
            node.set("data", data);
            return node;
        });
        // Uploads: the app asks for an upload token, then sends its files to the storage (Storage).
        table.put("getQiniuInfo", call -> {
            ObjectNode me = call.me();
            ObjectNode grant = Json.object();
            grant.put("id", store.newToken());
            grant.put("userId", Store.id(me));
            store.add("uploadTokens", grant);
            ObjectNode node = Json.object();
            node.put("token", Store.id(grant));
            node.put("targetName", store.newId());
            node.put("expireSeconds", 3600);
            node.put("videoToken", Store.id(grant));
            node.put("videoTargetName", store.newId());
            node.put("videoExpireSeconds", 3600);
            return node;
        });
        table.put("rotateQiniuImage", Storage.rotate(store));
        table.put("deleteFiles", call -> {
            String me = call.meId();
            for (ObjectNode file : store.where("uploads", "userId", me)) {
                store.remove("uploads", Store.id(file));
            }
            return Json.ok("removed");
        });

        // The hosts the app is to use: this server, as the call reached it.
        table.put("getHost", call -> {
            ObjectNode node = Json.object();
            for (String kind : new String[]{"main", "backup", "image", "plugins"}) {
                ObjectNode item = node.putObject(kind);
                item.put("host", call.host);
                item.put("result", "0");
            }
            return node;
        });

        // The app's settings, from the seed; the build param is the asked app's (its id as "host").
        table.put("getBuildParam", call -> store.find("buildParam", call.require("host")));
        table.put("getAppVersion", call -> seedOne(store, "version"));
        table.put("getAppResource", call -> seedOne(store, "resources"));
        table.put("getCancelReasons", call -> texts(store, "cancelReasons"));
        table.put("withdrawBanks", call -> Json.MAPPER.valueToTree(store.all("banks")));
        Handler cover = call -> {
            List<ObjectNode> withImage = Store.newestFirst(store.where("articles", a -> a.has("imageId")));
            if (withImage.isEmpty()) {
                throw new ServerError(404, "no cover");
            }
            return coverOf(withImage.get(0));
        };
        table.put("getCover", cover);
        Handler covers = call -> {
            ArrayNode list = Json.array();
            for (ObjectNode a : Store.newestFirst(store.where("articles", a -> a.has("imageId")))) {
                list.add(coverOf(a));
            }
            return list;
        };
        table.put("getCoverList", covers);
        table.put("getCoverHistory", covers);
        table.put("getHotKeywords", call -> {
            List<ObjectNode> all = store.all("articles");
            all.sort((a, b) -> store.marks("like", Store.id(b)) - store.marks("like", Store.id(a)));
            ArrayNode words = Json.array();
            for (ObjectNode a : all.subList(0, Math.min(call.num(5, "number"), all.size()))) {
                words.add(a.path("title").asText());
            }
            return words;
        });

        // Local service listings (ServiceList and the services' CommonResponseWrapper answers).
        table.put("getMyServiceList", call -> {
            String owner = call.str("userId") == null ? call.meId() : call.str("userId");
            Call.Page page = call.page(Store.newestFirst(store.where("services", s -> owner.equals(Json.text(s, "userId")))),
                    ServiceHandlers::service);
            ObjectNode node = Json.object();
            ObjectNode data = node.putObject("data");
            data.set("articles", page.items);
            data.put("next", page.next == null ? 0 : Integer.parseInt(page.next));
            return node;
        });
        // A keyword's feed (MixFeedBvo): the articles (of the column, when one is named) that carry
        // the keyword among their categorys.
        table.put("categoryItems", call -> {
            String category = call.require("categoryId");
            String clipId = call.str("clipId");
            ObjectNode viewer = call.user();
            List<ObjectNode> list = Store.newestFirst(store.where("articles", a -> (clipId == null || clipId.equals(Json.text(a, "clipId")))
                    && a.path("categorys").findValuesAsText("categoryId").contains(category)));
            return call.page(list, a -> Views.feedItem(store, a, viewer)).as("articles");
        });
        Handler saveService = call -> {
            ObjectNode me = call.me();
            ObjectNode form = ShopHandlers.jsonParam(call, "map", "form");
            String id = Json.text(form, "service_items_id");
            ObjectNode s = id == null ? Json.object() : ownService(store, Store.id(me), id);
            form.fields().forEachRemaining(e -> s.set(e.getKey(), e.getValue()));
            if (call.str("service_categories_id") != null) {
                s.put("categoryId", call.str("service_categories_id"));
            } else if (form.has("service_categories_id")) {
                s.put("categoryId", form.get("service_categories_id").asText());
            }
            if (!s.has("id")) {
                if (!s.has("name")) {
                    throw new ServerError(400, "a service needs a name");
                }
                s.put("userId", Store.id(me));
                s.put("status", call.name.equals("ReleaseService") ? 1 : 0);
                store.add("services", s);
            } else if (call.name.equals("ReleaseService")) {
                s.put("status", 1);
            }
            ObjectNode node = Json.ok("saved");
            node.put("data", Store.id(s));
            return node;
        };
        table.put("EditService", saveService);
        table.put("ReleaseService", saveService);
        // applyService: a user asks for a service with a name and phone; a phone code would need SMS, which this server lacks
        table.put("applyService", call -> {
            if (call.str("code") != null) {
                throw ServerError.unavailable("SMS");
            }
            ObjectNode service = store.find("services", call.require("serviceId"));
            ObjectNode apply = Json.object();
            apply.put("serviceId", Store.id(service));
            apply.put("userId", call.meId());
            apply.put("name", call.require("name"));
            apply.put("phone", call.require("phone"));
            store.add("serviceApplies", apply);
            MessageHandlers.notify(store, Json.text(service, "userId"), call.meId(), 0, "asks for " + Json.text(service, "name"),
                    Store.id(service));
            ObjectNode node = Json.ok("applied");
            node.put("data", Store.id(apply));
            return node;
        });
        table.put("changeService", call -> {
            ObjectNode s = ownService(store, call.meId(), call.require("service_items_id"));
            s.put("status", s.path("status").asInt() == 1 ? 0 : 1);
            return Json.ok(s.path("status").asInt() == 1 ? "online" : "offline");
        });
        table.put("getServiceInfo", call -> {
            ObjectNode node = Json.ok("");
            node.set("data", service(store.find("services", call.require("service_items_id"))));
            return node;
        });
        table.put("getServiceType", call -> {
            ObjectNode node = Json.ok("");
            node.set("data", Json.MAPPER.valueToTree(store.all("categories")));
            return node;
        });
    }

    static ObjectNode service(ObjectNode s) {
        ObjectNode node = s.deepCopy();
        node.remove("userId");
        ObjectNode local = node.putObject("localService");
        if (Store.id(s).matches("\\d{1,18}")) {
            local.put("serviceId", Long.parseLong(Store.id(s)));
        }
        local.put("shopInfo", s.path("name").asText());
        local.put("status", s.path("status").asInt());
        return node;
    }

    static ObjectNode ownService(Store store, String me, String id) throws ServerError {
        ObjectNode s = store.find("services", id);
        if (!me.equals(Json.text(s, "userId"))) {
            throw new ServerError(403, "only its owner can change service " + id);
        }
        return s;
    }

    static ObjectNode seedOne(Store store, String kind) throws ServerError {
        List<ObjectNode> all = store.all(kind);
        if (all.isEmpty()) {
            throw new ServerError(404, kind + " not set");
        }
        return all.get(0);
    }

    static ArrayNode texts(Store store, String kind) {
        ArrayNode list = Json.array();
        for (ObjectNode r : store.all(kind)) {
            list.add(r.path("text").asText());
        }
        return list;
    }

    static ObjectNode coverOf(ObjectNode article) {
        ObjectNode node = Json.object();
        node.put("clipId", article.path("clipId").asText(""));
        node.put("title", article.path("title").asText(""));
        node.put("pic", article.path("imageId").asText(""));
        return node;
    }
}

/*
 * Stand-in for the app's server: paying. It lists the pay channels that its config offers (seed
 * "payChannels"), gives an order's amounts, and for a payment through one channel the parameters
 * that the channel's SDK takes. The payment platforms themselves (Alipay, WeChat Pay) are outside and
 * confirm nothing here, so an order stays unpaid.
 */
package com.dormevio.zhiyue.android.server;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Locale;
import java.util.Map;

final class PayHandlers {
    /** The kinds of record that are paid for, each with its "amount" in yuan. */
    static final String[] PAYABLE = {"orders", "redPackets"};

    private PayHandlers() {
    }

    static void register(Map<String, Handler> table, Store store) {
        table.put("getAppPay", call -> {
            ArrayNode channels = Json.array();
            for (ObjectNode channel : store.all("payChannels")) {
                channels.addObject().put("id", Store.id(channel)).put("name", channel.path("name").asText());
            }
            return channels;
        });
        // The amounts of the order (PayInfoMeta.data): all of it is paid through a channel.
        table.put("payPayInfo", call -> {
            call.me();
            double amount = payable(store, call.require("orderId")).path("amount").asDouble();
            ObjectNode node = Json.ok("");
            ObjectNode data = node.putObject("data");
            data.put("baseAmount", amount);
            data.put("orderAmount", amount);
            data.put("payAmount", amount);
            data.put("accountAmount", 0);
            return node;
        });
        // A payment of the order through a channel, kept unpaid; the answer is OrderPayParams.
        table.put("payPay", call -> {
            ObjectNode me = call.me();
            ObjectNode order = payable(store, call.require("orderId"));
            ObjectNode channel = store.find("payChannels", call.require("payType"));
            ObjectNode payment = Json.object();
            payment.put("orderId", Store.id(order));
            payment.put("userId", Store.id(me));
            payment.put("payType", Store.id(channel));
            payment.put("amount", order.path("amount").asDouble());
            payment.put("paid", false);
            store.add("payments", payment);
            String number = Store.id(payment);
            ObjectNode node = Json.object();
            node.put("payInfo", "out_trade_no=" + number + "&total_amount="
                    + String.format(Locale.US, "%.2f", payment.get("amount").asDouble()));
            node.put("appId", channel.path("appId").asText(""));
            node.put("prepayId", number);
            node.put("nonceStr", store.newToken());
            node.put("timeStamp", String.valueOf(Store.now() / 1000));
            node.put("webCb", "http://" + call.host + "/api/payResult?orderId=" + Store.id(order));
            return node;
        });
        // Where a web payment returns to: whether the order is paid.
        table.put("payResult", call -> {
            ObjectNode order = payable(store, call.require("orderId"));
            ObjectNode node = Json.object();
            node.put("orderId", Store.id(order));
            node.put("paid", order.path("paid").asBoolean());
            return node;
        });
    }

    static ObjectNode payable(Store store, String id) throws ServerError {
        for (String kind : PAYABLE) {
            ObjectNode record = store.get(kind, id);
            if (record != null) {
                return record;
            }
        }
        throw ServerError.notFound("order", id);
    }
}

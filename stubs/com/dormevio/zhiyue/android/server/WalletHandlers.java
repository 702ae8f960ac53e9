/*
 * Stand-in for the app's server: a user's account, the wallet and the shop account (AccountInfoMeta). Its
 * balance is what the user's shop took for orders paid online and received, less the withdrawals asked for;
 * money comes in only through an order paid (the pay stand-ins pay nothing, so only a test sets one paid)
 * and goes out as a withdrawal to the bound bank card, which the bank, outside, would carry out. Also the
 * balance records and red packets handed in for paying (PayHandlers pays them).
 */
package com.dormevio.zhiyue.android.server;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class WalletHandlers {
    private WalletHandlers() {
    }

    static void register(Map<String, Handler> table, Store store) {
        Handler info = call -> account(store, call.me());
        table.put("accountInfo", info);
        table.put("myWallet", info);
        // The bank card that withdrawals go to. The SMS code is not checked: this server sends none (SMS is outside).
        table.put("accountSet", call -> {
            ObjectNode me = call.me();
            ObjectNode bank = store.find("banks", call.require("bankId"));
            ObjectNode card = store.first("bankCards", "userId", Store.id(me));
            if (card == null) {
                card = Json.object().put("userId", Store.id(me));
                store.add("bankCards", card);
            }
            card.put("account", call.require("account"));
            card.put("bankId", Store.id(bank));
            card.put("name", call.require("name"));
            card.put("certId", call.require("certId"));
            return account(store, me);
        });
        // No limit but the balance.
        table.put("withdrawQuota", call -> {
            double balance = balance(store, Store.id(call.me()));
            ObjectNode node = Json.object().put("code", "0");
            node.putObject("data").put("dailyQuota", balance).put("dailyRest", balance).put("monthlyQuota", balance)
                    .put("monthlyRest", balance).put("feeInfo", "");
            return node;
        });
        // A withdrawal to the bound card, confirmed by the user's password where the app asks for one (code "5": wrong).
        table.put("withdrawApply", call -> {
            ObjectNode me = call.me();
            ObjectNode card = store.first("bankCards", "userId", Store.id(me));
            double amount = Double.parseDouble(call.require("amount"));
            String password = call.str("token");
            ObjectNode node = account(store, me);
            if (password != null && !password.equals(Json.text(me, "password"))) {
                return node.put("code", "5").put("message", "wrong password");
            }
            if (card == null) {
                return node.put("code", "1").put("message", "bind a bank card first");
            }
            if (amount <= 0 || amount > balance(store, Store.id(me))) {
                return node.put("code", "1").put("message", "the balance is " + balance(store, Store.id(me)));
            }
            ObjectNode withdrawal = Json.object().put("userId", Store.id(me)).put("amount", amount)
                    .put("account", Json.text(card, "account"));
            store.add("withdrawals", withdrawal);
            return account(store, me);
        });
        // The shop account's withdrawals, newest first (OrderWithdrawMeta; status 0: asked for, the bank being outside).
        table.put("getWithdrawRecords", call -> call.page(Store.newestFirst(store.where("withdrawals", "userId", call.meId())),
                w -> Json.object().put("accountNo", Json.text(w, "account")).put("amount", w.path("amount").asDouble())
                        .put("status", 0)).as("items"));
        table.put("tradeDetail", call -> {
            String me = call.meId();
            String type = call.str("tradeType");
            List<ObjectNode> trades = trades(store, me);
            double income = 0;
            double pay = 0;
            for (ObjectNode trade : trades) {
                income += Math.max(0, trade.get("value").asDouble());
                pay -= Math.min(0, trade.get("value").asDouble());
            }
            trades.removeIf(t -> type != null && !type.equals(Json.text(t, "type")));
            ObjectNode node = call.page(trades, t -> t.deepCopy().without(List.of("value", "type", "createTime"))).as("tradeDetail");
            node.put("income", String.valueOf(income));
            node.put("pay", String.valueOf(pay));
            node.putObject("tradeType").put("", "All").put("1", "Income").put("2", "Withdrawal");
            return node;
        });
        // A red packet to hand out, to be paid (amount in hundredths of a yuan).
        table.put("redPacketAdd", call -> {
            ObjectNode me = call.me();
            ObjectNode packet = Json.object().put("userId", Store.id(me)).put("amount", call.num(0, "amount") / 100.0)
                    .put("num", call.num(0, "num")).put("limit", call.num(0, "limit"))
                    .put("message", call.str("message") == null ? "" : call.str("message"))
                    .put("extra", call.str("extra") == null ? "" : call.str("extra")).put("paid", false);
            store.add("redPackets", packet);
            return Json.object().put("code", 0).put("orderId", Store.id(packet)).put("message", "to be paid");
        });
    }

    /** What the user's shop took for orders paid and received, less the withdrawals. */
    static double balance(Store store, String userId) {
        double sum = 0;
        for (ObjectNode trade : trades(store, userId)) {
            sum += trade.get("value").asDouble();
        }
        return sum;
    }

    /** The balance records, newest first (DealDetailItemMeta, with the value and type they count by). */
    static List<ObjectNode> trades(Store store, String userId) {
        List<ObjectNode> trades = new ArrayList<>();
        for (ObjectNode o : store.where("orders", o -> userId.equals(Json.text(o, "sellerId")) && o.path("paid").asBoolean()
                && (o.path("status").asInt() == ShopHandlers.FINISHED || o.path("status").asInt() == ShopHandlers.REVIEWED))) {
            trades.add(trade(o, "1", "Order income", o.path("amount").asDouble(), o.path("title").asText("")));
        }
        for (ObjectNode w : store.where("withdrawals", "userId", userId)) {
            trades.add(trade(w, "2", "Withdrawal", -w.path("amount").asDouble(), "to card " + w.path("account").asText()));
        }
        return Store.newestFirst(trades);
    }

    static ObjectNode trade(ObjectNode record, String type, String name, double value, String memo) {
        return Json.object().put("id", Store.id(record)).put("seqId", Store.id(record)).put("tradeName", name)
                .put("amount", String.format(java.util.Locale.US, "%+.2f", value)).put("tradeDate", record.path("createTime").asLong())
                .put("memo", memo).put("value", value).put("type", type).put("createTime", record.path("createTime").asLong());
    }

    /** A balance record as the wallet's balance list shows it (AccountHistoryItem: hundredths, income above type 0). */
    static ObjectNode historyItem(ObjectNode trade) {
        double value = trade.get("value").asDouble();
        return Json.object().put("id", Json.text(trade, "id")).put("seqId", Json.text(trade, "seqId"))
                .put("title", Json.text(trade, "tradeName")).put("memo", Json.text(trade, "memo"))
                .put("amount", String.valueOf(Math.round(value * 100))).put("type", value > 0 ? "1" : "-1")
                .put("time", String.valueOf(trade.get("createTime").asLong())).put("createTime", trade.get("createTime").asLong());
    }

    static ObjectNode account(Store store, ObjectNode user) {
        String me = Store.id(user);
        ObjectNode node = Json.object().put("code", "0").put("message", "");
        node.put("amount", balance(store, me));
        double withdrawn = 0;
        for (ObjectNode w : store.where("withdrawals", "userId", me)) {
            withdrawn += w.path("amount").asDouble();
        }
        node.put("withdrawTotal", withdrawn);
        node.put("status", withdrawn > 0 ? 1 : 0); // withdrawals stay asked for: the bank is outside
        node.put("couponCount", String.valueOf(store.markedBy("coupon", me).size()));
        node.put("minAmount", 0);
        ObjectNode card = store.first("bankCards", "userId", me);
        if (card != null) {
            ObjectNode bank = store.get("banks", Json.text(card, "bankId"));
            node.put("account", Json.text(card, "account"));
            node.put("accountType", "");
            node.put("name", Json.text(card, "name"));
            node.put("certId", Json.text(card, "certId"));
            node.put("bankName", Store.id(bank));
            node.putObject("bank").put("id", Store.id(bank)).put("name", bank.path("name").asText()).put("ricon", "");
        }
        return node;
    }
}

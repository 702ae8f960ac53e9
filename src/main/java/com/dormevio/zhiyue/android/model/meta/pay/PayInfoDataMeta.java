/*
 * Holds the amounts of one payment as float fields, plus a result string and daily balance-pay
 * limits. Most getters carry @Override and so serve the PayController.PayInfo interface, while the
 * setters and the payResult and quota getters belong to this class alone. Because the class is
 * Serializable and every field is a primitive or a String, an instance serializes in full.
 */
package com.dormevio.zhiyue.android.model.meta.pay;

import com.dormevio.zhiyue.android.feed.PayController;

import java.io.Serializable;

public class PayInfoDataMeta implements PayController.PayInfo, Serializable {

    /**
     * baseAmount and transportFee have getters but no setters, so they keep their default of 0
     * unless written directly through package-private access.
     */
    float baseAmount;
    float accountAmount;
    float accountRemain; // 账户余额.
    float payAmount;

    float orderAmount;
    float transportFee; // 运费

    String payResult;

    float balancePayDailyQuota;

    float balancePayDailyRest;

    @Override
    public float getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(float orderAmount) {
        this.orderAmount = orderAmount;
    }

    @Override
    public float getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(float accountAmount) {
        this.accountAmount = accountAmount;
    }

    /**
     * payResult is held as the raw string it was set to; nothing here parses it.
     */
    public String getPayResult() {
        return payResult;
    }

    public void setPayResult(String payResult) {
        this.payResult = payResult;
    }

    @Override
    public float getPayAmount() {
        return payAmount;
    }
    public void setPayAmount(float payAmount) {
        this.payAmount = payAmount;
    }

    @Override
    public float getAccountRemain() {
        return accountRemain;
    }

    public void setAccountRemain(float accountRemain) {
        this.accountRemain = accountRemain;
    }

    @Override
    public float getBaseAmount() {
        return baseAmount;
    }

    @Override
    public float getTransportFee() {
        return transportFee;
    }

    public float getBalancePayDailyQuota() {
        return balancePayDailyQuota;
    }

    public void setBalancePayDailyQuota(float balancePayDailyQuota) {
        this.balancePayDailyQuota = balancePayDailyQuota;
    }

    @Override
    public float getBalancePayDailyRest() {
        return balancePayDailyRest;
    }

    public void setBalancePayDailyRest(float balancePayDailyRest) {
        this.balancePayDailyRest = balancePayDailyRest;
    }
}

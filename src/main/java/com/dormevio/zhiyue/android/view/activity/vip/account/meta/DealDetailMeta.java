package com.dormevio.zhiyue.android.view.activity.vip.account.meta;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One page of balance trades with the period's income and pay, the trade types for the filter (key to label) and the cursor of the next page.
 */
public class DealDetailMeta implements Serializable {

    private List<DealDetailItemMeta> tradeDetail;
    private String income;
    private String pay;
    private Map<String, String> tradeType;
    private String next;

    public List<DealDetailItemMeta> getTradeDetail() {
        return tradeDetail;
    }

    public void setTradeDetail(List<DealDetailItemMeta> tradeDetail) {
        this.tradeDetail = tradeDetail;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public Map<String, String> getTradeType() {
        return tradeType;
    }

    public void setTradeType(Map<String, String> tradeType) {
        this.tradeType = tradeType;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }
}

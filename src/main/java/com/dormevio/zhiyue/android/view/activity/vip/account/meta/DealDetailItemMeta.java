/*
 * Holds one balance trade as a plain serializable bean with one getter and setter per field;
 * nothing here checks or converts the values.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.meta;

import java.io.Serializable;

/**
 * One trade of the balance records: serial number, type name, amount text, time (ms) and memo.
 */
public class DealDetailItemMeta implements Serializable {

    private String seqId;
    private String tradeName;
    /**
     * The amount is kept as text and never parsed here, so it is shown exactly as it was set.
     */
    private String amount;
    /**
     * This is a primitive long, so a trade whose date was never set reads as 0 rather than null.
     */
    private long tradeDate;
    private String memo;

    public String getSeqId() {
        return seqId;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public long getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(long tradeDate) {
        this.tradeDate = tradeDate;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}

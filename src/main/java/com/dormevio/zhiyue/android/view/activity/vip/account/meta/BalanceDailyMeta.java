package com.dormevio.zhiyue.android.view.activity.vip.account.meta;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One page of the promotion balance's daily report: the days (each a map of its fields), the URL prefix of a day's detail page and the cursor of the next page.
 */
public class BalanceDailyMeta implements Serializable {

    private List<Map<String, String>> days;
    private String prefixUrl;
    private String next;

    public List<Map<String, String>> getDays() {
        return days;
    }

    public void setDays(List<Map<String, String>> days) {
        this.days = days;
    }

    public String getPrefixUrl() {
        return prefixUrl;
    }

    public void setPrefixUrl(String prefixUrl) {
        this.prefixUrl = prefixUrl;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }
}

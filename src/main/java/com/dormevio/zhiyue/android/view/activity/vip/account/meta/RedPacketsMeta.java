package com.dormevio.zhiyue.android.view.activity.vip.account.meta;

import java.io.Serializable;
import java.util.List;

/**
 * One page of red packet records with the cursor of the next page.
 */
public class RedPacketsMeta implements Serializable {

    private List<DealDetailItemMeta> items;
    private String next;

    public List<DealDetailItemMeta> getItems() {
        return items;
    }

    public void setItems(List<DealDetailItemMeta> items) {
        this.items = items;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }
}

package com.dormevio.zhiyue.android.api.model.meta.ticket;

import java.io.Serializable;
import java.util.List;

/**
 * A page of open offers (tickets): the offers, how many there are in all, and whether a further
 * page is left.
 */
public class TicketItemsNewBvo implements Serializable {
    int result;
    List<VoTicket> items;
    int total;
    boolean hasMore;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<VoTicket> getItems() {
        return items;
    }

    public void setItems(List<VoTicket> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}

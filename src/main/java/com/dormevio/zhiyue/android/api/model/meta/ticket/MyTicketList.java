/*
 * Serializable bean of a list of MyTicket items and a long longNext. Unlike the int longNext in
 * VoArticles, this one holds values beyond the int range.
 */
package com.dormevio.zhiyue.android.api.model.meta.ticket;

import java.io.Serializable;
import java.util.List;

public class MyTicketList implements Serializable {

    List<MyTicket> items;
    long longNext;

    public List<MyTicket> getItems() {
        return items;
    }

    public void setItems(List<MyTicket> items) {
        this.items = items;
    }

    public long getLongNext() {
        return longNext;
    }

    public void setLongNext(long longNext) {
        this.longNext = longNext;
    }
}

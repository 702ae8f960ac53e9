/*
 * Serializable bean holding one list of VoTicket objects, which is null until set and returned as
 * stored.
 */
package com.dormevio.zhiyue.android.api.model.meta.ticket;

import java.io.Serializable;
import java.util.List;

public class TicketRecommend implements Serializable {

    List<VoTicket> tickets;

    public List<VoTicket> getTickets() {
        return tickets;
    }

    public void setTickets(List<VoTicket> tickets) {
        this.tickets = tickets;
    }
}

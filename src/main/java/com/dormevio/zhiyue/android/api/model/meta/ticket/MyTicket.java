package com.dormevio.zhiyue.android.api.model.meta.ticket;

/**
 * A ticket in a list of one's own tickets (a corporate's, or the user's): a ticket like any other.
 */
public class MyTicket extends VoTicket {
}

/*
 * Serializable bean of an int result, a nested VoTicket and a message. The ticket is held by
 * reference and is null when unset, so callers should check it before reading ticket fields.
 */
package com.dormevio.zhiyue.android.api.model.meta.ticket;

import java.io.Serializable;

public class ScanTicketResult implements Serializable {

    int result;
    VoTicket ticket;
    String message;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public VoTicket getTicket() {
        return ticket;
    }

    public void setTicket(VoTicket ticket) {
        this.ticket = ticket;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

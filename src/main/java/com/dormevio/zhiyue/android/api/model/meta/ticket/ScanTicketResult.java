package com.dormevio.zhiyue.android.api.model.meta.ticket;

import java.io.Serializable;

public class ScanTicketResult implements Serializable {

    int result;
    Object ticket;
    String message;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public Object getTicket() {
        return ticket;
    }

    public void setTicket(Object ticket) {
        this.ticket = ticket;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

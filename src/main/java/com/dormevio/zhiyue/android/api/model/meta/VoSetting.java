/*
 * Serializable bean of three strings, dmURL, ticketMine and ticketSale, each with a getter and
 * setter. Nothing parses or validates them, and any field not set stays null.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class VoSetting implements Serializable {

    String dmURL;
    String ticketMine;
    String ticketSale;

    public String getDmURL() {
        return dmURL;
    }

    public void setDmURL(String dmURL) {
        this.dmURL = dmURL;
    }

    public String getTicketMine() {
        return ticketMine;
    }

    public void setTicketMine(String ticketMine) {
        this.ticketMine = ticketMine;
    }

    public String getTicketSale() {
        return ticketSale;
    }

    public void setTicketSale(String ticketSale) {
        this.ticketSale = ticketSale;
    }
}

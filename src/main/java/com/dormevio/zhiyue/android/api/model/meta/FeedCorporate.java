/*
 * Holds a corporate profile for a feed: owner id, logo, name, description, address, an lbs string,
 * a telephone number, an int corporateAuth value and a list of VoTicket objects. The fields are
 * plain bean properties with no checks.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;

public class FeedCorporate implements Serializable {

    String ownerId;
    String logo;
    String name;
    String desc;
    /**
     * corporateAuth is an int, 0 until set, and its values are not interpreted here.
     */
    int corporateAuth;
    String address;
    /**
     * lbs is kept as one opaque string, and nothing here splits or checks it.
     */
    String lbs;
    String telephone;
    /**
     * The tickets list is stored and returned by reference, so edits made through getTickets
     * change this object.
     */
    List<VoTicket> tickets;

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getCorporateAuth() {
        return corporateAuth;
    }

    public void setCorporateAuth(int corporateAuth) {
        this.corporateAuth = corporateAuth;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLbs() {
        return lbs;
    }

    public void setLbs(String lbs) {
        this.lbs = lbs;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public List<VoTicket> getTickets() {
        return tickets;
    }

    public void setTickets(List<VoTicket> tickets) {
        this.tickets = tickets;
    }
}

/*
 * Serializable bean of four strings: shopName, address, lbs and telephone. The first three share
 * names with VoTicket fields and the last three with VoCorporate fields, but nothing here copies
 * values between those classes.
 */
package com.dormevio.zhiyue.android.api.model.meta.ticket;

import java.io.Serializable;

public class PostTicket implements Serializable {

    String shopName;
    String address;
    String lbs;
    String telephone;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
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
}

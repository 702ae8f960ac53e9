/*
 * Serializable corporate profile: name, numeric id, avatar, display and user names, an auth value,
 * work title, address, lbs and owner id. Each field is read and written only through its own
 * getter and setter, with no checks, so null strings and zero ints pass through unchanged. HomeBvo
 * and JobBvo each hold one of these.
 */
package com.dormevio.zhiyue.android.api.model.meta.zhipin;

import java.io.Serializable;

public class CorpBvo implements Serializable {

    String name;
    /**
     * corpId is an int while ownerId is a String; the two are separate fields and nothing here
     * converts one into the other.
     */
    int corpId;
    String avatar;
    String displayName;
    String userName;
    /**
     * corporateAuth is an int with no range check; when never set it stays 0.
     */
    int corporateAuth;
    String workTitle;
    String address;
    String lbs;
    String ownerId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCorpId() {
        return corpId;
    }

    public void setCorpId(int corpId) {
        this.corpId = corpId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getCorporateAuth() {
        return corporateAuth;
    }

    public void setCorporateAuth(int corporateAuth) {
        this.corporateAuth = corporateAuth;
    }

    public String getWorkTitle() {
        return workTitle;
    }

    public void setWorkTitle(String workTitle) {
        this.workTitle = workTitle;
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

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }
}

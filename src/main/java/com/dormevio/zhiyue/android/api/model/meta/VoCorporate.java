/*
 * Serializable bean of twelve string fields and one nested VoUserMe under ownerInfo, all reached
 * through plain getters and setters. No method checks or links the values, so ownerId and
 * ownerInfo are set separately and nothing keeps them in step. Unset fields are null.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class VoCorporate implements Serializable {

    String id;
    String name;
    String shortName;
    String logo;
    String ownerId;
    String desc;
    String address;
    String lbs;
    String telephone;
    /**
     * corporateAuth is a string rather than a boolean, so how it is read is left to callers.
     */
    String corporateAuth;
    String greatCommentPage;
    /**
     * Holds a whole VoUserMe object, so serializing a VoCorporate also serializes that object, and
     * VoUserMe must itself be serializable for that to succeed.
     */
    VoUserMe ownerInfo;
    String userName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    public String getCorporateAuth() {
        return corporateAuth;
    }

    public void setCorporateAuth(String corporateAuth) {
        this.corporateAuth = corporateAuth;
    }

    public String getGreatCommentPage() {
        return greatCommentPage;
    }

    public void setGreatCommentPage(String greatCommentPage) {
        this.greatCommentPage = greatCommentPage;
    }

    public VoUserMe getOwnerInfo() {
        return ownerInfo;
    }

    public void setOwnerInfo(VoUserMe ownerInfo) {
        this.ownerInfo = ownerInfo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

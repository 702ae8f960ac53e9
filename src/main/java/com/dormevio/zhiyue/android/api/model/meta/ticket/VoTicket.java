/*
 * Serializable bean of twenty ticket fields reached through plain getters and setters, with no
 * logic of its own. MyTicket extends it, and ScanTicketResult, TicketRecommend and
 * TicketItemsNewBvo hold it, so a field added here reaches all of them. Ints default to 0, and the
 * strings and socialShare default to null.
 */
package com.dormevio.zhiyue.android.api.model.meta.ticket;

import com.dormevio.zhiyue.android.api.model.meta.SocialShare;

import java.io.Serializable;

public class VoTicket implements Serializable {

    /**
     * price and rawPrice are both ints, so any fractional amount has to be scaled before storing;
     * VoArticleDetail uses a double salePrice instead.
     */
    int price;
    /**
     * userId is an int while ticketId and sellId are strings, so the ids are not interchangeable.
     */
    int userId;
    String ticketId;
    int rawPrice;
    String title;
    int buyStatus;
    /**
     * images and tags each hold a single string; splitting them into several values is up to
     * callers.
     */
    String images;
    String slogan;
    String market;
    String shopName;
    int sellOutCnt;
    /**
     * distance is an int that defaults to 0, so an unset distance reads as zero.
     */
    int distance;
    String address;
    String lbs;
    String tags;
    int shopAudit;
    /**
     * openWithH5 is an int rather than a boolean, so callers decide which values mean what.
     */
    int openWithH5;
    /**
     * SocialShare comes from the parent meta package. Serializing a ticket also serializes this
     * object, which must be serializable for that to work.
     */
    SocialShare socialShare;
    String goLook;
    String sellId;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public int getRawPrice() {
        return rawPrice;
    }

    public void setRawPrice(int rawPrice) {
        this.rawPrice = rawPrice;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getBuyStatus() {
        return buyStatus;
    }

    public void setBuyStatus(int buyStatus) {
        this.buyStatus = buyStatus;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getSellOutCnt() {
        return sellOutCnt;
    }

    public void setSellOutCnt(int sellOutCnt) {
        this.sellOutCnt = sellOutCnt;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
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

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getShopAudit() {
        return shopAudit;
    }

    public void setShopAudit(int shopAudit) {
        this.shopAudit = shopAudit;
    }

    public int getOpenWithH5() {
        return openWithH5;
    }

    public void setOpenWithH5(int openWithH5) {
        this.openWithH5 = openWithH5;
    }

    public SocialShare getSocialShare() {
        return socialShare;
    }

    public void setSocialShare(SocialShare socialShare) {
        this.socialShare = socialShare;
    }

    public String getGoLook() {
        return goLook;
    }

    public void setGoLook(String goLook) {
        this.goLook = goLook;
    }

    public String getSellId() {
        return sellId;
    }

    public void setSellId(String sellId) {
        this.sellId = sellId;
    }
}

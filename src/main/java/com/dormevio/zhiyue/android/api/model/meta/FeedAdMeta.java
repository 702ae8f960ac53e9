/*
 * Holds one feed entry with ad data: an int template and type, two separate long ids, an optional
 * linked article, and strings for clip, logo, brand, title, two pictures, a cpc tag, a group, a
 * launch time and a link. Every field is a plain bean property with no checks, copies or derived
 * values.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class FeedAdMeta implements Serializable {

    /**
     * template and type are ints with no mapping here, and both are 0 until set.
     */
    int template;
    /**
     * id and adId are independent longs; setting one never changes the other.
     */
    long id;
    /**
     * Returned exactly as stored, and null until set.
     */
    VoArticleDetail article;
    String clip;
    String logo;
    String brand;
    String title;
    /**
     * pic and advertPic are separate picture strings, and nothing here chooses between them.
     */
    String pic;
    String advertPic;
    String cpcTag;
    String group;
    /**
     * Kept as a string, so any arithmetic on the time needs parsing first.
     */
    String launchTime;
    int type;
    String link;
    long adId;

    public int getTemplate() {
        return template;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public VoArticleDetail getArticle() {
        return article;
    }

    public void setArticle(VoArticleDetail article) {
        this.article = article;
    }

    public String getClip() {
        return clip;
    }

    public void setClip(String clip) {
        this.clip = clip;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getAdvertPic() {
        return advertPic;
    }

    public void setAdvertPic(String advertPic) {
        this.advertPic = advertPic;
    }

    public String getCpcTag() {
        return cpcTag;
    }

    public void setCpcTag(String cpcTag) {
        this.cpcTag = cpcTag;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getLaunchTime() {
        return launchTime;
    }

    public void setLaunchTime(String launchTime) {
        this.launchTime = launchTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public long getAdId() {
        return adId;
    }

    public void setAdId(long adId) {
        this.adId = adId;
    }
}

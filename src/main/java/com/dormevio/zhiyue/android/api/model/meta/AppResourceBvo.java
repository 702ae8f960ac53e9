/*
 * Plain holder of the resource part of a startup response, as AppStartup.getResources returns it.
 * It carries the navigation title image, splash image, link, ad, timing and size, the hl list of
 * mixed-feed items and the head columns. Unlike AppResource, it is not Serializable and has
 * setters for splash width and height, and those sizes start at 0 rather than 640 by 1136.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;

public class AppResourceBvo {

    String naviTitleImg;
    String splash;
    LinkBvo splashLink;
    AdBvo ad;
    int splashTime;
    /**
     * No default here: a size that is never set stays 0.
     */
    int splashHeight;
    int splashWidth;
    List<MixFeedItemBvo> hl;
    List<HeadColumn> headColumns;

    public String getNaviTitleImg() {
        return naviTitleImg;
    }

    public void setNaviTitleImg(String naviTitleImg) {
        this.naviTitleImg = naviTitleImg;
    }

    public String getSplash() {
        return splash;
    }

    public void setSplash(String splash) {
        this.splash = splash;
    }

    public int getSplashTime() {
        return splashTime;
    }

    public void setSplashTime(int splashTime) {
        this.splashTime = splashTime;
    }

    public int getSplashHeight() {
        return splashHeight;
    }

    public void setSplashHeight(int splashHeight) {
        this.splashHeight = splashHeight;
    }

    public int getSplashWidth() {
        return splashWidth;
    }

    public void setSplashWidth(int splashWidth) {
        this.splashWidth = splashWidth;
    }

    public List<MixFeedItemBvo> getHl() {
        return hl;
    }

    public void setHl(List<MixFeedItemBvo> hl) {
        this.hl = hl;
    }

    public AdBvo getAd() {
        return ad;
    }

    public void setAd(AdBvo ad) {
        this.ad = ad;
    }

    public LinkBvo getSplashLink() {
        return splashLink;
    }

    public void setSplashLink(LinkBvo splashLink) {
        this.splashLink = splashLink;
    }

    public List<HeadColumn> getHeadColumns() {
        return headColumns;
    }

    public void setHeadColumns(List<HeadColumn> headColumns) {
        this.headColumns = headColumns;
    }
}

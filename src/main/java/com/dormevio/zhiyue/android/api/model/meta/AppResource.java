/*
 * Serializable holder of app presentation resources: navigation title image, splash image, link,
 * ad and timing, and lists of head lines and head columns. Splash width and height start at 640 by
 * 1136 and have no setters, so their getters return those defaults unless the fields are written
 * directly.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class AppResource implements Serializable {

    public static final int DEFAULT_SPLASH_HEIGHT = 1136;
    public static final int DEFAULT_SPLASH_WIDTH = 640;
    String naviTitleImg;
    String splash;
    LinkBvo splashLink;
    AdBvo ad;
    int splashTime;
    List<HeadLine> headLines;
    List<HeadColumn> headColumns;

    /**
     * The initializers give each new instance 640 by 1136 rather than the int default of 0.
     */
    int splashWidth = DEFAULT_SPLASH_WIDTH;
    int splashHeight = DEFAULT_SPLASH_HEIGHT;

    public List<HeadLine> getHeadLines() {
        return headLines;
    }

    public void setHeadLines(List<HeadLine> headLines) {
        this.headLines = headLines;
    }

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

    public int getSplashWidth() {
        return splashWidth;
    }

    public int getSplashHeight() {
        return splashHeight;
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

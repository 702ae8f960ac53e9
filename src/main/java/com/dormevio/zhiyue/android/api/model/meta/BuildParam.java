/*
 * Groups a string-to-string runtime map, several int settings and strings such as theme, name,
 * intro, qr, icon and id behind plain getters and setters. No field is derived from another and
 * none is checked, so every int reads 0 and every reference null until assigned.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.Map;

/**
 * Java serialization of an instance also writes the runtime map, which succeeds only if the map
 * object itself is serializable.
 */
public class BuildParam implements Serializable {

    /**
     * setRuntime keeps the given map rather than copying it, and getRuntime returns that same
     * instance, so changes made through any holder are seen by all; it is null, not empty, when
     * never set.
     */
    Map<String,String> runtime;
    int listStyle;
    String theme;
    String name;
    int appType;
    /**
     * userUpload, full, defaultShare and ad are ints rather than booleans, so this class places no
     * limit on their values, and an unset field cannot be told apart from an explicit 0.
     */
    int userUpload;
    int full;
    int defaultShare;
    String intro;
    int ad;
    String qr;
    String tingyunAndroid;
    String icon;
    String id;

    public Map<String,String> getRuntime() {
        return runtime;
    }

    public void setRuntime(Map<String,String> runtime) {
        this.runtime = runtime;
    }

    public int getListStyle() {
        return listStyle;
    }

    public void setListStyle(int listStyle) {
        this.listStyle = listStyle;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public int getUserUpload() {
        return userUpload;
    }

    public void setUserUpload(int userUpload) {
        this.userUpload = userUpload;
    }

    public int getFull() {
        return full;
    }

    public void setFull(int full) {
        this.full = full;
    }

    public int getDefaultShare() {
        return defaultShare;
    }

    public void setDefaultShare(int defaultShare) {
        this.defaultShare = defaultShare;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getAd() {
        return ad;
    }

    public void setAd(int ad) {
        this.ad = ad;
    }

    public String getQr() {
        return qr;
    }

    public void setQr(String qr) {
        this.qr = qr;
    }

    public String getTingyunAndroid() {
        return tingyunAndroid;
    }

    public void setTingyunAndroid(String tingyunAndroid) {
        this.tingyunAndroid = tingyunAndroid;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

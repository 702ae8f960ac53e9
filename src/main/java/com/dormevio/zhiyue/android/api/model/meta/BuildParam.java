package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.Map;

public class BuildParam implements Serializable {

    Map<String,String> runtime;
    String listStyle;
    String theme;
    String name;
    int appType;
    String userUpload;
    String full;
    String defaultShare;
    String intro;
    String ad;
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

    public String getListStyle() {
        return listStyle;
    }

    public void setListStyle(String listStyle) {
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

    public String getUserUpload() {
        return userUpload;
    }

    public void setUserUpload(String userUpload) {
        this.userUpload = userUpload;
    }

    public String getFull() {
        return full;
    }

    public void setFull(String full) {
        this.full = full;
    }

    public String getDefaultShare() {
        return defaultShare;
    }

    public void setDefaultShare(String defaultShare) {
        this.defaultShare = defaultShare;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getAd() {
        return ad;
    }

    public void setAd(String ad) {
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

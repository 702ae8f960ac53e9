/*
 * Holds the content of a share: title, desc, url, image and a separate weiboDesc text, each a
 * string stored without checks.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class SocialShare implements Serializable {

    String title;
    String desc;
    String url;
    String image;
    /**
     * Kept apart from desc, so the two texts can differ, and neither falls back to the other when
     * null.
     */
    String weiboDesc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getWeiboDesc() {
        return weiboDesc;
    }

    public void setWeiboDesc(String weiboDesc) {
        this.weiboDesc = weiboDesc;
    }
}

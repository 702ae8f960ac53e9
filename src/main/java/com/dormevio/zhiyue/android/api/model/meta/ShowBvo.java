/*
 * Describes one shown item by item id, image id, title, ImageInfo, desc and md5 string, all stored
 * as given.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class ShowBvo implements Serializable {

    String itemId;
    String imageId;
    String title;
    ImageInfo imageInfo;
    String desc;
    /**
     * Kept as an opaque string. No code here computes or compares a hash, so any check against
     * image data is up to the caller.
     */
    String md5;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}

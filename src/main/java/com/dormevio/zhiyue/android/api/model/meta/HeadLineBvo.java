/*
 * Holds one headline entry: an item id, an image id, a title, an ImageInfo and an article. The
 * imageId string is stored apart from the ImageInfo, which has its own imageId. Nothing here keeps
 * the two equal, so a caller that uses both must set both.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class HeadLineBvo implements Serializable {

    String itemId;
    String imageId;
    String title;
    ImageInfo imageInfo;
    VoArticleDetail article;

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

    public VoArticleDetail getArticle() {
        return article;
    }

    public void setArticle(VoArticleDetail article) {
        this.article = article;
    }
}

/*
 * Describes one post entry by article id, image id, title and summary, all strings that are null
 * until set.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class TalkPostDataItem implements Serializable {

    String articleId;
    String imageId;
    String title;
    /**
     * No length limit or trimming is applied; the setter stores the summary exactly as given.
     */
    String summary;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}

/*
 * One feed entry made of an article with notes, a clip and a feed id string. The object fields are
 * null until set, and no accessor checks or copies them.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class FeedItemBvo implements Serializable {

    ArticleWithNoteBvo article;
    ClipInfo clip;
    String feedId;

    public ArticleWithNoteBvo getArticle() {
        return article;
    }

    public void setArticle(ArticleWithNoteBvo article) {
        this.article = article;
    }

    public ClipInfo getClip() {
        return clip;
    }

    public void setClip(ClipInfo clip) {
        this.clip = clip;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }
}

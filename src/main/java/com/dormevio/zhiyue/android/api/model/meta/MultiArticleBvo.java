/*
 * Describes a block of several articles: a title, a button string, a list of VoArticleDetail
 * articles, a list of id strings and a Bottom holding link and text. Nothing keeps articles and
 * multiArticleIds in step; each is stored exactly as given.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class MultiArticleBvo implements Serializable {

    MultiArticleBvo.Bottom bottom;
    String title;
    List<VoArticleDetail> articles;
    String button;
    List<String> multiArticleIds;

    public MultiArticleBvo.Bottom getBottom() {
        return bottom;
    }

    public void setBottom(MultiArticleBvo.Bottom bottom) {
        this.bottom = bottom;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<VoArticleDetail> getArticles() {
        return articles;
    }

    public void setArticles(List<VoArticleDetail> articles) {
        this.articles = articles;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public List<String> getMultiArticleIds() {
        return multiArticleIds;
    }

    public void setMultiArticleIds(List<String> multiArticleIds) {
        this.multiArticleIds = multiArticleIds;
    }

    /**
     * Declared static, so a Bottom keeps no reference to an enclosing MultiArticleBvo and can be
     * serialized or passed around on its own.
     */
    public static class Bottom implements Serializable {

        String link;
        String text;

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

    }
}

package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class MultiArticleBvo implements Serializable {

    Object bottom;
    String title;
    List<VoArticleDetail> articles;
    String button;
    List<String> multiArticleIds;

    public Object getBottom() {
        return bottom;
    }

    public void setBottom(Object bottom) {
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
}

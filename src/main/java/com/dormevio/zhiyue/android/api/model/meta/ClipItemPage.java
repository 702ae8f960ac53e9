/*
 * Holds one page of clip content: article details, a next string, the clip's ClipInfo, an
 * ArticleUrl, headline entries and MixFeedItemBvo subject items. All lists are stored and returned
 * by reference, and each field is null until set.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClipItemPage implements Serializable {

    List<VoArticleDetail> articles;
    String next;
    ClipInfo clip;
    ArticleUrl url;
    /**
     * This field is declared as ArrayList rather than List, so setHeadlines accepts only an
     * ArrayList, and a caller with another List type must copy into one first.
     */
    ArrayList<HeadLine> headlines;
    List<MixFeedItemBvo> subject;

    public List<VoArticleDetail> getArticles() {
        return articles;
    }

    public void setArticles(List<VoArticleDetail> articles) {
        this.articles = articles;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public ClipInfo getClip() {
        return clip;
    }

    public void setClip(ClipInfo clip) {
        this.clip = clip;
    }

    public ArticleUrl getUrl() {
        return url;
    }

    public void setUrl(ArticleUrl url) {
        this.url = url;
    }

    public ArrayList<HeadLine> getHeadlines() {
        return headlines;
    }

    public void setHeadlines(ArrayList<HeadLine> headlines) {
        this.headlines = headlines;
    }

    public List<MixFeedItemBvo> getSubject() {
        return subject;
    }

    public void setSubject(List<MixFeedItemBvo> subject) {
        this.subject = subject;
    }

    /**
     * Declaration order fixes each constant's ordinal() and the order of values(), so inserting or
     * reordering constants changes both.
     */
    public enum ClipType {
        NORMAL, GRID, CORPORATE, SPTOPIC
    }
}

/*
 * Holds one mixed-feed response: four lists of MixFeedItemBvo items (articles, corporates,
 * headlines, subject), a ClipInfo, ClipTagFilterMeta tag data and three strings. Each accessor
 * reads or writes its field directly, with no copying, validation or defaults, so any list never
 * set stays null and callers must null-check it.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field therefore makes earlier serialized copies fail to load.
 */
public class MixFeedBvo implements Serializable {

    List<MixFeedItemBvo> articles;
    ClipInfo clip;
    String next;
    List<MixFeedItemBvo> corporates;
    List<MixFeedItemBvo> headlines;
    List<MixFeedItemBvo> subject;
    ClipTagFilterMeta tagInfos;
    String searchTip;
    String inform;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by
     * every other holder of this object.
     */
    public List<MixFeedItemBvo> getArticles() {
        return articles;
    }

    public void setArticles(List<MixFeedItemBvo> articles) {
        this.articles = articles;
    }

    public ClipInfo getClip() {
        return clip;
    }

    public void setClip(ClipInfo clip) {
        this.clip = clip;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<MixFeedItemBvo> getCorporates() {
        return corporates;
    }

    public void setCorporates(List<MixFeedItemBvo> corporates) {
        this.corporates = corporates;
    }

    public List<MixFeedItemBvo> getHeadlines() {
        return headlines;
    }

    public void setHeadlines(List<MixFeedItemBvo> headlines) {
        this.headlines = headlines;
    }

    public List<MixFeedItemBvo> getSubject() {
        return subject;
    }

    public void setSubject(List<MixFeedItemBvo> subject) {
        this.subject = subject;
    }

    public ClipTagFilterMeta getTagInfos() {
        return tagInfos;
    }

    public void setTagInfos(ClipTagFilterMeta tagInfos) {
        this.tagInfos = tagInfos;
    }

    public String getSearchTip() {
        return searchTip;
    }

    public void setSearchTip(String searchTip) {
        this.searchTip = searchTip;
    }

    public String getInform() {
        return inform;
    }

    public void setInform(String inform) {
        this.inform = inform;
    }
}

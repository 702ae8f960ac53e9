package com.dormevio.zhiyue.android.api.model.meta.zhipin;

import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import java.io.Serializable;
import java.util.List;

public class HomeBvo implements Serializable {

    List<HomeBvo.Tab> tabs;
    int defaultTab;
    CorpBvo corp;
    Object corpStat;
    String tip;
    Object resume;
    ClipTagFilterMeta tagInfos;
    Object myTip;
    String userSearchURL;

    public List<HomeBvo.Tab> getTabs() {
        return tabs;
    }

    public void setTabs(List<HomeBvo.Tab> tabs) {
        this.tabs = tabs;
    }

    public int getDefaultTab() {
        return defaultTab;
    }

    public void setDefaultTab(int defaultTab) {
        this.defaultTab = defaultTab;
    }

    public CorpBvo getCorp() {
        return corp;
    }

    public void setCorp(CorpBvo corp) {
        this.corp = corp;
    }

    public Object getCorpStat() {
        return corpStat;
    }

    public void setCorpStat(Object corpStat) {
        this.corpStat = corpStat;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public Object getResume() {
        return resume;
    }

    public void setResume(Object resume) {
        this.resume = resume;
    }

    public ClipTagFilterMeta getTagInfos() {
        return tagInfos;
    }

    public void setTagInfos(ClipTagFilterMeta tagInfos) {
        this.tagInfos = tagInfos;
    }

    public Object getMyTip() {
        return myTip;
    }

    public void setMyTip(Object myTip) {
        this.myTip = myTip;
    }

    public String getUserSearchURL() {
        return userSearchURL;
    }

    public void setUserSearchURL(String userSearchURL) {
        this.userSearchURL = userSearchURL;
    }

    public static class Link implements Serializable {

        String link;

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

    }

    public static class Tab implements Serializable {

        String title;
        String sort;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

    }
}

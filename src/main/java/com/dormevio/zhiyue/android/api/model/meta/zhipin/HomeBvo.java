/*
 * Serializable home-screen payload grouping the tabs, a default tab value, a CorpBvo, corporate
 * counts, two tips, a ResumeBvo, tag filter infos and two URL strings. The nested static classes
 * CorpStat, Link, Tab and Tip are each Serializable on their own, so the whole object graph
 * serializes together as long as ClipTagFilterMeta is serializable as well. Every member is a
 * plain field behind a getter and setter with no validation, and nothing is computed.
 */
package com.dormevio.zhiyue.android.api.model.meta.zhipin;

import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import java.io.Serializable;
import java.util.List;

public class HomeBvo implements Serializable {

    /**
     * tabs stays null until set; the getter hands back the stored list itself, so changes made
     * through it show in this object.
     */
    List<HomeBvo.Tab> tabs;
    /**
     * defaultTab is a plain int that is not checked against the size of tabs; when never set it is
     * 0.
     */
    int defaultTab;
    CorpBvo corp;
    /**
     * corpStat stays null until set, so reading a count through getCorpStat() needs a null check
     * first.
     */
    HomeBvo.CorpStat corpStat;
    /**
     * tip and myTip share the Tip class but are two independent fields; setting one leaves the
     * other unchanged.
     */
    HomeBvo.Tip tip;
    ResumeBvo resume;
    ClipTagFilterMeta tagInfos;
    HomeBvo.Tip myTip;
    String userSearchURL;
    String myURL;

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

    public HomeBvo.CorpStat getCorpStat() {
        return corpStat;
    }

    public void setCorpStat(HomeBvo.CorpStat corpStat) {
        this.corpStat = corpStat;
    }

    public HomeBvo.Tip getTip() {
        return tip;
    }

    public void setTip(HomeBvo.Tip tip) {
        this.tip = tip;
    }

    public ResumeBvo getResume() {
        return resume;
    }

    public void setResume(ResumeBvo resume) {
        this.resume = resume;
    }

    public ClipTagFilterMeta getTagInfos() {
        return tagInfos;
    }

    public void setTagInfos(ClipTagFilterMeta tagInfos) {
        this.tagInfos = tagInfos;
    }

    public HomeBvo.Tip getMyTip() {
        return myTip;
    }

    public void setMyTip(HomeBvo.Tip myTip) {
        this.myTip = myTip;
    }

    public String getUserSearchURL() {
        return userSearchURL;
    }

    public void setUserSearchURL(String userSearchURL) {
        this.userSearchURL = userSearchURL;
    }

    public String getMyURL() {
        return myURL;
    }

    public void setMyURL(String myURL) {
        this.myURL = myURL;
    }

    /**
     * Four int counts, each 0 when never set and stored with no sign or overflow check.
     */
    public static class CorpStat implements Serializable {

        int receive;
        int contacts;
        int calls;
        int posts;

        public int getReceive() {
            return receive;
        }

        public void setReceive(int receive) {
            this.receive = receive;
        }

        public int getContacts() {
            return contacts;
        }

        public void setContacts(int contacts) {
            this.contacts = contacts;
        }

        public int getCalls() {
            return calls;
        }

        public void setCalls(int calls) {
            this.calls = calls;
        }

        public int getPosts() {
            return posts;
        }

        public void setPosts(int posts) {
            this.posts = posts;
        }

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

    /**
     * One tab entry: a title and a sort string, both kept exactly as given.
     */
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

    /**
     * A tip block made of a link, a banner image with its own bannerLink, a bottom text and a
     * button label, all plain strings; link and bannerLink are stored separately and nothing here
     * ties one to the other.
     */
    public static class Tip implements Serializable {

        String link;
        String bannerImage;
        String bottomText;
        String button;
        String bannerLink;

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getBannerImage() {
            return bannerImage;
        }

        public void setBannerImage(String bannerImage) {
            this.bannerImage = bannerImage;
        }

        public String getBottomText() {
            return bottomText;
        }

        public void setBottomText(String bottomText) {
            this.bottomText = bottomText;
        }

        public String getButton() {
            return button;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public String getBannerLink() {
            return bannerLink;
        }

        public void setBannerLink(String bannerLink) {
            this.bannerLink = bannerLink;
        }

    }
}

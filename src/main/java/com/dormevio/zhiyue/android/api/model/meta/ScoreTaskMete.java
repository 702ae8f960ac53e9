/*
 * Describes one score task with its counts (max, progress, done), display texts, button state,
 * type, reward texts, a LinkBvo link and two URL strings. Every accessor reads or writes its field
 * as is, so nothing here keeps progress within max or derives done from progress.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class ScoreTaskMete implements Serializable {

    int max;
    /**
     * No ratio is computed here. A caller dividing progress by max in int arithmetic gets 3 / 5 =
     * 0 for progress 3 and max 5, and a max of 0 throws ArithmeticException.
     */
    int progress;
    int done;
    String title;
    String desc;
    String btnText;
    String action;
    int btnStatus;
    int type;
    String rewardDesc;
    /**
     * Unlike the int counts above, rewardExp and rewardScore are strings, so they must be parsed
     * before any sum.
     */
    String rewardExp;
    String rewardScore;
    LinkBvo link;
    String url;
    String rewardUrl;

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getDone() {
        return done;
    }

    public void setDone(int done) {
        this.done = done;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getBtnStatus() {
        return btnStatus;
    }

    public void setBtnStatus(int btnStatus) {
        this.btnStatus = btnStatus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRewardDesc() {
        return rewardDesc;
    }

    public void setRewardDesc(String rewardDesc) {
        this.rewardDesc = rewardDesc;
    }

    public String getRewardExp() {
        return rewardExp;
    }

    public void setRewardExp(String rewardExp) {
        this.rewardExp = rewardExp;
    }

    public String getRewardScore() {
        return rewardScore;
    }

    public void setRewardScore(String rewardScore) {
        this.rewardScore = rewardScore;
    }

    public LinkBvo getLink() {
        return link;
    }

    public void setLink(LinkBvo link) {
        this.link = link;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRewardUrl() {
        return rewardUrl;
    }

    public void setRewardUrl(String rewardUrl) {
        this.rewardUrl = rewardUrl;
    }

    /**
     * Static nested and empty, with no fields or methods, so instances carry no data.
     */
    public static class LinkInfo implements Serializable {

    }
}

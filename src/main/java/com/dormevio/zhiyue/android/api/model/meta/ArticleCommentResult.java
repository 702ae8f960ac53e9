/*
 * Holds a comment action's result: a status code and message, grab-win details, a winner list and
 * count, a remaining-times count, a page of comments, one comment and a reward. Each of these is
 * reached through a plain getter and setter pair. Nothing is validated or derived, so each field
 * keeps whatever was last set; ints read 0 and references null until assigned.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.article.Reward;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import java.io.Serializable;
import java.util.List;

public class ArticleCommentResult implements Serializable {

    int code;
    String message;
    GrabWinMeta win;
    int number;
    /**
     * setWinners keeps the caller's list itself rather than a copy, so later edits to that list
     * show through getWinners.
     */
    List<GrabWinnerMeta> winners;
    int remainTimes;
    /**
     * cmts holds a whole CommentBvos page while comment holds a single CommentBvo; the class does
     * not link, compare or cross-check the two.
     */
    CommentBvos cmts;
    CommentBvo comment;
    Reward reward;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public GrabWinMeta getWin() {
        return win;
    }

    public void setWin(GrabWinMeta win) {
        this.win = win;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public List<GrabWinnerMeta> getWinners() {
        return winners;
    }

    public void setWinners(List<GrabWinnerMeta> winners) {
        this.winners = winners;
    }

    public int getRemainTimes() {
        return remainTimes;
    }

    public void setRemainTimes(int remainTimes) {
        this.remainTimes = remainTimes;
    }

    public CommentBvos getCmts() {
        return cmts;
    }

    public void setCmts(CommentBvos cmts) {
        this.cmts = cmts;
    }

    public CommentBvo getComment() {
        return comment;
    }

    public void setComment(CommentBvo comment) {
        this.comment = comment;
    }

    public Reward getReward() {
        return reward;
    }

    public void setReward(Reward reward) {
        this.reward = reward;
    }
}

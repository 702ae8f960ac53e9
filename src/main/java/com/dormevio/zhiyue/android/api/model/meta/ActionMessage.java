/*
 * Holds the outcome of a user action as a code, a message and an extra string, plus optional grab,
 * comment and reward details. Each constructor maps one kind of source result onto these fields.
 * The action, share and SMS results fill code, message and extra. The comment result also fills
 * the grab and comment fields and serializes the comment into extra. The text constructor reads
 * JSON into the fields or keeps the raw text. Fields a constructor does not set keep Java defaults
 * (0, false, null) until a setter or JSON reading changes them.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.Reward;
import com.dormevio.zhiyue.android.model.meta.article.ShareArticleMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonConfig;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

public class ActionMessage implements Serializable {

    /**
     * Negative grab error codes spaced 1000 apart, for callers to compare with getCode().
     */
    public static final int GRAB_ERROR_CODE_END = -1000;
    public static final int GRAB_ERROR_CODE_NOT_BEGIN = -2000;
    public static final int GRAB_ERROR_CODE_NO_JION = -3000;
    public static final int GRAB_ERROR_CODE_NO_SHARE = -4000;

    /**
     * code is the numeric outcome; extra holds a secondary string whose source differs per
     * constructor: the result's code, the SMS verify value, or serialized comment JSON.
     */
    int code;
    String message;
    String extra;

    //grab
    GrabWinMeta win;
    /**
     * number, winners and win are filled here only by the comment-result constructor; result and
     * winCount are set only through setters or JSON reading.
     */
    int number;
    int result;
    int winCount;
    List<GrabWinnerMeta> winners;

    int remainTimes;
    CommentBvos cmts;
    CommentBvo commentBvo;
    Reward reward;
    ArticleComment articleComment;

    String jsapi;
    /**
     * Set only by the constructor taking a boolean or by setNetworkError; every other constructor
     * leaves it false.
     */
    boolean networkError;

    /**
     * A null result leaves code at 0 and message and extra null; extra comes from getCode() while
     * code comes from getResult().
     */
    public ActionMessage(VoActionResult result) {
        if (result != null) {
            this.code = result.getResult();
            this.message = result.getMessage();
            this.extra = result.getCode();
        }
    }

    /**
     * Reward is copied only when meta.getData() is non-null; otherwise reward stays null even
     * though code and message are set.
     */
    public ActionMessage(ShareArticleMeta meta) {
        if (meta != null) {
            this.code = meta.getResult();
            this.message = meta.getMessage();
            this.extra = meta.getCode();
            if (meta.getData() != null) {
                reward = meta.getData().getReward();
            }
        }
    }

    /**
     * Same mapping as the action-result constructor, except extra takes the SMS result's verify
     * value.
     */
    public ActionMessage(VoSendSmsResult result) {
        if (result != null) {
            this.code = result.getResult();
            this.message = result.getMessage();
            this.extra = result.getVerify();
        }
    }

    public ActionMessage(int code, String message) {
        this.code = code;
        this.message = message;

    }

    public ActionMessage(int code, String message, Reward reward) {
        this.code = code;
        this.message = message;
        this.reward = reward;
    }

    public ActionMessage(int code, String message, boolean networkError) {
        this.code = code;
        this.message = message;
        this.networkError = networkError;
    }


    /**
     * Here code comes from the result's getCode(), not getResult() as in the other wrapper
     * constructors.
     */
    public ActionMessage(ArticleCommentResult result) {
        if (result != null) {
            this.code = result.getCode();
            this.message = result.getMessage();
            this.win = result.getWin();
            this.number = result.getNumber();
            this.winners = result.getWinners();
            this.remainTimes = result.getRemainTimes();
            this.cmts = result.getCmts();
            this.commentBvo = result.getComment();
            this.reward = result.getReward();
            // A failure while transforming or serializing the comment is swallowed, so extra stays
            // null while every other field is already filled.
            try {
                this.extra = JsonSerializer.serialize(ArticleBuilder.transform(result.getComment()));
            } catch (Exception e) {

            }
        }
    }

    /**
     * Wraps the text that the server answered (a share's answer, see ZhiyueModel.shareApp): an
     * action result in JSON fills the fields it names; any other text becomes the message.
     */
    public ActionMessage(String text) {
        // Only non-blank text whose trimmed form starts with '{' is tried as JSON; e.g. "ok" goes
        // straight to the message, while "{bad" fails to parse and also ends up as the message.
        if (StringUtils.isNotBlank(text) && text.trim().startsWith("{")) {
            try {
                // Reading into this instance lets the JSON fill only the fields it names, and the
                // early return keeps message as the JSON gave it.
                JsonConfig.getDefault().readerForUpdating(this).readValue(text);
                return;
            } catch (IOException e) {
                // not an action result: kept as the message below
            }
        }
        // Reached for blank, non-JSON or unparsable text; a null text leaves message null.
        this.message = text;
    }

    /**
     * Leaves every field at its default, for callers or readers that fill them afterwards.
     */
    public ActionMessage() {

    }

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

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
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

    public int getWinCount() {
        return winCount;
    }

    public void setWinCount(int winCount) {
        this.winCount = winCount;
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

    public boolean isNetworkError() {
        return networkError;
    }

    public void setNetworkError(boolean networkError) {
        this.networkError = networkError;
    }

    public CommentBvo getCommentBvo() {
        return commentBvo;
    }

    public void setCommentBvo(CommentBvo commentBvo) {
        this.commentBvo = commentBvo;
    }

    public Reward getReward() {
        return reward;
    }

    public void setReward(Reward reward) {
        this.reward = reward;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public ArticleComment getArticleComment() {
        return articleComment;
    }

    public void setArticleComment(ArticleComment articleComment) {
        this.articleComment = articleComment;
    }

    public String getJsapi() {
        return jsapi;
    }

    public void setJsapi(String jsapi) {
        this.jsapi = jsapi;
    }



}

/*
 * Wraps one message text that may embed a link markup, and parses it again on every call with
 * plain string searches rather than caching results. Every parsing method dereferences message, so
 * it must be set before they are called. getJumpingClipId always returns null.
 */
package com.dormevio.zhiyue.android.model.meta.personal;

public class Message2Me implements ArticleJumpable, ClipJumpable {

    String message;
    long createTime;
    int status;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getText() {
        // For "Hi<a href=...>" the result is "Hi"; with no "<a" the whole message is returned.
        int start = message.indexOf("<a");

        if (start == -1)
            return message;

        return message.substring(0, start);
    }

    /**
     * 返回msg中的文章id.
     */
    @Override
    public String getJumpingArticleId() {
        // For <a href="/article/123">T</a>, msg2 becomes 123">T</a>, the quote is at index 3, and
        // "123" is returned; a missing marker or quote gives "".
        final String marker = "/article/";

        int start = message.indexOf(marker);
        if (start == -1)
            return "";

        String msg2 = message.substring(start + marker.length());

        start = msg2.indexOf("\"");

        if (start == -1)
            return "";

        return msg2.substring(0, start);
    }

    /**
     * 返回文章标题.
     */
    public String getJumpingArticleTitle() {
        // The search takes the first "\">" anywhere in the message, not necessarily the one
        // closing the article link.
        final String marker = "\">";

        int start = message.indexOf(marker);
        if (start == -1)
            return "";

        String msg2 = message.substring(start + marker.length());

        start = msg2.indexOf("</a>");

        if (start == -1)
            return "";

        return msg2.substring(0, start);
    }

    @Override
    public String getJumpingClipId() {
        return null;
    }
}

/*
 * Holds two string values, shareExtScore and shareExtRedPacket, with plain accessors.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class ArticleUrl implements Serializable {

    /**
     * Neither string is checked for format here, and each stays null until its setter runs.
     */
    String shareExtScore;
    String shareExtRedPacket;

    public String getShareExtScore() {
        return shareExtScore;
    }

    public void setShareExtScore(String shareExtScore) {
        this.shareExtScore = shareExtScore;
    }

    public String getShareExtRedPacket() {
        return shareExtRedPacket;
    }

    public void setShareExtRedPacket(String shareExtRedPacket) {
        this.shareExtRedPacket = shareExtRedPacket;
    }
}

package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class ArticleUrl implements Serializable {

    String shareExtScore;

    public String getShareExtScore() {
        return shareExtScore;
    }

    public void setShareExtScore(String shareExtScore) {
        this.shareExtScore = shareExtScore;
    }
}

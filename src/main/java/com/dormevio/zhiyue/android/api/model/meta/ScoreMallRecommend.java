package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class ScoreMallRecommend implements Serializable {

    String gifts;

    public String getGifts() {
        return gifts;
    }

    public void setGifts(String gifts) {
        this.gifts = gifts;
    }
}

/*
 * Holds a list of ScoreMallRecommendGift entries, stored and returned as the same list and null
 * until set.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class ScoreMallRecommend implements Serializable {

    List<ScoreMallRecommendGift> gifts;

    public List<ScoreMallRecommendGift> getGifts() {
        return gifts;
    }

    public void setGifts(List<ScoreMallRecommendGift> gifts) {
        this.gifts = gifts;
    }
}

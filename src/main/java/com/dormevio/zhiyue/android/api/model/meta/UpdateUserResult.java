package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;

/**
 * The answer to a profile update: the result and message, with the user's region and score.
 */
public class UpdateUserResult extends ResultMessage {

    PortalRegion region;
    int score;

    public PortalRegion getRegion() {
        return region;
    }

    public void setRegion(PortalRegion region) {
        this.region = region;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}

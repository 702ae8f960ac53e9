/*
 * Passes the recommended score-mall gifts to the sign-in screen, or null when the load failed or
 * gave nothing, and the screen then shows its empty gift view.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ScoreMallRecommend;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Recommended gifts loaded: a failure shows the empty gift view.
 */
class ScoreGiftsCallback implements AsyncQueryTask.ActionCallback<ScoreMallRecommend> {

    final VipSignInActivity activity;

    ScoreGiftsCallback(VipSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, ScoreMallRecommend result, int count) {
        // A screen that is closing takes no update.
        if (activity.isFinishing()) {
            return;
        }
        activity.showGifts(e == null && result != null ? result.getGifts() : null);
    }
}

/*
 * Callback of the recommended-gift load on the score mall screen. It shows the header progress at
 * the start, and on the answer fills the gift area and counts one of the two loads the body waits
 * for.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ScoreMallRecommend;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Shows the recommended gifts (none on failure); the body shows once the score has loaded too.
 */
class GiftListCallback implements AsyncQueryTask.ActionCallback<ScoreMallRecommend> {

    final VipScoreMallActivity activity;

    GiftListCallback(VipScoreMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception e, ScoreMallRecommend result, int count) {
        activity.showRecommendGifts(e == null && result != null ? result.getGifts() : null);
        // Counted even on failure, so a failed gift load still lets the body show; the count
        // reaching exactly 2 means both loads have answered.
        activity.dataCount++;
        if (activity.dataCount == 2) {
            activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
            activity.findViewById(R.id.lay_body).setVisibility(View.VISIBLE);
        }
    }
}

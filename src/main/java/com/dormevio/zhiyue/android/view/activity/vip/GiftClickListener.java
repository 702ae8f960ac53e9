/*
 * Click handler of one recommended gift on the score mall screen; a tap passes the gift's detail
 * prefix to the activity's openTargetUrl.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ScoreMallRecommendGift;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens a recommended gift's page; openTargetUrl asks for login and a bound phone first.
 */
@NBSInstrumented
class GiftClickListener implements View.OnClickListener {

    final VipScoreMallActivity activity;
    /**
     * Given when the view is bound, so each view opens the gift it was built for.
     */
    final ScoreMallRecommendGift gift;

    GiftClickListener(VipScoreMallActivity activity, ScoreMallRecommendGift gift) {
        this.activity = activity;
        this.gift = gift;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.openTargetUrl(gift.getJifen_detail_prefix());
        NBSActionInstrumentation.onClickEventExit();
    }
}

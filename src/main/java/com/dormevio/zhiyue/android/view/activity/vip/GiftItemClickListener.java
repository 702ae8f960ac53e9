package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ScoreMallRecommendGift;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * A gift cell of the sign-in screen (a gift or the score card entry): opens the score mall, where
 * it is exchanged.
 */
@NBSInstrumented
class GiftItemClickListener implements View.OnClickListener {

    final VipSignInActivity.GiftAdapter adapter;
    final ScoreMallRecommendGift gift;

    GiftItemClickListener(VipSignInActivity.GiftAdapter adapter, ScoreMallRecommendGift gift) {
        this.adapter = adapter;
        this.gift = gift;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        VipScoreMallActivity.launch((VipSignInActivity) v.getContext());
        NBSActionInstrumentation.onClickEventExit();
    }
}

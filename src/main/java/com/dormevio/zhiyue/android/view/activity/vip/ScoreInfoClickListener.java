/*
 * Opens the score info screen when the score mall's rules row is tapped, using the owning
 * callback's activity as the launch context.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ScoreInfoClickListener implements View.OnClickListener {
    final ScoreMallCallback owner;

    ScoreInfoClickListener(ScoreMallCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        VipScoreInfoActivity.launch(owner.activity.getActivity());
        NBSActionInstrumentation.onClickEventExit();
    }
}

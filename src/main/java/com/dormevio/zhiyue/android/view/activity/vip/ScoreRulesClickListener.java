/*
 * Opens the score rules screen when the rules row on the score info screen is tapped;
 * ScoreInfoCallback attaches it after a successful load, and it launches from that callback's
 * activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ScoreRulesClickListener implements View.OnClickListener {
    final ScoreInfoCallback owner;

    ScoreRulesClickListener(ScoreInfoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        VipScoreRulesActivity.launch(owner.activity.getActivity());
        NBSActionInstrumentation.onClickEventExit();
    }
}

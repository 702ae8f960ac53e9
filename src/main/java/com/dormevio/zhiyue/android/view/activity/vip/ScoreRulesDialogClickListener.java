/*
 * Dialog button listener used when the user's score is below the make-up cost. It opens the score
 * rules screen from the sign-in history screen, which it reaches through the tapped-day listener.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ScoreRulesDialogClickListener implements CuttDialog.ClickListener {
    final RemedySignClickListener clickListener;

    ScoreRulesDialogClickListener(RemedySignClickListener remedySignClickListener) {
        this.clickListener = remedySignClickListener;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Wrapped in instrumentation enter and exit so the tap is recorded as one event.
        VipScoreRulesActivity.launch(this.clickListener.historyItem.activity.getActivity());
        NBSActionInstrumentation.onClickEventExit();
    }
}

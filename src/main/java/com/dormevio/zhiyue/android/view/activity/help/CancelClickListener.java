/*
 * Click handler that asks the activity's presenter to save the current post as a draft. The
 * click-tracking enter and exit calls bracket the save, so the exit call must stay last.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelClickListener implements View.OnClickListener {

    CancelClickListener(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    final HelpTougaoActivity activity;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.presenter.saveDraft();
        NBSActionInstrumentation.onClickEventExit();
    }
}

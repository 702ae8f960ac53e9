/*
 * Closes the recommendation page when the view is clicked. The finish call sits between the
 * monitoring agent's click enter and exit hooks.
 */
package com.dormevio.zhiyue.android.view.activity.carpool;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CarpoolRecommendCloseListener implements View.OnClickListener {
    final CarpoolRecommendActivity activity;

    CarpoolRecommendCloseListener(CarpoolRecommendActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}

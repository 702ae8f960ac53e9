/*
 * Click handler that opens the square search screen scoped to the controller's current clip id,
 * wrapped in the instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.SquareSearchActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchClickListener implements View.OnClickListener {

    SearchClickListener(MainActivityController mainactivitycontroller) {
        controller = mainactivitycontroller;
    }

    @Override
    public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
        SquareSearchActivity.start(controller.activity, controller.pageParams.getClipId());
		NBSActionInstrumentation.onClickEventExit();
    }

    final MainActivityController controller;
}

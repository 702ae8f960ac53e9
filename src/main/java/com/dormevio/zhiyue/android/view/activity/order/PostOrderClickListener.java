/*
 * Handles the list screen's add click by opening OrderDetailEditActivity through startForEdit,
 * passing null and the flags true, true and 1.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the editor for a new shop; its RESULT_OK makes the list reload.
 */
@NBSInstrumented
class PostOrderClickListener implements View.OnClickListener {
    final OrderListActivity activity;

    PostOrderClickListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Enter and exit pair up around the click's work, so any new work belongs between them.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        OrderDetailEditActivity.startForEdit(activity.getActivity(), null, true, true, 1);
        NBSActionInstrumentation.onClickEventExit();
    }
}

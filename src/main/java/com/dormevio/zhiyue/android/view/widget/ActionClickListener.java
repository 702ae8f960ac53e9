/*
 * Click handler that calls the controller's actionCompleteListener when its view is clicked. The
 * call sits between instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ActionClickListener implements View.OnClickListener {
    final CommentInputController owner;

    ActionClickListener(CommentInputController controller) {
        owner = controller;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // With no listener set, the click does nothing beyond the instrumentation calls.
        if (owner.actionCompleteListener != null) {
            owner.actionCompleteListener.onActionComplete();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}

/*
 * Click handler that opens the controller's share panel through showSharePanel. The call sits
 * between instrumentation enter and exit calls, and it does the same as ToolbarClickListener.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SecondaryClickListener implements View.OnClickListener {
    final CommentInputController owner;

    SecondaryClickListener(CommentInputController controller) {
        owner = controller;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        owner.showSharePanel();
        NBSActionInstrumentation.onClickEventExit();
    }
}

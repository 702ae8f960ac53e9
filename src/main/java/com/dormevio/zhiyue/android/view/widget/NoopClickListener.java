/*
 * Click listener whose body holds only the instrumentation enter and exit calls. A click runs no
 * controller code, and the stored controller is never read.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NoopClickListener implements View.OnClickListener {
    final CommentInputController owner;

    NoopClickListener(CommentInputController controller) {
        owner = controller;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }
}

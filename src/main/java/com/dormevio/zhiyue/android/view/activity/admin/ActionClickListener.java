/*
 * Routes a click on the post screen to the activity's confirmExit, wrapping the call in the
 * NetworkBench click enter/exit pair so the instrumentation records it.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ActionClickListener implements View.OnClickListener {
    final PostArticleActivity activity;

    ActionClickListener(PostArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.confirmExit();
        NBSActionInstrumentation.onClickEventExit();
    }
}

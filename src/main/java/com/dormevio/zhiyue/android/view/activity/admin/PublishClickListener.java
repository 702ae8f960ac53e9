/*
 * Handles a tap on the publish button by opening the activity's phone dialog, and does nothing
 * else. Instrumentation enter and exit calls bracket the call.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PublishClickListener implements android.view.View.OnClickListener {

    final PostArticleActivity activity;

    PublishClickListener(PostArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.showPhoneDialog();
        NBSActionInstrumentation.onClickEventExit();
    }
}

/*
 * Dialog callback that starts PostaJobActivity for a result from the captured activity, passing
 * 10088 and 1. The click is recorded by the NBS enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.zhipin.PostaJobActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class PostJobClickListener implements CuttDialog.ClickListener {
    final Activity val$activity;

    PostJobClickListener(Activity activity) {
        this.val$activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        PostaJobActivity.startForResult(this.val$activity, 10088, 1);
        NBSActionInstrumentation.onClickEventExit();
    }
}

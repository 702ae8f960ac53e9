/*
 * Dialog callback that starts CreationResumeActivity for a result from the captured activity,
 * passing 10096. The NBS enter and exit calls bracket the start call.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.zhipin.seeker.CreationResumeActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ResumeCreateClickListener implements CuttDialog.ClickListener {
    final Activity val$activity;

    ResumeCreateClickListener(Activity activity) {
        this.val$activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The captured activity, not the dialog, is passed as the starting activity.
        CreationResumeActivity.startForResult(this.val$activity, 10096);
        NBSActionInstrumentation.onClickEventExit();
    }
}

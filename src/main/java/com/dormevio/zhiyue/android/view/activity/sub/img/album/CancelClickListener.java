/*
 * Ends the album screen with RESULT_CANCELED and no result Intent, so the caller's
 * onActivityResult receives null data. The click is wrapped in the monitoring agent's enter and
 * exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.album;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelClickListener implements View.OnClickListener{

    final ButtonBar owner;
    final Activity activity;

    CancelClickListener(ButtonBar owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.setResult(activity.RESULT_CANCELED);
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}

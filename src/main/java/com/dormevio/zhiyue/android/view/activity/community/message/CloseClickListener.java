/*
 * Finishes the activity when the close button that ClearDialogHandler wires is tapped, with the
 * body wrapped in NBS click instrumentation.
 */
package com.dormevio.zhiyue.android.view.activity.community.message;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseClickListener implements View.OnClickListener {

    final ClearDialogHandler owner;

    final Activity activity;

    CloseClickListener(ClearDialogHandler owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Finishing the activity is the whole close action. The handler is neither cleared nor
        // notified, and its listener is not called.
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }

}

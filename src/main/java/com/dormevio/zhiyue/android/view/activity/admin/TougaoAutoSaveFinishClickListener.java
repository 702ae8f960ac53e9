/*
 * Serves as the button listener of the message dialog shown by TougaoAutoSaveResponseCallback.
 * Pressing the button finishes the activity. The listener holds the callback rather than the
 * activity and reads callback.activity at click time.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TougaoAutoSaveFinishClickListener implements CuttDialog.ClickListener {
    final TougaoAutoSaveResponseCallback callback;

    TougaoAutoSaveFinishClickListener(TougaoAutoSaveResponseCallback tougaoAutoSaveResponseCallback) {
        this.callback = tougaoAutoSaveResponseCallback;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.callback.activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}

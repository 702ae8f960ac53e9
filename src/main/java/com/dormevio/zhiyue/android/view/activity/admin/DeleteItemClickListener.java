/*
 * Dialog click handler that starts a RemoveItemTask for a fixed item id. The task reaches the
 * activity's model, the item id and the callback through this listener, and reports the outcome to
 * that callback.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.task.ActionCallbacks;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DeleteItemClickListener implements CuttDialog.ClickListener {
    final TougaoPreviewActivity activity;
    final String itemId;
    final ActionCallbacks.ActionCallback callback;

    DeleteItemClickListener(TougaoPreviewActivity activity, String itemId, ActionCallbacks.ActionCallback callback) {
        this.activity = activity;
        this.itemId = itemId;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A new task is created on each click, because an AsyncTask instance can execute only
        // once.
        new RemoveItemTask(this).execute();
        NBSActionInstrumentation.onClickEventExit();
    }
}

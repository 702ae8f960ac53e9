/*
 * Click handler for the header "more" button. It shows the preview activity's more-action dialog,
 * reaching the activity through the ArticleLoadTask that created it.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShowShareDialogClickListener implements View.OnClickListener {
    final ArticleLoadTask task;

    ShowShareDialogClickListener(ArticleLoadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The dialog is read when the click happens. The task assigns the dialog before it
        // attaches this listener.
        task.activity.moreActionDialog.show();
        NBSActionInstrumentation.onClickEventExit();
    }
}

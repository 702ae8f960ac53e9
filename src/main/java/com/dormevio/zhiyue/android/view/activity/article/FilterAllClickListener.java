/*
 * Handles a click on the dialog's all button. It marks index -1 as selected, passes -1 and the
 * dialog to the builder's all listener, and then dismisses the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FilterAllClickListener implements View.OnClickListener {
    final CommentFilterDialog.Builder builder;
    final CommentFilterDialog dialog;

    FilterAllClickListener(CommentFilterDialog.Builder builder, CommentFilterDialog commentFilterDialog) {
        this.builder = builder;
        this.dialog = commentFilterDialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Selection is set before the listener runs, so getSelectedText inside the listener
        // already returns the all label.
        this.dialog.updateSelection(-1);
        this.builder.allListener.onClick(this.dialog, -1);
        this.dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}

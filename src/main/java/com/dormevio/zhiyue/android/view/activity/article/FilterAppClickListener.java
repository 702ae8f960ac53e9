/*
 * Handles a click on the dialog's app button. It marks index -2 as selected, passes -2 and the
 * dialog to the builder's app listener, and then dismisses the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FilterAppClickListener implements View.OnClickListener {
    final CommentFilterDialog.Builder builder;
    final CommentFilterDialog dialog;

    FilterAppClickListener(CommentFilterDialog.Builder builder, CommentFilterDialog commentFilterDialog) {
        this.builder = builder;
        this.dialog = commentFilterDialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Selection is set first so that the listener reads the app label. indexToType later turns
        // -2 into 1.
        this.dialog.updateSelection(-2);
        this.builder.appListener.onClick(this.dialog, -2);
        this.dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}

/*
 * Closes the post screen's current dialog on click; activity.dialog is read when the click
 * happens, so it dismisses whatever dialog the field holds then, not the one present at
 * construction.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissClickListener2 implements View.OnClickListener {
    final PostArticleActivity activity;

    DismissClickListener2(PostArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}

/*
 * Dialog button handler that reopens the link confirmation for the clipboard URL.
 * activity.clipboardUrl is read at click time, so a newer clipboard value replaces the one present
 * when the listener was built.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RetryLinkClickListener implements CuttDialog.ClickListener {
    final PostArticleActivity activity;

    RetryLinkClickListener(PostArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.showLinkConfirm(activity.clipboardUrl);
        NBSActionInstrumentation.onClickEventExit();
    }
}

/*
 * Submit click handler for the posting activity. It chooses a warning path by linkMode and then
 * reports the reprint in either case.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PostSubmitClickListener implements View.OnClickListener {
    final PostArticleActivity activity;

    PostSubmitClickListener(PostArticleActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (activity.linkMode) {
            // In link mode, a warning dialog appears whose confirm calls setNormalMode through
            // DialogConfirmClickListener. No cancel handler is passed.
            CuttDialog.showLinkWarnDialog(activity.getActivity(), new DialogConfirmClickListener(this), null);
        } else {
            activity.showLinkWarn();
        }
        // Runs immediately after either warning is shown, without waiting for the user's answer in
        // the dialog.
        activity.reportReprint();
        NBSActionInstrumentation.onClickEventExit();
    }
}

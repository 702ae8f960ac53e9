/*
 * Handles the anonymous choice in the anonymity dialog: it turns the switch on, makes sure a draft
 * object exists, then closes the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AnonymousOptionListener implements View.OnClickListener {
    final PostArticleActivity activity;

    AnonymousOptionListener(PostArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.anonymitySwitch.setState(true);
        // The draft is created lazily, so later code that reads activity.draft after this choice
        // finds an object rather than null.
        if (activity.draft == null) {
            activity.draft = new TougaoDraft();
        }
        activity.anonymityDialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}

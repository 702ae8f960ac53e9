/*
 * Handles the real-name choice in the anonymity dialog: it turns the switch off, sets the draft's
 * anonymity value to the empty string and closes the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RealNameOptionListener implements View.OnClickListener {
    final PostArticleActivity activity;

    RealNameOptionListener(PostArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.anonymitySwitch.setState(false);
        // Unlike the anonymous choice, no draft is created here, so activity.draft must already be
        // non-null.
        activity.draft.setIsAnonymity("");
        activity.anonymityDialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}

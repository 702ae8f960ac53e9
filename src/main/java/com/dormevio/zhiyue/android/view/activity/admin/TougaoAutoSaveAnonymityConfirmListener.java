/*
 * Handles the confirm button of the anonymity dialog. It turns the given switch on, makes sure
 * activity.draft exists, then dismisses activity.anonymityDialog. It does not write an anonymity
 * value itself.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.view.widget.SwitchButton;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TougaoAutoSaveAnonymityConfirmListener implements View.OnClickListener {
    final SwitchButton switchButton;
    final TougaoAutoSaveActivity activity;

    TougaoAutoSaveAnonymityConfirmListener(TougaoAutoSaveActivity tougaoAutoSaveActivity, SwitchButton switchButton) {
        this.activity = tougaoAutoSaveActivity;
        this.switchButton = switchButton;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.switchButton.setChecked(true);
        // An empty draft is created when none exists, so activity.draft is non-null once the
        // dialog has closed.
        if (this.activity.draft == null) {
            this.activity.draft = new TougaoDraft();
        }
        this.activity.anonymityDialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}

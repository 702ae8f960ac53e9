/*
 * Handles the cancel button of the anonymity dialog. It turns the given switch off, sets the
 * draft's anonymity value to empty and dismisses activity.anonymityDialog. The NBS enter and exit
 * calls bracket the handler so the click is recorded as one action.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.SwitchButton;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TougaoAutoSaveAnonymityCancelListener implements View.OnClickListener {
    final SwitchButton switchButton;
    final TougaoAutoSaveActivity activity;

    TougaoAutoSaveAnonymityCancelListener(TougaoAutoSaveActivity tougaoAutoSaveActivity, SwitchButton switchButton) {
        this.activity = tougaoAutoSaveActivity;
        this.switchButton = switchButton;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.switchButton.setChecked(false);
        // No null check is made here, so activity.draft must already exist when the dialog is
        // cancelled.
        this.activity.draft.setIsAnonymity("");
        this.activity.anonymityDialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}

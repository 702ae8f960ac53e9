/*
 * Handles a tap on the sure button wired by ClearDialogHandler by opening a cancelable
 * confirmation dialog. The dialog's OK click goes to a ConfirmClickListener, which reaches back
 * through this listener's owner to the handler's ClearListener.
 */
package com.dormevio.zhiyue.android.view.activity.community.message;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClearClickListener implements View.OnClickListener {

    final ClearDialogHandler owner;

    final Activity activity;

    ClearClickListener(ClearDialogHandler owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The system inflater and the string resources come from the stored activity. This object
        // is handed to ConfirmClickListener so that a later confirm can still reach
        // owner.listener.
        CuttDialog.showCancelableDialog(activity, (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE), activity.getString(R.string.alert_dialog_clear), "", activity.getString(R.string.btn_ok), true, new ConfirmClickListener(this));
        NBSActionInstrumentation.onClickEventExit();
    }

}

/*
 * Shows an explanatory dialog when the exposure hint is tapped. It reuses the controller's
 * loadingDialog, creating it once with the dialog style, and inflates a fresh content view on each
 * tap. It wires that view's button to ExposeHintDismissListener and shows the dialog so that a
 * touch outside cancels it.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ExposeHintClickListener implements android.view.View.OnClickListener {
    ExposeHintClickListener(CorporateHomeController controller) {
        this.controller = controller;
    }

    final CorporateHomeController controller;

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The dialog is created only once and kept on the controller, so the dismiss listener and
        // later taps all act on the same instance.
        if (controller.loadingDialog == null)
            controller.loadingDialog = new Dialog(controller.activity, R.style.dialog);
        View root = LayoutInflater.from(controller.activity).inflate(R.layout.dialog_exporse_meaning, null);
        Button bt_knew = (Button) root.findViewById(R.id.bt_knew);
        bt_knew.setOnClickListener(new ExposeHintDismissListener(this));
        // Alpha 0 makes the inflated root's own background fully transparent.
        root.getBackground().setAlpha(0);
        controller.loadingDialog.setContentView(root);
        controller.loadingDialog.setCanceledOnTouchOutside(true);
        controller.loadingDialog.show();
        NBSActionInstrumentation.onClickEventExit();
    }
}

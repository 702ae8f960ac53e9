/*
 * Click handler on the order detail screen that hides the keyboard and asks the user to confirm a
 * refund in a cancelable dialog. The dialog's RefundConfirmClickListener sends the actual request.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RefundClickListener implements View.OnClickListener {
    final OrderPlacedDetailActivity activity;

    RefundClickListener(OrderPlacedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        KeyboardUtils2.hideSoftInput(activity.applyButton);
        // The confirm listener receives this object, so it can reach the activity later through
        // its parent field.
        CuttDialog.showCancelableDialog(activity, activity.getLayoutInflater(),
                activity.getString(R.string.order_dialog_refund_text), "",
                activity.getString(R.string.btn_ok), true,
                new RefundConfirmClickListener(this));
        NBSActionInstrumentation.onClickEventExit();
    }
}

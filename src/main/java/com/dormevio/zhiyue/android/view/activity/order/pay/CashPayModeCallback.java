/*
 * Completes the cash payment toggle request started by CashPayModeClickListener. While the request
 * runs, the header spinner shows and the cash row is unclickable, so a second toggle can't be sent
 * before the first one gets a reply. Both are restored when the result arrives. Only a result with
 * code 0 flips cashPayEnable, syncs the first checkbox and sets modified. Every other outcome
 * leaves the state unchanged and shows a failure toast.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;
import android.widget.CheckBox;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class CashPayModeCallback implements AsyncQueryTask.ActionCallback {
    final CashPayModeClickListener clickListener;
    CashPayModeCallback(CashPayModeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBegin() {
        clickListener.activity.findViewById(R.id.header_progress).setVisibility(
          View.VISIBLE);
        clickListener.activity.findViewById(R.id.lay_pay_cash).setClickable(false);
    }

    @Override
    public void handle(Exception ex, Object r, int status) {
        onCashModeResult(ex, (ActionMessage) r, status);
    }
    public void onCashModeResult(Exception ex, ActionMessage msg, int status) {
        clickListener.activity.findViewById(R.id.header_progress).setVisibility(
                View.GONE);
        clickListener.activity.findViewById(R.id.lay_pay_cash).setClickable(true);
        if (ex != null) {
            String prompt = clickListener.activity.getString(R.string.action_fail)
                    + ex.getMessage();
            clickListener.activity.showToast(prompt);
        } else {
            if (msg == null) {
                clickListener.activity.showToast(clickListener.activity.getString(R.string.action_fail));
            } else if (msg.getCode() != 0) {
                String prompt = clickListener.activity.getString(R.string.action_fail)
                        + msg.getMessage();
                clickListener.activity.showToast(prompt);
            } else {
                // The request asked for the opposite of the current flag, so success is recorded
                // by inverting it. For example, false becomes true and the checkbox turns checked.
                clickListener.activity.cashPayEnable = !clickListener.activity.cashPayEnable;
                ((CheckBox) clickListener.activity.findViewById(R.id.check_select_1))
                        .setChecked(clickListener.activity.cashPayEnable);
                clickListener.activity.modified = true;
                clickListener.activity.showToast(R.string.pay_mode_set_success);
            }
        }
    }
}

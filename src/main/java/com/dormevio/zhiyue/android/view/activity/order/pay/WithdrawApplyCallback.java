/*
 * Handles the result of a password-checked withdrawal request on the withdraw apply screen. It
 * hides the progress indicator and re-enables the check button first, then sorts the response in
 * order: exception, missing meta, code 5, any code other than 0, and finally success, which shows
 * a dialog with the amount and closes the screen when that dialog is confirmed.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

class WithdrawApplyCallback implements AsyncQueryTask.ActionCallback<AccountInfoMeta> {

    final WithdrawPasswordCheckClickListener parent;

    WithdrawApplyCallback(WithdrawPasswordCheckClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onBegin() {
        parent.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception exception, AccountInfoMeta acountInfo,
                       int userId) {
        parent.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        parent.activity.findViewById(R.id.btn_check).setEnabled(true);

        if (exception != null) {
            parent.activity.notice(parent.activity.getString(R.string.action_fail) + ":" + exception.getMessage());
            return;
        }
        if (acountInfo == null) {
            parent.activity.notice(parent.activity.getString(R.string.action_fail));
            return;
        }
        // Code "5" shows the inline error_msg view instead of a notice;
        // WithdrawPasswordCheckClickListener hides it again on the next try.
        if (StringUtils.equals(acountInfo.getCode(), "5")) {
            parent.activity.findViewById(R.id.error_msg).setVisibility(View.VISIBLE);
            return;
        }
        if (!StringUtils.equals(acountInfo.getCode(), "0")) {
            parent.activity.notice(parent.activity.getString(R.string.action_fail) + ":" + acountInfo.getMessage());
            return;
        }

        // Removing the click listener stops a second withdrawal from being sent after a success,
        // even though the button was just re-enabled.
        parent.activity.findViewById(R.id.btn_check).setOnClickListener(null);
        // The amount is printed with Float.toString, so 20 appears as 20.0 between the two success
        // strings.
        CuttDialog.showTextOnlyDialog(parent.activity.getActivity(), parent.activity.getLayoutInflater(), parent.activity.getString(R.string.pay_send_ask_success_1) + Float.toString(parent.activity.amount) + parent.activity.getString(R.string.pay_send_ask_success_2),
                "", parent.activity.getString(R.string.region_confirm_btn), false, false, new WithdrawSuccessDialogListener(this));

    }
}

/*
 * Reports the outcome of a make-up sign-in request to the sign-in history screen, where all state
 * changes go through the screen reached via the confirm and tap listeners. A toast announces the
 * start. On failure a toast shows the exception message, the server message or a generic failure
 * text. On success it shows the server message or a default success text and adds one to the
 * screen's total sign-in day count. It then returns that count to the caller as SIGN_ALL_DAYS with
 * RESULT_OK and reloads the records.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class RemedySignCallback implements AsyncQueryTask.ActionCallback {
    final RemedyConfirmClickListener confirmListener;

    RemedySignCallback(RemedyConfirmClickListener remedyConfirmClickListener) {
        this.confirmListener = remedyConfirmClickListener;
    }

    @Override
    public void onBegin() {
        this.confirmListener.clickListener.historyItem.activity.showToast(this.confirmListener.clickListener.historyItem.activity.getString(R.string.noice_remedy_signin));
    }

    @Override
    public void handle(Exception e, Object res, int tag) {
        onSignResult(e, (VoUserSign) res, tag);
    }

    public void onSignResult(Exception e, VoUserSign voUserSign, int tag) {
        // Failure means an exception, no body, or a code other than 0.
        if (e != null || voUserSign == null || voUserSign.getCode() != 0) {
            String message;
            // An exception takes priority over any body, and its message is appended to the
            // generic failure text.
            if (e != null) {
                this.confirmListener.clickListener.historyItem.activity.showToast(this.confirmListener.clickListener.historyItem.activity.getString(R.string.noice_remedy_signin_fail) + e.getMessage());
            } else if (voUserSign != null) {
                if (StringUtils.isNotBlank(voUserSign.getMessage())) {
                    message = voUserSign.getMessage();
                } else {
                    message = this.confirmListener.clickListener.historyItem.activity.getString(R.string.noice_remedy_signin_fail);
                }
                this.confirmListener.clickListener.historyItem.activity.showToast(message);
            }
        } else {
            if (StringUtils.isNotBlank(voUserSign.getMessage())) {
                this.confirmListener.clickListener.historyItem.activity.showToast(voUserSign.getMessage());
            } else {
                this.confirmListener.clickListener.historyItem.activity.showToast(this.confirmListener.clickListener.historyItem.activity.getString(R.string.text_success_replenish_signin));
            }
            VipSigninHistoryctivity vipSigninHistoryctivity = this.confirmListener.clickListener.historyItem.activity;
            // Adds one day to the screen's total, so 12 becomes 13 and the count passed back
            // includes the day just made up.
            vipSigninHistoryctivity.signAllDays = Integer.valueOf(vipSigninHistoryctivity.signAllDays.intValue() + 1);
            Intent intent = new Intent();
            intent.putExtra("SIGN_ALL_DAYS", this.confirmListener.clickListener.historyItem.activity.signAllDays);
            // The result is set without finishing the screen, so the caller receives the updated
            // count whenever the screen later closes.
            this.confirmListener.clickListener.historyItem.activity.setResult(Activity.RESULT_OK, intent);
            // Reloads the records so the list reflects the server state after the make-up.
            this.confirmListener.clickListener.historyItem.activity.reloadRecords();
        }
    }
}

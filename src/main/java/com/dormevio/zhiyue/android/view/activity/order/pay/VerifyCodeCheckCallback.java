/*
 * Handles the withdrawal response for the cash verification screen. It re-enables the save button,
 * then on success returns the AccountInfoMeta to the caller as an extra in a RESULT_OK intent, and
 * on failure shows a text-only dialog with the failure text plus the exception message when there
 * was an exception.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

class VerifyCodeCheckCallback implements AsyncQueryTask.ActionCallback<AccountInfoMeta> {

    final SubmitVerifyCodeClickListener parent;

    VerifyCodeCheckCallback(SubmitVerifyCodeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception exception, AccountInfoMeta acountInfo,
                       int userId) {
        // Re-enabled before any branch so the user can retry after every outcome.
        parent.activity.findViewById(R.id.btn_save).setClickable(true);
        if (exception == null && acountInfo != null) {
            Intent data = new Intent();
            data.putExtra("accountinfo_meta", acountInfo);
            // setResult runs before the activity is finished so the intent is in place under the
            // accountinfo_meta key when it closes.
            parent.activity.setResult(Activity.RESULT_OK, data);
            parent.activity.finishWithoutResult();
        } else if (exception != null) {
            CuttDialog.showTextOnlyDialog(parent.activity,
                    parent.activity.getLayoutInflater(), parent.activity
                            .getString(R.string.action_fail)
                            + ":" + exception.getMessage(),
                    "", parent.activity.getString(R.string.btn_ok), false,
                    false, null);
        } else if (acountInfo == null) {
            // Reached only when there was no exception and no AccountInfoMeta, so the dialog has
            // no detail to add.
            CuttDialog.showTextOnlyDialog(parent.activity,
                    parent.activity.getLayoutInflater(), parent.activity
                            .getString(R.string.action_fail), "", parent
                            .activity.getString(R.string.btn_ok), false, false,
                    null);
        }
    }
}

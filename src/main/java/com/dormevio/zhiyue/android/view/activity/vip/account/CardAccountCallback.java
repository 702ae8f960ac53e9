/*
 * Drives MyCardActivity's account load as an AsyncQueryTask action. onBegin shows the loading
 * indicator. handle casts the result to AccountInfoMeta and routes it to showResult, which either
 * shows the account or shows an error message.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask.ActionCallback;

class CardAccountCallback implements ActionCallback {
    final MyCardActivity activity;

    CardAccountCallback(MyCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception error, Object obj, int totalScore) {
        // The cast expects the task to deliver an AccountInfoMeta or null. totalScore is passed
        // through, but showResult does not read it.
        showResult(error, (AccountInfoMeta) obj, totalScore);
    }

    @Override
    public void onBegin() {
        activity.showLoading(R.string.loading);
    }

    public void showResult(Exception error, AccountInfoMeta result, int totalScore) {
        boolean isSucc = false;
        // Success needs no error, a non-null result and a code of exactly "0". Any other code,
        // such as "1", takes the error path.
        if (error == null && result != null) {
            if (StringUtils.equals(result.getCode(), "0")) {
                isSucc = true;
            }
        }

        if (isSucc) {
            activity.showAccount(result);
        } else {
            // The load-failed text is followed by the exception message when there is an error,
            // then by the server message when there is a result.
            activity.showErrorMessage(activity.getString(R.string.load_data_failed)
                    + (error != null ? error.getMessage() : "")
                    + (result != null ? result.getMessage() : ""));
        }
    }
}

package com.dormevio.zhiyue.android.view.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.api.model.meta.CallByPrivacyBean;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * While the call is set up the button waits with a spinner; once the line is ready the dialer
 * opens on the number and the dialog closes.
 */
class CallTaskCallback implements AsyncQueryTask.ActionCallback<CallByPrivacyBean> {

    final CallDialog dialog;
    final TextView button;
    final ProgressBar progressBar;

    CallTaskCallback(CallDialog dialog, TextView button, ProgressBar progressBar) {
        this.dialog = dialog;
        this.button = button;
        this.progressBar = progressBar;
    }

    @Override
    public void onBegin() {
        button.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception e, CallByPrivacyBean result, int count) {
        button.setEnabled(true);
        progressBar.setVisibility(View.GONE);
        if (dialog.getActivity() == null) {
            return;
        }
        if (e != null || result == null) {
            ToastUtils.showError(dialog.getActivity(), e);
            return;
        }
        CallHelper.call(dialog.zhiyueModel, dialog.getActivity(), dialog.phoneNum);
        dialog.dismiss();
    }
}

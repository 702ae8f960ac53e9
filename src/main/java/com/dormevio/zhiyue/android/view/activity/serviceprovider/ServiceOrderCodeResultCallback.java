/*
 * Shows the outcome of a service-code verification on ServiceOrderCodeResultActivity. onBegin
 * shows the header spinner. showResult makes knowButton clickable and sets resultSet, along with
 * the visibility and text of usedText, errorButton, successText and knowButton. Code 0 gives the
 * success layout with resultSet true. Any other code, or a null reply, gives the error layout with
 * resultSet false and relabels knowButton to try again.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class ServiceOrderCodeResultCallback implements AsyncQueryTask.ActionCallback {
    final ServiceOrderCodeResultActivity activity;

    ServiceOrderCodeResultCallback(ServiceOrderCodeResultActivity serviceOrderCodeResultActivity) {
        this.activity = serviceOrderCodeResultActivity;
    }

    @Override
    public void handle(Exception error, Object data, int taskId) {
        showResult(error, (ActionMessage) data, taskId);
    }

    @Override
    public void onBegin() {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    /**
     * error and taskId are not read; the outcome depends only on the reply and its code.
     */
    public void showResult(Exception error, ActionMessage actionMessage, int taskId) {
        // knowButton is re-enabled before any branch runs, whatever the outcome turns out to be.
        this.activity.knowButton.setClickable(true);
        // The spinner shown in onBegin is hidden on every path.
        this.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (actionMessage != null) {
            switch (actionMessage.getCode()) {
                case 0:
                    // Only this branch sets resultSet to true; every other path sets it to false.
                    this.activity.resultSet = true;
                    // INVISIBLE, so the text keeps its layout space.
                    this.activity.usedText.setVisibility(View.INVISIBLE);
                    this.activity.errorButton.setVisibility(View.INVISIBLE);
                    this.activity.successText.setVisibility(View.VISIBLE);
                    this.activity.successText.setText(R.string.service_qr_success);
                    this.activity.knowButton.setText(R.string.i_know);
                    return;
                default:
                    if (actionMessage.getCode() == 0) {
                        this.activity.resultSet = false;
                        this.activity.usedText.setVisibility(View.VISIBLE);
                        this.activity.usedText.setText(R.string.service_code_used);
                        this.activity.successText.setVisibility(View.INVISIBLE);
                        this.activity.errorButton.setVisibility(View.VISIBLE);
                        this.activity.knowButton.setText(R.string.i_know);
                        return;
                    }
                    // A non-zero code produces the same error layout as the null-reply path below.
                    this.activity.resultSet = false;
                    this.activity.usedText.setVisibility(View.INVISIBLE);
                    this.activity.errorButton.setVisibility(View.INVISIBLE);
                    this.activity.successText.setVisibility(View.VISIBLE);
                    this.activity.successText.setText(R.string.service_qr_error);
                    this.activity.knowButton.setText(R.string.service_qr_again);
                    return;
            }
        }
        // Reached only when the reply is null, because every branch of the switch returns.
        this.activity.resultSet = false;
        this.activity.usedText.setVisibility(View.INVISIBLE);
        this.activity.errorButton.setVisibility(View.INVISIBLE);
        this.activity.successText.setVisibility(View.VISIBLE);
        this.activity.successText.setText(R.string.service_qr_error);
        this.activity.knowButton.setText(R.string.service_qr_again);
    }
}

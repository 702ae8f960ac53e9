/*
 * Turns the result of an apply submission into user feedback. On a zero code it hides the soft
 * keyboard for the given root layout, shows a success toast and dismisses the controller's apply
 * dialog if one exists. On a nonzero code it shows the server's message and data. A null result
 * produces no feedback at all.
 */
package com.dormevio.zhiyue.android.view.activity.localservice;

import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.DeleteServiceResult;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class ApplySubmitResultCallback implements AsyncQueryTask.ActionCallback {
    final LocalServiceController controller;
    final RelativeLayout rootLayout;

    ApplySubmitResultCallback(LocalServiceController localServiceController, RelativeLayout relativeLayout) {
        this.controller = localServiceController;
        this.rootLayout = relativeLayout;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception exc, Object obj, int i) {
        showSubmitResult(exc, (DeleteServiceResult) obj, i);
    }

    public void showSubmitResult(Exception exc, DeleteServiceResult deleteServiceResult, int i) {
        // Only the result object decides the branch, and code 0 counts as success; the exception
        // and the int passed to handle are not used.
        if (deleteServiceResult != null && deleteServiceResult.getCode() == 0) {
            InputMethodManager inputMethodManager = (InputMethodManager) ZhiyueApplication.getInstance().getDownloadManager().getSystemService("input_method");
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(this.rootLayout.getWindowToken(), 0);
            }
            Toast.makeText(this.controller.context, "提交成功", Toast.LENGTH_SHORT).show();
            if (this.controller.applyDialog != null) {
                this.controller.applyDialog.dismiss();
            }
        } else if (deleteServiceResult != null && deleteServiceResult.getCode() != 0) {
            // Message and data are joined with a colon, so a message "busy" and data "retry" show
            // as "busy:retry".
            Toast.makeText(this.controller.context, deleteServiceResult.getMessage() + ":" + deleteServiceResult.getData(), Toast.LENGTH_SHORT).show();
        }
    }
}

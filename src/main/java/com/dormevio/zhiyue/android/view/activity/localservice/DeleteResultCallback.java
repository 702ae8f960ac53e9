/*
 * Reports a send outcome as a short toast: a zero code shows a fixed success text, any other code
 * shows the server's message, and a null result shows nothing. The exception passed to handle is
 * not consulted.
 */
package com.dormevio.zhiyue.android.view.activity.localservice;

import android.widget.Toast;

import com.dormevio.zhiyue.android.api.model.meta.DeleteServiceResult;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class DeleteResultCallback implements AsyncQueryTask.ActionCallback {
    final LocalServiceController controller;

    DeleteResultCallback(LocalServiceController localServiceController) {
        this.controller = localServiceController;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception exc, Object obj, int i) {
        showResult(exc, (DeleteServiceResult) obj, i);
    }

    public void showResult(Exception exc, DeleteServiceResult deleteServiceResult, int i) {
        if (deleteServiceResult != null && deleteServiceResult.getCode() == 0) {
            Toast.makeText(this.controller.context, "发送成功", Toast.LENGTH_SHORT).show();
        } else if (deleteServiceResult != null && deleteServiceResult.getCode() != 0) {
            // Concatenating with an empty string turns a null message into the text "null" rather
            // than passing null to the toast.
            Toast.makeText(this.controller.context, "" + deleteServiceResult.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Callback for the clear-message query that does nothing when the task begins. When the task
 * finishes with a result whose code is non-zero, it toasts the result's message over the
 * controller's activity.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.widget.Toast;

import com.dormevio.zhiyue.android.api.model.meta.ClearMsgResult;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class ClearMsgCallback implements AsyncQueryTask.ActionCallback<ClearMsgResult> {
        final ChattingTaskListActivityController controller;

        ClearMsgCallback(ChattingTaskListActivityController controller) {
            this.controller = controller;
        }

        @Override
        public void onBegin() {
        }

        @Override
        public void handle(Exception ex, ClearMsgResult result, int taksId) {
            showClearError(ex, result, taksId);
        }

        public void showClearError(Exception ex, ClearMsgResult result, int taksId) {
            // A null result or an exception alone shows nothing, and code 0 counts as success.
            // Appending "" turns a null message into the text "null".
            if (result != null && result.getCode() != 0) {
                Toast.makeText(this.controller.getActivity(), result.getMessage() + "", Toast.LENGTH_SHORT).show();
            }
        }
    }

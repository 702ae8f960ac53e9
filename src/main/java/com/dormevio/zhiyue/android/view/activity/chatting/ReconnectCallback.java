/*
 * Callback for the IM token refresh started by the reconnect button, which shows the header
 * progress view when the task begins and hides it when the result arrives. An exception shows the
 * action-failed text followed by the exception's message. A null result or a non-zero code shows
 * the action-failed text alone. Only a zero result with a non-blank message hides the reconnect
 * bar and rebuilds the conversation list.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class ReconnectCallback implements AsyncQueryTask.ActionCallback<VoActionResult> {
        final ReconnectClickListener listener;

        ReconnectCallback(ReconnectClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onBegin() {
            this.listener.controller.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        }

        @Override
        public void handle(Exception ex, VoActionResult voActionResult, int taskId) {
            handleReconnectResult(ex, voActionResult, taskId);
        }

        public void handleReconnectResult(Exception ex, VoActionResult voActionResult, int i) {
            // The progress view is hidden before branching, so every outcome clears it.
            this.listener.controller.findViewById(R.id.header_progress).setVisibility(View.GONE);
            if (ex != null) {
                this.listener.controller.showMessage(this.listener.controller.getString(R.string.action_fail) + ex.getMessage());
            } else if (voActionResult == null || voActionResult.getResult() != 0) {
                this.listener.controller.showMessage(this.listener.controller.getString(R.string.action_fail));
            } else {
                // A zero result with a blank message shows nothing and leaves the reconnect bar in
                // place.
                if (ex == null && voActionResult.getResult() == 0 && StringUtils.isNotBlank(voActionResult.getMessage())) {
                    this.listener.controller.findViewById(R.id.lay_reconnect).setVisibility(View.GONE);
                    this.listener.controller.setupConversationList();
                }
            }
        }
    }

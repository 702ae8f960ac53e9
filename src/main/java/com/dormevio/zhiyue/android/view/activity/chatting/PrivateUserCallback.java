/*
 * Callback for the user load in GroupChatRunnable. It opens a private chat with the target id,
 * titled with the user's name, or with "消息" (message) when loading failed or returned no user. It
 * then records a chat-entry event with source "sysPush" and the push extra.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.task.UserLoadTask;

class PrivateUserCallback implements UserLoadTask.UserLoadCallback {
        final GroupChatRunnable runnable;

        PrivateUserCallback(GroupChatRunnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public void onBeginLoad() {
        }

        @Override
        public void handle(Exception ex, User user) {
            if (ex == null && user != null) {
                ChattingLauncher.startPrivateChatting(this.runnable.controller.getActivity(), user.getName(), this.runnable.targetId);
            } else {
                ChattingLauncher.startPrivateChatting(this.runnable.controller.getActivity(), "消息", this.runnable.targetId);
            }
            // Tracking runs in both branches, including when the user failed to load.
            Analytics.trackChatEntry(this.runnable.targetId, "sysPush", null, this.runnable.pushExtra);
        }
    }

/*
 * Callback for the group metadata load started by GroupChatRunnable. It opens the group chat for
 * the runnable's target id, titled with the group's name. When no meta arrives, the chat still
 * opens under the fixed title "群聊" (group chat). onBegin and the action-message handler do
 * nothing.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.utils.im.RongCloudWrapper;
import com.dormevio.zhiyue.android.view.task.MpActionTasks;

class GroupMetaCallback extends MpActionTasks.GroupCallback {
        final GroupChatRunnable runnable;

        GroupMetaCallback(GroupChatRunnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public void onBegin() {
        }

        @Override
        public void handle(Exception ex, ActionMessage message) {
        }

        @Override
        public void handle(Exception ex, GroupMeta groupMeta) {
            // The exception is not checked; only a null meta selects the fallback title.
            if (groupMeta != null) {
                RongCloudWrapper.startGroupChatting(this.runnable.controller.getActivity(), this.runnable.targetId, groupMeta.getName());
            } else {
                RongCloudWrapper.startGroupChatting(this.runnable.controller.getActivity(), this.runnable.targetId, "群聊");
            }
        }
    }

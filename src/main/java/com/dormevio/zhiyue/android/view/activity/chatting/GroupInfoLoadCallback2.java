/*
 * Finishes the group branch of ChatSettingsClickListener. While the group loads, it shows the
 * header progress view. When the GroupMeta arrives, it opens the chat settings screen if visible
 * is 1, or the group info screen otherwise, and then hides the progress view.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.MpActionTasks;

class GroupInfoLoadCallback2 extends MpActionTasks.GroupCallback {
    final ChatSettingsClickListener parentListener;

    GroupInfoLoadCallback2(ChatSettingsClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onBegin() {
        parentListener.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception error, ActionMessage actionMessage) {
        // This action-message variant only defers to the base class; it does not touch the
        // progress view, which only the GroupMeta variant hides.
        super.handle(error, actionMessage);
    }

    @Override
    public void handle(Exception error, GroupMeta item) {
        if (item != null) {
            int visible = item.getVisible();
            if (visible == 1) {
                ChattingSettingRongCloundActivity.start(parentListener.activity.getActivity(), parentListener.activity.targetId,
                        parentListener.title, parentListener.activity.conversationType.getValue(), 1);
            } else {
                GroupInfoIntents.start(parentListener.activity.getActivity(), item, 2);
            }
        } else {
            // A null group, with or without an error, shows the load-failure toast instead of
            // navigating.
            ToastUtils.showStringRes(parentListener.activity.getActivity(), R.string.group_info_fail);
        }
        // The progress view is hidden on every path through this method, after any navigation has
        // started.
        parentListener.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
    }
}

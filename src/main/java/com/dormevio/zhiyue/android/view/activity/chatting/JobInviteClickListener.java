/*
 * Reports the outcome of a request to join a group as toasts. onBegin names the group being
 * applied to, and handle picks one text from the outcome.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.MpActionTasks;

/**
 * Outcome of applying to join a group: the server's message, or a plain one.
 */
class JobInviteClickListener implements MpActionTasks.TaskCallback {
    final DiscoverGroupNewActivity activity;
    final GroupMeta group;

    JobInviteClickListener(DiscoverGroupNewActivity activity, GroupMeta group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public void onBegin() {
        ToastUtils.showToast(activity, "正在申请加入" + group.getName());
    }

    @Override
    public void handle(Exception e, ActionMessage actionMessage) {
        // An exception or a missing response counts as failure.
        if (e != null || actionMessage == null) {
            ToastUtils.showToast(activity, "申请失败");
        } else if (StringUtils.isNotBlank(actionMessage.getMessage())) {
            ToastUtils.showToast(activity, actionMessage.getMessage());
        } else {
            // Without a message the code decides: 0 shows the request as sent, any other value as
            // failed.
            ToastUtils.showToast(activity, actionMessage.getCode() == 0 ? "申请已发送" : "申请失败");
        }
    }
}

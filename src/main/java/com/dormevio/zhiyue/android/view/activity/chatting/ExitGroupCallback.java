/*
 * Finishes a leave-group request. It re-enables the exit button, builds toast text from the server
 * reply or the exception, and closes the settings screen with a result code whatever the outcome.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.MpActionTasks;

class ExitGroupCallback implements MpActionTasks.TaskCallback {
    final ExitGroupClickListener parent;

    ExitGroupCallback(ExitGroupClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void handle(Exception ex, ActionMessage msg) {
        parent.activity.findViewById(R.id.b_cs_exit_group).setEnabled(true);
        String result = parent.activity.getActivity().getString(R.string.group_exit_fail);
        // A reply with code 0 means success and also calls GroupInfoActivity.onGroupExited. Any
        // other code appends the server message after the fail text and a colon. With no reply,
        // the exception's message is appended if an exception is present.
        if (msg != null) {
            if (msg.getCode() == 0) {
                result = parent.activity.getActivity().getString(R.string.group_exit_success);
                GroupInfoActivity.onGroupExited((ZhiyueApplication) parent.activity.getApplication(), parent.activity.mTargetId);
            } else if (msg.getMessage() != null) {
                result = result + ":" + msg.getMessage();
            }
        } else {
            if (ex != null) {
                result = result + ":" + ex.getMessage();
            }
        }

        ToastUtils.showText(parent.activity.getActivity(), result);
        parent.activity.setResult(ChattingSettingRongCloundActivity.defaultLimit);
        parent.activity.finish();
    }
}

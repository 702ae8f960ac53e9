/*
 * Opens the chat settings for the current conversation. A group conversation first loads its group
 * record through MpActionTasks, and GroupInfoLoadCallback2 then chooses the next screen from that
 * record. Any other conversation type opens ChattingSettingRongCloundActivity directly with the
 * activity's target id, the stored title and the conversation type's value.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.MpActionTasks;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.rong.imlib.model.Conversation;

@NBSInstrumented
class ChatSettingsClickListener implements View.OnClickListener {
    final ChattingRongCloundActivity activity;
    final String title;

    ChatSettingsClickListener(ChattingRongCloundActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void onClick(View arg0) {
        NBSActionInstrumentation.onClickEventEnter(arg0, this);
        // Groups need the server round trip because the callback picks between the settings screen
        // and the group info screen using the loaded group's visible flag.
        if (activity.conversationType == Conversation.ConversationType.GROUP) {
            MpActionTasks actionTasks = new MpActionTasks(
                    ((ZhiyueApplication) activity.getApplication()).getModel());
            actionTasks.loadGroup(activity.targetId, new GroupInfoLoadCallback2(this));
        } else {
            ChattingSettingRongCloundActivity.start(activity.getActivity(), activity.targetId,
                    title, activity.conversationType.getValue(), 1);
        }
        // The exit call must stay after both branches so the enter and exit instrumentation calls
        // stay paired.
        NBSActionInstrumentation.onClickEventExit();
    }
}

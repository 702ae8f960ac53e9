/*
 * Handles the private-chat button of one expert row. It records the click, then opens a private
 * chat with that expert only if the user is logged in.
 */
package com.dormevio.zhiyue.android.view.adapter;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.ExpertsMetaMainImp;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PrivateChatClickListener implements View.OnClickListener {
    final ExpertsAdapter adapter;
    final  ExpertsMetaMainImp expert;

    PrivateChatClickListener(ExpertsAdapter adapter, ExpertsMetaMainImp expert) {
        this.adapter = adapter;
        this.expert = expert;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The click is logged before the login check, so clicks by anonymous users are recorded
        // too; the expert's user id is passed as the data type.
        adapter.recordExpertClick(ActionLogger.ClickEvent.MESSAGE,expert.getUserId());
        if(adapter.checkLoggedIn())
        {
            ChattingLauncher.startPrivateChatting(v.getContext(),expert.getName(),expert.getUserId());
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}

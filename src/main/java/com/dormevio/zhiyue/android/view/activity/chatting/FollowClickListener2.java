/*
 * Click handler for the follow button in the chat's follow prompt. It reaches the activity through
 * the ChattingUserInfoCallback that created it and calls loadMpInfo with the conversation's target
 * id.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FollowClickListener2 implements View.OnClickListener {
    final ChattingUserInfoCallback handler;

    FollowClickListener2(ChattingUserInfoCallback handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        handler.activity.loadMpInfo(handler.activity.targetId);
        NBSActionInstrumentation.onClickEventExit();
    }
}

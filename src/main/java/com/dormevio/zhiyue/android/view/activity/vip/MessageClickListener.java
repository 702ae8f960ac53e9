/*
 * Handles a tap on the message button of another user's profile header. An anonymous user is sent
 * to the login screen for a result, with request code 2. Anyone else opens a private chat using
 * the header's user name and id. The click is wrapped in the instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Message: a private chat with the profile's user (login first).
 */
@NBSInstrumented
class MessageClickListener implements View.OnClickListener {

    final OtherUserInfoHeaderView header;

    MessageClickListener(OtherUserInfoHeaderView header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (header.zhiyueModel.isUserAnonymous()) {
            VipLoginActivity.launchForResultDefault(header.activity, 2);
        } else {
            ChattingLauncher.startPrivateChatting(header.activity, header.userName, header.userId);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}

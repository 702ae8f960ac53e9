/*
 * Opens the profile of a message's user when tapped in a row bound to a red packet holder,
 * launching from that holder's adapter activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageAvatarClickListener implements View.OnClickListener {
    final Message message;
    final MessageAdapter.RedPacketHolder holder;

    MessageAvatarClickListener(MessageAdapter.RedPacketHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View arg0) {
        NBSActionInstrumentation.onClickEventEnter(arg0, this);
        // The message must carry a user, whose id is read without a check. The false flag goes to
        // the navigator unchanged.
        UserProfileNavigator.openUserProfile(holder.adapter.activity, message.getUser().getUserId(), false);
        NBSActionInstrumentation.onClickEventExit();
    }
}

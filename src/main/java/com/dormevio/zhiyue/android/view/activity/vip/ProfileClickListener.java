/*
 * Click handler on a contribution message that opens the sender's profile through
 * UserProfileNavigator. It uses the adapter's host activity, reached via the holder, and does
 * nothing for anonymous users.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProfileClickListener implements View.OnClickListener {
  final MessageAdapter.ContribMessageHolder holder;
  final Message message;

  ProfileClickListener(MessageAdapter.ContribMessageHolder holder, Message message) {
    this.holder = holder;
    this.message = message;
  }

  @Override
  public void onClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v, this);
    // Anonymous users have no profile to open
    if (message.getUser().getAnonymous() == 1) {
      // This early return still has to close the agent's click event, matching the exit call at
      // the end of the method.
      NBSActionInstrumentation.onClickEventExit();
      return;
    }
    UserProfileNavigator.openProfile(holder.adapter.hostActivity, message.getUser().getUserId(), false);
    NBSActionInstrumentation.onClickEventExit();
  }
}

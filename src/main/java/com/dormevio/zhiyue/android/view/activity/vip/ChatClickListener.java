/*
 * Click handler on a message item that loads the message's user through a UserLoadTask on the
 * application model. It only does this when the message has both a user and a hot recommendation.
 * The result goes to UserLoadListener, which reads this listener's message and activity to start a
 * private chat.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.task.UserLoadTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ChatClickListener implements View.OnClickListener {
  final MessageAdapter.MessageItemListener listener;
  final Message message;
  final Activity activity;

  ChatClickListener(
      MessageAdapter.MessageItemListener listener,
      Message message,
      Activity activity) {
    this.listener = listener;
    this.message = message;
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v, this);
    // The later callback reads the hot recommendation's sender id, so both checks guard it. If
    // either is null, nothing is loaded and the click only passes through the agent hooks.
    if (message.getUser() != null && message.getHotRecommend() != null) {
      new UserLoadTask(
        ZhiyueApplication.getInstance().getModel(),
          message.getUserId())
          .setCallback(new UserLoadListener(this))
          .execute();
    }
    NBSActionInstrumentation.onClickEventExit();
  }
}

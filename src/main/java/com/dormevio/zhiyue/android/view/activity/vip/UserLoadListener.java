/*
 * Callback for the user load started by ChatClickListener; it ignores the begin event. When a user
 * is loaded, it tracks a chat start and opens a private chat with the hot recommendation's sender,
 * using the loaded user's name.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;
import com.dormevio.zhiyue.android.view.task.UserLoadTask;

class UserLoadListener implements UserLoadTask.UserLoadCallback {
  final ChatClickListener owner;

  UserLoadListener(ChatClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void onBeginLoad() {}

  @Override
  public void handle(Exception exception, User user) {
    // A failed load or a null user does nothing, and no message is shown.
    if (exception == null && user != null) {
      Analytics.trackChatStart(
          owner.message.getHotRecommend().getSendUserId(), "msgNotice");
      ChattingLauncher.startPrivateChatting(
          owner.activity,
          user.getName(),
          owner.message.getHotRecommend().getSendUserId());
    }
  }
}

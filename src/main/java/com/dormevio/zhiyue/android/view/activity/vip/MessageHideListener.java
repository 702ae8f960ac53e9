/*
 * Comment input action listener that hides the activity's comment input on every result. The
 * message and the byPost flag are not used.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.activity.article.commentview.CommentInputController;

class MessageHideListener implements CommentInputController.ActionListener {
  final VipMessageCenterActivity activity;

  MessageHideListener(VipMessageCenterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(ActionMessage message, boolean byPost) {
    activity.commentInput.setVisible(false);
  }
}

/*
 * Reply callback that collapses the comment input bar and clears the activity's reply state. It
 * refills that state with the article and comment ids, then opens the reply input with a ReplyMeta
 * carrying a display name.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.activity.article.commentview.CommentInputController;

class ReplyListener implements MessageAdapter.ReplyCallback {
  final VipMessageCenterActivity activity;

  ReplyListener(VipMessageCenterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReply(String articleId, String commentId, String itemId, String userName) {
    activity.commentInput.inputBar.setExpanded(false);
    activity.replyState.clear();
    // Names longer than 10 characters are shortened
    String name = "";
    // Example: a 12-character name keeps its first 10 characters followed by two dots.
    if (userName.length() > 10) name = name + userName.substring(0, 10) + "..";
    else name = name + userName;
    name = name + "";
    activity.replyState.setCommentId(commentId);
    activity.replyState.setArticleId(articleId);
    CommentInputController.ReplyMeta replyMeta =
        new CommentInputController.ReplyMeta(name, articleId, commentId, itemId);
    activity.commentInput.showReply(replyMeta);
  }
}

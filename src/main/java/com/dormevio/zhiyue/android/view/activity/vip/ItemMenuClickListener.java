/*
 * Handles choices in a message item's dialog menu, bound to one message and its list position.
 * Choice 0 builds a CommentMessage aimed at the message's contribution or article, stores it as
 * the adapter's reply target and passes its ids to the reply callback. Choice 1 opens the linked
 * contribution or article, and choice 2 only closes the menu. Each of the three choices dismisses
 * the adapter's item dialog.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.DialogInterface;
import android.widget.ListView;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.model.meta.personal.CommentMessage;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.ActionLogs;

class ItemMenuClickListener implements DialogInterface.OnClickListener {
  final MessageAdapter owner;
  final Message message;
  final int position;

  ItemMenuClickListener(MessageAdapter owner, Message message, int position) {
    this.owner = owner;
    this.message = message;
    this.position = position;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    switch (which) {
      case 0:
        {
          // Reply to the message's comment
          CommentMessage cm = new CommentMessage();
          // A contribution takes precedence over an article. If neither is set, the article id
          // stays unset while the comment id is still filled in.
          if (message.getContrib() != null) {
            cm.setArticleId(new Long(message.getContrib().getId()));
          } else if (message.getArticle() != null) {
            cm.setArticleId(new Long(message.getArticle().getId()));
          }
          cm.setCommentId(new Long(message.getId()));
          cm.setDisplayName(message.getUser().getName());
          owner.replyTarget.setComment(cm, false);
          // The callback receives the ids read back from the reply target, not the ones on the
          // message.
          if (owner.replyCallback != null)
            owner.replyCallback.onReply(
                owner.replyTarget.getArticleId(),
                owner.replyTarget.getCommentId(),
                message.getItemId(),
                message.getUser().getName());
          // Selects the tapped row's position in the inner list so that row is brought into view.
          owner.pullListView.getInnerListView().setSelection(position);
          owner.itemDialog.dismiss();
        }
        break;
      case 1:
        // Open the related contribution or article
        if (message.getContrib() != null) {
          // The last argument is 1 when the current user's getCodeBlackList flag is set and 0
          // otherwise.
          owner.openContrib(
              owner.hostActivity,
              message.getContrib(),
              owner.zhiyueApplication.getModel().getUser().getCodeBlackList()
                      ? 1
                      : 0);
        } else if (message.getArticle() != null) {
          String articleId = message.getArticle().getId();
          Analytics.trackAction(
              ActionLogs.create(
                  ActionLogs.NoticeSource.MESSAGE_NOTICE,
                  articleId,
                  ActionLogs.ActionType.UNKNOW));
          // Articles reached through a tabloid item are opened with the tabloid item id as well;
          // all others are opened by article id alone.
          if (StringUtils.isNotBlank(message.getTabloidItemId())) {
            owner.articleLauncher.openTabloidArticle(message.getTabloidItemId(), articleId);
          } else {
            owner.articleLauncher.openArticle(articleId, false, 1);
          }
        }
        owner.itemDialog.dismiss();
        break;
      case 2:
        owner.itemDialog.dismiss();
        break;
    }
  }
}

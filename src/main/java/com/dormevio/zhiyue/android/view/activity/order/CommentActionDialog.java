/*
 * Builds a list dialog whose entries depend on whether the signed-in user wrote the comment. A
 * choice first dismisses the dialog, then either calls the reply callback or builds a
 * DeleteCommentTask for the comment's id with the delete callback.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.DeleteCommentTask;
import com.dormevio.zhiyue.android.view.widget.DialogFactory;

/**
 * The actions on a product message: reply, and for the user's own message, delete. Reply goes to
 * the CommentActionCallback; delete sends the deletion, whose answer goes to the delete callback.
 */
class CommentActionDialog {

    /** Hears the user's choice to reply to a message. */
    interface CommentActionCallback {
        void onReply(ArticleComment comment);
    }

    static Dialog create(final Activity activity, final ArticleComment comment, final CommentActionCallback callback,
                         LayoutInflater inflater, final DeleteCommentTask.CommentDeleteCallback deleteCallback) {
        final ZhiyueModel model = ((ZhiyueApplication) activity.getApplication()).getModel();
        // A blank signed-in id never counts as the owner, even when the comment's creator is blank
        // too.
        final boolean own = StringUtils.isNotBlank(model.getUserId())
                && StringUtils.equals(model.getUserId(), comment.getCreater());
        // Entry 0 is always reply; delete, when it is offered, is entry 1.
        CharSequence[] items = own
                ? new CharSequence[]{activity.getString(R.string.msg_reply), activity.getString(R.string.btn_delete)}
                : new CharSequence[]{activity.getString(R.string.msg_reply)};
        return DialogFactory.createListDialog(activity, inflater, null, items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is closed before the choice is acted on.
                dialog.dismiss();
                // Any index other than 0 means delete, and only the owner's list has one; e.g. the
                // owner taps entry 1 and the delete branch runs.
                if (which == 0) {
                    callback.onReply(comment);
                } else {
                    new DeleteCommentTask(model, comment.getId()).setCallback(deleteCallback);
                }
            }
        });
    }
}

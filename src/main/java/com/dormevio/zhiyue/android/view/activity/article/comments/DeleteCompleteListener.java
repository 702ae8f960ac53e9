/*
 * Receives the result of a comment delete request and updates the list. It reaches the adapter and
 * comment through the chain MenuSelectionHandler, then MoreClickListener, then the holder.
 */
package com.dormevio.zhiyue.android.view.activity.article.comments;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.DeleteCommentTask;

class DeleteCompleteListener implements DeleteCommentTask.CommentDeleteCallback {

	final MenuSelectionHandler owner;

	DeleteCompleteListener(MenuSelectionHandler menuSelectionHandler) {
		this.owner = menuSelectionHandler;
	}

	@Override
	public void handle(Exception error, ActionMessage actionMessage) {
		// Success needs both no exception and code 0; actionMessage is read only when error is
		// null.
		if (error == null && actionMessage.getCode() == 0) {
			ToastUtils.showLong(owner.owner.holder.adapter.activity, owner.owner.holder.adapter.activity.getString(R.string.comment_delete_success));
			// These guards skip removal when the list is null, empty or no longer holds the
			// comment. The delete listener and the redraw still run in that case.
			if (owner.owner.holder.adapter.comments != null
					&& owner.owner.holder.adapter.comments.size() > 0
					&& owner.owner.holder.adapter.comments.contains(owner.owner.comment)) {
				owner.owner.holder.adapter.comments.remove(owner.owner.comment);
			}

			if (owner.owner.holder.adapter.deleteListener != null) {
				owner.owner.holder.adapter.deleteListener.onCommentDeleted();
			}

			owner.owner.holder.adapter.notifyDataSetChanged();
		} else {
			ToastUtils.showLong(owner.owner.holder.adapter.activity, owner.owner.holder.adapter.activity.getString(R.string.comment_delete_fail));
		}
	}
}

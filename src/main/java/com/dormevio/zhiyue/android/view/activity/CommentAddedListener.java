package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.view.activity.article.CommentListController;

/**
 * The comment screen's hook into its list controller.
 */
class CommentAddedListener implements CommentListController.CommentListCallback {

	final CommentActivity activity;

	CommentAddedListener(CommentActivity activity) {
		this.activity = activity;
	}
}

package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.view.activity.article.CommentFilterBar;

/**
 * The filter bar's choice (all / author only / ...) reloads the list with that filter.
 */
class CommentFilterSelectionListener implements CommentFilterBar.FilterListener {

	final CommentActivity activity;

	CommentFilterSelectionListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFilterSelected(int filter) {
		if (activity.commentAdapter != null) {
			activity.commentAdapter.setFilter(filter);
		}
	}
}

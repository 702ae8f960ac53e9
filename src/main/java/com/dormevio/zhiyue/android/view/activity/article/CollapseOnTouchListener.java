/*
 * Calls onCommentBarClick on every touch event, including each move and up, and returns false so
 * the view still receives them.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.MotionEvent;
import android.view.View;

class CollapseOnTouchListener implements View.OnTouchListener{
	private final ArticleForumNewActivity activity;

	CollapseOnTouchListener(ArticleForumNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.onCommentBarClick();
		return false;
	}
}

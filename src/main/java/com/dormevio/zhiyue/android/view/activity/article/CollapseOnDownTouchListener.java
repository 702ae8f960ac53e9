/*
 * Calls the activity's onCommentBarClick once per gesture, on ACTION_DOWN only. Returning false
 * leaves the event unconsumed, so the touched view still handles it normally.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.MotionEvent;
import android.view.View;

class CollapseOnDownTouchListener implements View.OnTouchListener{
	private final ArticleForumNewActivity activity;

	CollapseOnDownTouchListener(ArticleForumNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.onCommentBarClick();
		}
		return false;
	}
}

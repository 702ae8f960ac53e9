package com.dormevio.zhiyue.android.view.activity;

import android.view.MotionEvent;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * Touching the comment list closes the input; the touch goes on to the list.
 */
class CommentListTouchListener implements LoadMoreListView.OnTouchEventListener {

	final CommentActivity activity;

	CommentListTouchListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.hideInput();
		}
		return false;
	}
}

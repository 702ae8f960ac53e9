/*
 * Notifies the adapter's touchDownListener on each touch-down, if one is set.
 */
package com.dormevio.zhiyue.android.view.activity.article.comments;

import android.view.MotionEvent;
import android.view.View;

class TouchDownListener implements View.OnTouchListener {

	final CommentAdapter owner;

	TouchDownListener(CommentAdapter commentAdapter) {
		owner = commentAdapter;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (owner.touchDownListener != null) {
				owner.touchDownListener.onTouchDown();
			}
		}
		// Returning false leaves the event unconsumed, so the view's own touch and click handling
		// still run.
		return false;
	}
}

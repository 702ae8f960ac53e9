package com.dormevio.zhiyue.android.feed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
/**
 * Shows the press of the new-comment row; the click is handled by its click listener.
 */
class NewMsgTouchListener implements View.OnTouchListener {
	final BasePostsViewHolder owner;
	final Context context;

	NewMsgTouchListener(BasePostsViewHolder owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Pressed rows fade a little, so the touch shows before the click.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			v.setAlpha(0.6f);
		else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
			v.setAlpha(1f);
		return false;
	}
}

/*
 * Touch listener that passes the touch's raw screen Y to the footer-offset calculation of
 * whichever of three host activities the context is; it does nothing for any other context.
 */
package com.dormevio.zhiyue.android.feed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicMainActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;

class NavTouchListener implements View.OnTouchListener {
	final FeedItemViewHolder owner;
	final Context context;

	NavTouchListener(FeedItemViewHolder owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int currentY = (int) event.getRawY();
		if (context instanceof FixNavActivity) {
			((FixNavActivity) context).calculateFooterOffset(currentY);
		} else if (context instanceof TopicMainActivity) {
			((TopicMainActivity) context).calculateFooterOffset(currentY);
		} else if (context instanceof TopicListActivity) {
			((TopicListActivity) context).calculateFooterOffset(currentY);
		}
		// Returning false leaves the touch unconsumed, so the view's click listener still receives
		// the tap.
		return false;
	}
}

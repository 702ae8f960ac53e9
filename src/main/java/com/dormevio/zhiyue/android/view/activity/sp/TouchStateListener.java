/*
 * Touch listener that tracks whether a finger is on the headline pager by setting the owner's
 * touching flag. AutoScrollTask reads this flag and does not advance while it is set.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.MotionEvent;
import android.view.View;

class TouchStateListener implements View.OnTouchListener {
	private final CallHomeView.HeadlinePagerAdapter holder;

	TouchStateListener(CallHomeView.HeadlinePagerAdapter holder) {
		this.holder = holder;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			holder.owner.touching = true;
		} else if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL
				|| event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			// Other actions, such as moves, leave the flag as it was.
			holder.owner.touching = false;
		}
		// Returning false leaves the event unconsumed, so the pager still handles the touch
		// itself.
		return false;
	}
}

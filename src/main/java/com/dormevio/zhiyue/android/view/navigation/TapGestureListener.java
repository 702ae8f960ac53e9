/*
 * Opens the grab screen from the controller's activity when the view gets a quick tap. A press
 * shorter than 200 ms counts as a tap. Moving more than 10 pixels from the down point zeroes the
 * down time, so the release then counts as a long press. The listener returns false so other
 * handlers still receive the events.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.main.sub.GrabActivity;

class TapGestureListener implements View.OnTouchListener {

	/*package*/ final PacketGifLayoutListener controller;
	/*package*/ long downTime;
	/*package*/ float downX;
	/*package*/ float downY;

	TapGestureListener(PacketGifLayoutListener controller) {
		this.controller = controller;
		// Starting at 0 means a release with no recorded press is treated as a long press.
		downTime = 0;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			downTime = System.currentTimeMillis();
			break;
		case MotionEvent.ACTION_MOVE:
			float x = event.getX();
			float y = event.getY();

			// moving more than 10px cancels the tap
			if (Math.pow(x - downX, 2) + Math.pow(y - downY, 2) > 100)
				downTime = 0;
			break;
		case MotionEvent.ACTION_UP:
			// For example, down at 1000 ms and up at 1150 ms gives 150 < 200, a tap; after a
			// cancel, downTime is 0 and the difference is far above 200.
			boolean longPress = System.currentTimeMillis() - downTime >= 200;
			if (!longPress)
				GrabActivity.start(controller.controller.getActivity(), null,
						null, false);
			break;
		}
		return false;
	}
}

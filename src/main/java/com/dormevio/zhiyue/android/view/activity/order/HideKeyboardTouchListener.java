/*
 * Hides the soft keyboard through the OrderInfoView's activity whenever a touch starts on the view
 * this listener is attached to.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.KeyboardUtils2;

class HideKeyboardTouchListener implements View.OnTouchListener {

	final OrderInfoView orderInfoView;

	HideKeyboardTouchListener(OrderInfoView orderInfoView) {
		this.orderInfoView = orderInfoView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			KeyboardUtils2.hideSoftInput(v, orderInfoView.activity, true);
		}
		// Returning false leaves the event unconsumed, so the view still receives and handles the
		// touch.
		return false;
	}

}

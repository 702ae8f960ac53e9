/*
 * Hides the soft keyboard when a touch starts on the attached view, using the filter view's
 * context. Returning false leaves the touch unconsumed, so the view still handles it as usual.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.KeyboardUtils2;

class FilterTouchListener implements View.OnTouchListener {

	final SecondFilterView.FilterHolder holder;

	final SecondFilterView filterView;

	FilterTouchListener(SecondFilterView.FilterHolder filterHolder, SecondFilterView filterView) {
		this.holder = filterHolder;
		this.filterView = filterView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			KeyboardUtils2.hideKeyboard(v,
					holder.filterView.context, true);
		}
		return false;
	}
}

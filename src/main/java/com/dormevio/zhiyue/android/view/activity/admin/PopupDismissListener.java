/*
 * When the popup closes, sets the sort view's right-hand drawable back to the down arrow and
 * clears its other compound drawables.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.widget.PopupWindow;

import com.dormevio.zhiyue.android.R;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	final SecondHandSaleTougaoActivity activity;

	PopupDismissListener(SecondHandSaleTougaoActivity host) {
		this.activity = host;
	}

	@Override
	public void onDismiss() {
		activity.sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
	}
}

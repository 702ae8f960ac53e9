package com.dormevio.zhiyue.android.utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Makes a small view easier to touch.
 */
public class ViewTouchUtils {

	/**
	 * The view reacts to touches up to the given pixels outside each of its sides. Its parent
	 * takes one such delegate, so this replaces any earlier one there.
	 */
	public static void expandTouchArea(final View view, final int top, final int bottom, final int left, final int right) {
		final View parent = (View) view.getParent();
		if (parent == null)
			return;
		parent.post(new Runnable() {
			@Override
			public void run() {
				Rect bounds = new Rect();
				view.getHitRect(bounds);
				bounds.top -= top;
				bounds.bottom += bottom;
				bounds.left -= left;
				bounds.right += right;
				parent.setTouchDelegate(new TouchDelegate(bounds, view));
			}
		});
	}
}

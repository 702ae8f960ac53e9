/*
 * Moves the sort view's progress indicator in step with horizontal scrolling. It sets the
 * indicator's left margin between 0 and maxMargin in proportion to how far the content has
 * scrolled.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.widget.LinearLayout;

class SortScrollMarginListener implements ObservableHorizontalScrollView.ScrollChangeListener {
	final HorizontalSortView view;
	final int maxMargin;

	SortScrollMarginListener(HorizontalSortView view, int maxMargin) {
		this.view = view;
		this.maxMargin = maxMargin;
	}

	@Override
	public void onScrollChanged(ObservableHorizontalScrollView scrollView, int l, int t, int oldl, int oldt) {
		int totalW = scrollView.getChildAt(0).getMeasuredWidth();
		int scrollViewW = scrollView.getMeasuredWidth();
		// scrollW is the scrollable distance. When the content is no wider than the view it is 0
		// or less, so the first branch applies and gives maxMargin.
		int scrollW = totalW - scrollViewW;
		int scrollX = scrollView.getScrollX();
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.progressView.getLayoutParams();

		if (scrollX >= scrollW) {
			layoutParams.setMargins(maxMargin, 0, 0, 0);
		} else if ((scrollX < scrollW) && (scrollX > 0)) {
			// With maxMargin 100, scrollW 400 and scrollX 100, the scale is 0.25 and the margin is
			// 25.
			float scale = Float.valueOf(scrollX) / Float.valueOf(scrollW);
			if (scale > 1) {
				scale = 1;
			}
			float hight = maxMargin * scale;
			layoutParams.setMargins((int) hight, 0, 0, 0);
		} else {
			layoutParams.setMargins(0, 0, 0, 0);
		}
		view.progressView.setLayoutParams(layoutParams);
	}
}

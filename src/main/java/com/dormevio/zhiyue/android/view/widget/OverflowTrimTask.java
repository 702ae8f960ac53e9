/*
 * Runnable that trims a SingleLineLayout to one line. It measures each child at its natural size,
 * keeps a running sum of widths plus side margins, and removes each child whose sum passes the
 * inner width.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;
import android.widget.LinearLayout;

class OverflowTrimTask implements Runnable {
	final SingleLineLayout layout;

	OverflowTrimTask(SingleLineLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		int childCount = layout.getChildCount();
		if (childCount == 0) {
			return;
		}
		int availableWidth = layout.getMeasuredWidth() - layout.getPaddingLeft() - layout.getPaddingRight();
		int i = 0;
		int total = 0;
		while (i < layout.getChildCount()) {
			View child = layout.getChildAt(i);
			child.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			int childWidth = child.getMeasuredWidth();
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
			total += (childWidth + lp.leftMargin + lp.rightMargin);
			if (total > availableWidth) {
				layout.removeView(child);
				// Stepping i back keeps it on the child that shifted into the removed slot. The
				// removed width stays in total, so after the first overflow every later child goes
				// too; for example, width 100 with children 60, 50, 30 removes 50 and 30.
				--i;
			}
			++i;
		}
	}
}

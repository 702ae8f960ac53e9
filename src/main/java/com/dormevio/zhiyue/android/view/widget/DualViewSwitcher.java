/*
 * Shows exactly one of two views and hides the other with GONE; both views must be assigned before
 * either show method runs.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

public class DualViewSwitcher {
	View primaryView;
	View secondaryView;

	public void showPrimary() {
		secondaryView.setVisibility(View.GONE);
		primaryView.setVisibility(View.VISIBLE);
	}

	public void showSecondary() {
		secondaryView.setVisibility(View.VISIBLE);
		primaryView.setVisibility(View.GONE);
	}

	public View getPrimaryView() {
		return primaryView;
	}
}

/*
 * Contract for a view that shows and hides a loading indicator.
 */
package com.dormevio.zhiyue.android.view.commen;

public interface LoadingView {
	void showLoading();
	void hideLoading();
}

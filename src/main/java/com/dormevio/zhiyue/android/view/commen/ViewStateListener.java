/*
 * Callbacks for switching a view among content, loading, error and empty states.
 */
package com.dormevio.zhiyue.android.view.commen;

public interface ViewStateListener {
	void onContent();
	void onLoading();
	void onError();
	void onEmpty();
}

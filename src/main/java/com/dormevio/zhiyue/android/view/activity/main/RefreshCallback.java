package com.dormevio.zhiyue.android.view.activity.main;

/**
 * Start and end notifications around a feed refresh.
 */
public interface RefreshCallback {

	/**
	 * 刷新开始
	 */
	void onLoadStart();

	/**
	 * 刷新结束
	 */
	void onLoadEnd();
}

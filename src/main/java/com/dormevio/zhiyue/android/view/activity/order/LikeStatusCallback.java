/*
 * Tracks a like request for ShopInfoView, showing the progress bar when the request begins and
 * hiding it once a result arrives.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.ProgressBar;

import com.dormevio.zhiyue.android.model.manager.OrderStatusManager;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;

class LikeStatusCallback implements AccountInfoLoader.StatusCallback {

	final ShopInfoView shopInfoView;
	final ProgressBar progressBar;

	LikeStatusCallback(ShopInfoView shopInfoView, ProgressBar progressBar) {
		this.shopInfoView = shopInfoView;
		this.progressBar = progressBar;
	}

	@Override
	public void onBegin() {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void handle(Exception ex, OrderStatusManager.Status status) {
		this.progressBar.setVisibility(View.GONE);
		// On success the liked flag is stored on the shop view before the like buttons are
		// rebound, so they draw the new state. Otherwise an error toast is shown; ex is null there
		// when only status was null.
		if (ex == null && status != null) {
			shopInfoView.liked = status.isLiked();
			shopInfoView.bindLikeButtons();
		} else {
			ToastUtils.showError(this.shopInfoView.activity, ex);
		}
	}
}

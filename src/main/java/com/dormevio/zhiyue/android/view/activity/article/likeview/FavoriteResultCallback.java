/*
 * Reports the outcome of a favorite or unfavorite request. handle casts the task result to
 * LikeResult and passes it to onResult, which shows a toast chosen by the outcome and the cancel
 * flag. It calls the controller's FavoriteCallback only when a response arrives.
 */
package com.dormevio.zhiyue.android.view.activity.article.likeview;

import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.PagedLoadTask;

/**
 * 收藏或取消收藏后的回调处理
 *
 */
class FavoriteResultCallback implements PagedLoadTask.PagedLoadCallback {

	final LikeController controller;
	/**
	 * When true, the toasts use the unfavorite wording; when false, they use the favorite wording.
	 */
	final boolean cancel;
	final LikeController.FavoriteCallback callback;

	FavoriteResultCallback(LikeController controller, boolean cancel,
			LikeController.FavoriteCallback callback) {
		this.controller = controller;
		this.cancel = cancel;
		this.callback = callback;
	}

	@Override
	public void onBegin() {
	}

	@Override
	public void handle(Exception e, Object result, int count) {
		onResult(e, (LikeResult) result, count);
	}

	public void onResult(Exception e, LikeResult result, int resultCode) {
		// On an exception or a null result only a toast is shown, and callback receives neither
		// success nor fail.
		if (e != null || result == null) {
			ToastUtils.showToast(controller.context, "获取数据失败");
		} else {
			// Code 0 means success; any other code, such as 1, calls fail.
			if (result.getCode() != 0) {
				if (cancel) {
					ToastUtils.showToast(controller.context, "取消收藏失败");
				} else {
					ToastUtils.showToast(controller.context, "收藏失败");
				}
				callback.fail();
			} else {
				if (cancel) {
					ToastUtils.showToast(controller.context, "已取消收藏");
				} else {
					ToastUtils.showToast(controller.context, "收藏成功");
				}
				callback.success();
			}
		}
	}
}

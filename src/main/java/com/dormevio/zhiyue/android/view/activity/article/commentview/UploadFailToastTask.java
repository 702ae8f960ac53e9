/*
 * Shows a centred failure toast on the controller's activity; VideoDraftUploadListener posts it to
 * the UI thread when a video upload fails.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentview;

import android.view.Gravity;

import com.dormevio.zhiyue.android.utils.ToastUtils;

class UploadFailToastTask implements Runnable{
	final VideoDraftUploadListener listener;

	UploadFailToastTask(VideoDraftUploadListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		ToastUtils.showAtPosition(listener.controller.activity,
				"提交失败，请重试", Gravity.CENTER,
				0, 0);
	}
	
}

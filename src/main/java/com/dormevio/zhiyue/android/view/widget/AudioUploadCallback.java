/*
 * Ends an upload run for a shared play state. onComplete and onError both call prepare() on the
 * controller, and onError first toasts any non-empty message. onStarted forwards only a non-empty
 * error to onError, so a blank error lets the upload go on.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AudioUploadTask;

class AudioUploadCallback implements AudioUploadTask.AudioUploadListener {

	AudioPlayController.AudioPlayState state;

	AudioUploadCallback(AudioPlayController.AudioPlayState state) {
		this.state = state;
	}

	@Override
	public void onStarted(String error) {
		if (StringUtils.isNotEmpty(error)) {
			onError(error);
		}
	}

	@Override
	public void onComplete() {
		state.controller.prepare();
	}

	@Override
	public void onError(String error) {

		if (StringUtils.isNotEmpty(error))
			ToastUtils.showToast(state.context, error);

		state.controller.prepare();
	}

}

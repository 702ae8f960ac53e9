/*
 * Handles the end of an audio download for one shared play state. On failure it shows a message
 * and calls prepare() on the controller; when the local file exists it sets state 2 and starts an
 * AudioUploadTask whose listener is the state's own callback.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AudioDownloadTask;
import com.dormevio.zhiyue.android.view.task.AudioUploadTask;

import java.io.File;

class AudioDownloadCallback implements AudioDownloadTask.AudioDownloadListener {

	AudioPlayController.AudioPlayState state;

	AudioDownloadCallback(AudioPlayController.AudioPlayState state) {
		this.state = state;
	}

	@Override
	public void onDownloaded(AudioDownloadTask.AudioDownloadResult result) {
		File file = result.getFile();
		if (file == null) {
			state.controller.prepare();
			ToastUtils.showToast(state.context, "请检查网络配置");
			return;
		}

		// The path is stored in title before the error check, so title keeps it even when the
		// download reports an error.
		state.title = file.getAbsolutePath();
		if (StringUtils.isNotEmpty(result.getError())) {
			ToastUtils.showToast(state.context, result.getError());
			state.controller.prepare();
		} else if (file.exists()) {
			state.controller.setState(2);
			new AudioUploadTask(file, state.mediaLoader)
					.setListener(state.getStateCallback()).execute();
		} else {
			state.controller.prepare();
			ToastUtils.showToast(state.context, "未知错误");
		}
	}
}

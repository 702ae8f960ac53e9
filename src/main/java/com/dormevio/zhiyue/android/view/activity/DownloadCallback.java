/*
 * Follows one image's original download for the viewer. The page index is taken when the callback
 * is made, so progress shows only while that page is current. The downloaded file's path is
 * written into that page's ImageInfo before the viewer redraws it.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.view.download.DownloadHelper;

import java.io.File;

/**
 * Progress of the original image's download in the viewer's size hint; when done the shown page
 * is redrawn from the downloaded file.
 */
class DownloadCallback implements DownloadHelper.Callback {

	final ImgViewerActivity activity;
	final int index;

	DownloadCallback(ImgViewerActivity activity) {
		this.activity = activity;
		// Read at construction, so the callback must be made while the downloading page is shown.
		this.index = activity.getCurrentIndex();
	}

	@Override
	public void onProgress(int percent) {
		if (activity.getCurrentIndex() == index) {
			activity.showDownloadProgress(percent);
		}
	}

	@Override
	public void onFinished(File file) {
		if (activity.isFinishing() || file == null) {
			return;
		}
		com.dormevio.zhiyue.android.api.model.meta.ImageInfo info = activity.getImage(index);
		if (info == null) {
			return;
		}
		info.path = file.getAbsolutePath();
		activity.onImageFileReady(index, info);
	}

	@Override
	public void onFailed(Exception e) {
		if (!activity.isFinishing()) {
			activity.showToast("原图下载失败");
			// On failure that page's size hint is redrawn from its ImageInfo, whose path is left
			// unchanged.
			com.dormevio.zhiyue.android.api.model.meta.ImageInfo info = activity.getImage(index);
			if (info != null) {
				activity.updateSizeHint(index, info);
			}
		}
	}
}

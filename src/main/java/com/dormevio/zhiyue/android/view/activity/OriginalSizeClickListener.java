package com.dormevio.zhiyue.android.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;

/**
 * "查看原图": downloads the original of the image shown now. Nothing happens for an entry without
 * a url.
 */
class OriginalSizeClickListener implements View.OnClickListener {

	final ImgViewerActivity activity;

	OriginalSizeClickListener(ImgViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ImageInfo info = activity.getCurrentImage();
		if (info == null || TextUtils.isEmpty(info.img)) {
			return;
		}
		activity.showDownloadProgress(0);
		activity.downloadImage(info.img);
	}
}

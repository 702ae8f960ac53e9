package com.dormevio.zhiyue.android.view.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.utils.Logger;

import java.io.File;

/**
 * Fetches an image page that has no local file yet: the file in the viewer's disk cache when there
 * is one, otherwise Glide downloads the source. On success the entry's path is set and the page is
 * drawn; a page that was destroyed meanwhile is skipped by the viewer.
 */
class LoadImageTask extends AsyncTask<Void, Void, File> {

	private static final String TAG = "LoadImageTask";

	final ImgViewerActivity.ImagePagerAdapter adapter;
	final ImageInfo info;
	final int position;

	LoadImageTask(ImgViewerActivity.ImagePagerAdapter adapter, ImageInfo info, int position) {
		this.adapter = adapter;
		this.info = info;
		this.position = position;
	}

	/** Starts the load on the shared pool. */
	public void execute() {
		executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	protected File doInBackground(Void... params) {
		if (info == null || TextUtils.isEmpty(info.img)) {
			return null;
		}
		ImgViewerActivity activity = adapter.host();
		try {
			File cached = activity.getCachedFile(info.img);
			if (cached != null && cached.exists()) {
				return cached;
			}
			if (info.img.startsWith("/")) {
				File local = new File(info.img);
				return local.exists() ? local : null;
			}
			return Glide.with(activity.getApplicationContext()).load(info.img)
					.downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
		} catch (Exception e) {
			Logger.e(TAG, "load " + info.img, e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(File file) {
		ImgViewerActivity activity = adapter.host();
		if (file == null || activity.isFinishing()) {
			return;
		}
		info.path = file.getAbsolutePath();
		activity.onImageFileReady(position, info);
	}
}

package com.dormevio.zhiyue.android.view.activity.community;

import android.app.Activity;
import android.os.Bundle;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.vip.QqShareHelper;

import java.io.File;

/**
 * The share image was not on the device yet: once it is downloaded into the image cache, the
 * bundle's "imageUrl" points at the cached file (or is dropped when the download failed), and the
 * share to QQ goes out.
 */
class QqImageLoadCallback implements BitmapRecycler.LoadListener {
	final ShareAction shareAction;
	final QqShareHelper helper;
	final Bundle bundle;

	QqImageLoadCallback(ShareAction shareAction, QqShareHelper helper, Bundle bundle) {
		this.shareAction = shareAction;
		this.helper = helper;
		this.bundle = bundle;
	}

	@Override
	public void onLoaded(boolean result, String key, File file) {
		if (result && file != null && file.exists()) {
			bundle.putString("imageUrl", file.getAbsolutePath());
		} else {
			bundle.remove("imageUrl");
		}
		helper.shareToQQ((Activity) shareAction.context, bundle, new QqShareListener(shareAction));
	}
}

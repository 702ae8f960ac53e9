package com.dormevio.zhiyue.android.view.activity.community;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.dormevio.zhiyue.android.utils.FileUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.vip.QqShareHelper;

import java.io.File;

/**
 * The share image was not on the device yet: once loaded it is written where the bundle's
 * "imageUrl" points, and the share to QQ goes out.
 */
class QqImageLoadCallback extends BitmapRecycler.BitmapTask.BitmapTaskCallback {
	final ShareAction shareAction;
	final QqShareHelper helper;
	final Bundle bundle;

	QqImageLoadCallback(ShareAction shareAction, QqShareHelper helper, Bundle bundle) {
		this.shareAction = shareAction;
		this.helper = helper;
		this.bundle = bundle;
	}

	@Override
	public void onImageLoaded(BitmapRecycler.BitmapTask task, Bitmap bitmap) {
		String path = bundle.getString("imageUrl");
		if (bitmap != null && path != null) {
			try {
				FileUtils.saveBitmap(bitmap, new File(path));
			} catch (Exception e) {
				Logger.e("ShareAction", "save qq share image error", e);
				bundle.remove("imageUrl");
			}
		} else {
			bundle.remove("imageUrl");
		}
		helper.shareToQQ((Activity) shareAction.context, bundle, new QqShareListener(shareAction));
	}
}

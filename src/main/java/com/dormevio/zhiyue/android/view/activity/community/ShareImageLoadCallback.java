/*
 * After the share image loads, stores the bitmap in ShareAction's holder with true as the second
 * argument, then shows the share dialog for the same anchor view and timeline flag.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.graphics.Bitmap;
import android.view.View;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;

class ShareImageLoadCallback extends BitmapRecycler.BitmapTask.BitmapTaskCallback {

	final ShareAction shareAction;
	final boolean timeline;
	final View anchorView;
	
	ShareImageLoadCallback(ShareAction shareAction, View anchorView, boolean timeline) {
		this.shareAction = shareAction;
		this.anchorView = anchorView;
		this.timeline = timeline;
	}
	
	@Override
	public void onImageLoaded(BitmapRecycler.BitmapTask task, Bitmap bitmap) {
		shareAction.bitmapHolder = shareAction.new BitmapHolder(bitmap, true);
		shareAction.showShareDialog(anchorView, timeline);
	}
}

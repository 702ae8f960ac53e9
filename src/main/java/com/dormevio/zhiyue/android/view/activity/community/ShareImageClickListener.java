/*
 * Click handler that shares the payload to Weixin, passing its timeline flag through. If
 * ShareAction holds no valid bitmap and the share info has images, it first tries to take one from
 * the share_image view. It sends that bitmap when it is valid and the API level is at least 12,
 * and falls back to a text share otherwise. Then it records the share with a code chosen by the
 * flag.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareImageClickListener implements CuttDialog.ClickListener {

	final ShareAction shareAction;
	final boolean timeline;
	final View anchorView;
	
	ShareImageClickListener(ShareAction shareAction, View anchorView, boolean timeline) {
		this.shareAction = shareAction;
		this.anchorView = anchorView;
		this.timeline = timeline;
	}
	
	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		ImageView shareImage = (ImageView) anchorView
				.findViewById(R.id.share_image);
		
		// try and get bitmap from imageview
		if ((shareAction.bitmapHolder == null || !shareAction.bitmapHolder.isValid())
				&& !shareAction.shareInfo.getImageList().isEmpty()) {
			
			// try and get drawing cache
			Bitmap bitmap = shareImage.getDrawingCache();
			if (bitmap != null) {
				// Bitmaps taken from the view are wrapped with false as the second argument, while
				// ShareImageLoadCallback passes true for the bitmaps it loads.
				shareAction.bitmapHolder = shareAction.new BitmapHolder(bitmap, false);
			} else {
				// otherwise, try the imageview's drawable
				Drawable drawable = shareImage.getDrawable();
				// Any other drawable type leaves the holder without a valid bitmap, so the text
				// share below is used.
				if (drawable instanceof BitmapDrawable) {
					BitmapDrawable b = (BitmapDrawable) drawable;
					bitmap = b.getBitmap();
					shareAction.bitmapHolder = shareAction.new BitmapHolder(bitmap, false);
				}
			}
		}
		
		if (shareAction.bitmapHolder != null && shareAction.bitmapHolder.isValid()
				&& SystemManagers.getSdkVersion() >= 12) {
			shareAction.sendWeixinMessage(timeline, shareAction.bitmapHolder.bitmap);
		} else {
			shareAction.shareTextToWeixin(timeline);
		}
		if (timeline) {
			shareAction.recordShareAndPrompt("4");
		} else {
			shareAction.recordShareAndPrompt("3");
		}
		NBSActionInstrumentation.onClickEventExit();
	}
}

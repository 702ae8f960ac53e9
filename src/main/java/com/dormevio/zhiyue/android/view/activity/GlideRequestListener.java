package com.dormevio.zhiyue.android.view.activity;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;

import java.io.File;

/**
 * Target of the viewer's original-image request. The request puts the source into Glide's disk
 * cache under the viewer's signature; once it is ready the cached file replaces the page's
 * scaled-down file, and the size hint disappears.
 */
class GlideRequestListener extends SimpleTarget<GlideDrawable> {

	final ImgViewerActivity activity;
	final int index;

	GlideRequestListener(ImgViewerActivity activity) {
		this.activity = activity;
		this.index = activity.getCurrentIndex();
	}

	@Override
	public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
		if (activity.isFinishing()) {
			return;
		}
		ImageInfo info = activity.getImage(index);
		if (info == null) {
			return;
		}
		File cached = activity.getCachedFile(info.img);
		if (cached != null && cached.exists()) {
			info.path = cached.getAbsolutePath();
			activity.onImageFileReady(index, info);
		}
	}
}

package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * A tap on a scalable image page shows or hides the viewer's header and footer.
 */
class ImageClickListener implements View.OnClickListener {

	final ImgViewerActivity.ImagePagerAdapter adapter;
	final SubsamplingScaleImageView imageView;

	ImageClickListener(ImgViewerActivity.ImagePagerAdapter adapter, SubsamplingScaleImageView imageView) {
		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View v) {
		adapter.host().onImageTapped();
	}
}

package com.dormevio.zhiyue.android.view.activity;

import android.view.View;
import android.widget.ImageView;

/**
 * A tap on a gif page shows or hides the viewer's header and footer, like a tap on a still image.
 */
class GifClickListener implements View.OnClickListener {

	final ImgViewerActivity.ImagePagerAdapter adapter;
	final ImageView imageView;

	GifClickListener(ImgViewerActivity.ImagePagerAdapter adapter, ImageView imageView) {
		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View v) {
		adapter.host().onImageTapped();
	}
}

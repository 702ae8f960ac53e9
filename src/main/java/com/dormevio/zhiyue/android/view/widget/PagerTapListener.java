/*
 * Single-tap counterpart of the page click listener for zoomable pages: reports onImageClick with
 * the page index fixed when the page was built.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.view.widget.ImagePager.ImagePagerAdapter;
import com.dormevio.zhiyue.android.view.widget.imagezoom.ImageViewTouch.SingleTapListener;

class PagerTapListener implements SingleTapListener {

	final ImagePagerAdapter adapter;
	final int position;

	PagerTapListener(ImagePagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onSingleTap() {
		adapter.pager.listener.onImageClick(position);
	}
}

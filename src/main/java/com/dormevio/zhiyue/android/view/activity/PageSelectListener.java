package com.dormevio.zhiyue.android.view.activity;

import android.support.v4.view.ViewPager;

/**
 * Page changes of the image viewer's pager; hands on to the viewer, which snaps back from the edge
 * pages and updates the page number.
 */
class PageSelectListener implements ViewPager.OnPageChangeListener {

	final ImgViewerActivity activity;
	final ViewPager.OnPageChangeListener delegate;

	PageSelectListener(ImgViewerActivity activity) {
		this.activity = activity;
		this.delegate = activity.newPageChangeListener();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int position) {
		delegate.onPageSelected(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		delegate.onPageScrollStateChanged(state);
	}
}

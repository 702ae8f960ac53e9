/*
 * Sets up a pull-down image header. setupLayout sizes the image from the given width and scrolls
 * the scroll view so only the footer's height of the image shows. It then attaches a
 * ScrollTouchListener that reads the views held here.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;
import android.widget.RelativeLayout;

public class ScrollLayoutHelper {
	 View scrollView;
	 View imageView;
	 View touchView;
	 View footerView;
	
	public ScrollLayoutHelper(View touchView, View scrollView, View imageView, View footerView){
		this.scrollView=scrollView;
		this.imageView =imageView;
		this.touchView=touchView;
		this.footerView=footerView;
	}
	
	public void setupLayout(int width) {
		// Gives a 640:850 aspect ratio: width 640 gives 850, and width 1080 gives 1434 after
		// integer division.
		int height = width * 850 / 640;
		RelativeLayout.LayoutParams imageLp = new RelativeLayout.LayoutParams(width, height);
		imageView.setLayoutParams(imageLp);
		// measure(0, 0) passes UNSPECIFIED specs, so the measured height is the footer's
		// unconstrained desired height.
		footerView.measure(0, 0);
		imageView.measure(0, 0);
		int touchHeight = footerView.getMeasuredHeight();
		int maxScroll = height - footerView.getMeasuredHeight();
		scrollView.scrollTo(0, maxScroll);
		touchView.setOnTouchListener(new ScrollTouchListener(this,maxScroll,touchHeight));
	}
	

}

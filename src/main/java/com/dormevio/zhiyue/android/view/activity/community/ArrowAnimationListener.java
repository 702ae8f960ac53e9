/*
 * Listens to the filter arrow's open and close animations and, when either ends, clears the
 * animation from the arrow view inside the anchor view.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.view.View;
import android.view.animation.Animation;

import com.dormevio.zhiyue.android.R;

class ArrowAnimationListener implements Animation.AnimationListener {

	final CommunityFilterController filter;
	final View anchorView;
	
	ArrowAnimationListener(CommunityFilterController filter, View anchorView) {
		this.filter = filter;
		this.anchorView = anchorView;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Clearing on end drops the finished animation from the arrow view.
		anchorView.findViewById(R.id.filter_arrow)
										.clearAnimation(); // 中断动画
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}

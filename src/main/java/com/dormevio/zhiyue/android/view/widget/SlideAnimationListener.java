/*
 * Animation listener that, when the slide-open animation ends, has the helper fix the layout in
 * its shifted position through margins.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.animation.Animation;

class SlideAnimationListener implements Animation.AnimationListener {
	final SlideTouchHelper helper;

	SlideAnimationListener(SlideTouchHelper helper) {
		this.helper = helper;
	}

	public void onAnimationEnd(Animation animation) {
		helper.applyOffsetMargins();
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}

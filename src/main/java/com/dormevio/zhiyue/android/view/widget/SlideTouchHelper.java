/*
 * Turns horizontal swipes on a row into showing or hiding a side button. onTouch records the start
 * x on down, opens the button on a left drag past 25 pixels, closes it on a right drag past 25,
 * and treats an up with no slide as a click. Opening animates the layout left and, when that
 * animation ends, SlideAnimationListener makes the offset permanent through margins; closing
 * animates back and resets the margins.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class SlideTouchHelper {
	public interface SlideListener {
		void onClick(View v);

		void onSlideButtonClick(View v);

		void onSlideChanged(View v);
	}

	/**
	 * X of the last ACTION_DOWN; each move is measured against it.
	 */
	float touchStartX;
	View layout;
	View slideView;
	int slideDistance;
	/**
	 * True once a move passed the threshold; if still false at ACTION_UP, the touch is reported as
	 * a click.
	 */
	boolean handled;
	SlideListener listener;

	public SlideTouchHelper(int slideDistance, View slideView, View layout, SlideListener listener) {
		this.slideDistance = slideDistance;
		this.layout = layout;
		this.slideView = slideView;
		this.listener = listener;

		slideView.setOnClickListener(new SlideButtonClickListener(this, listener));
		// The button starts hidden and the layout unshifted, so the button's visibility alone
		// marks the open state.
		slideView.setVisibility(View.GONE);
		resetMargins();
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touchStartX = event.getX();
			handled = false;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			if (!handled)
				listener.onClick(v);
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// E.g. down at x=200 and a move to x=170 gives -30, past -25, so the button opens.
			if (event.getX() - touchStartX < -25) {
				try {
					if (slideView.getVisibility() != View.VISIBLE) {
						slideView.setVisibility(View.VISIBLE);

						// Scales the button's width from 0 to full around its right edge, so it
						// grows leftward.
						ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 1, 1, Animation.RELATIVE_TO_SELF,
								1f, Animation.RELATIVE_TO_SELF, 1f);
						scaleAnimation.setDuration(300);
						slideView.startAnimation(scaleAnimation);
						TranslateAnimation translateAnimation = new TranslateAnimation(0, -slideDistance, 0, 0);
						translateAnimation.setDuration(300);

						// Margins are applied only when the animation ends, since a translate
						// animation moves the drawing but not the layout.
						translateAnimation.setAnimationListener(new SlideAnimationListener(this));
						layout.startAnimation(translateAnimation);
						listener.onSlideChanged(v);
					}
				} catch (Exception e) {
				}

				handled = true;
			} else if (event.getX() - touchStartX > 25) {
				try {
					if (slideView.getVisibility() == View.VISIBLE) {
						ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 1, Animation.RELATIVE_TO_SELF, 1f,
								Animation.RELATIVE_TO_SELF, 1f);
						scaleAnimation.setDuration(300);
						slideView.startAnimation(scaleAnimation);
						// Visibility becomes GONE right after the shrink starts, so the closed
						// state holds from here on.
						slideView.setVisibility(View.GONE);

						TranslateAnimation translateAnimation = new TranslateAnimation(-slideDistance, 0, 0, 0);
						translateAnimation.setDuration(300);
						layout.startAnimation(translateAnimation);

						resetMargins();
						listener.onSlideChanged(v);
					}
				} catch (Exception e) {
				}
				handled = true;
			} else {
				// A small move clears handled, so lifting after drifting back within 25 pixels
				// still counts as a click.
				handled = false;
			}
		}
		// Consuming every event keeps the following move and up events coming to this helper.
		return true;
	}

	private void resetMargins() {
		MarginLayoutParams mp = new MarginLayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		mp.setMargins(0, 0, 0, 0);
		// The params are wrapped as RelativeLayout params, so the layout is expected to sit in a
		// RelativeLayout.
		layout.setLayoutParams(new RelativeLayout.LayoutParams(mp));
	}

	final void applyOffsetMargins() {
		MarginLayoutParams mp = new MarginLayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		// E.g. slideDistance 120 gives margins left -120 and right 120, shifting the layout left
		// by 120 at unchanged width.
		mp.setMargins(-slideDistance, 0, slideDistance, 0);
		// The finished animation is cleared first so the layout is not drawn shifted twice.
		layout.clearAnimation();
		layout.setLayoutParams(new RelativeLayout.LayoutParams(mp));
	}
}

/*
 * Lets a view be dragged to the right and flung off screen. A down event resets the swipe flag and
 * obtains or clears the velocity tracker. Each move feeds the tracker and, past the slop
 * threshold, shifts the view. A lift after a swipe animates the view away with a
 * SwipeDismissListener attached.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

class ChattingSwipeTouchListener implements View.OnTouchListener {

    VelocityTracker velocityTracker;

    int downX;
    int downY;
    ViewConfiguration vc;
    /**
     * This is the platform touch slop in pixels. It sets both the rightward start threshold and,
     * times five, the vertical tolerance.
     */
    int mTouchSlop;
    boolean swiping;
    final MpInfoResponseHandler owner;
    final View view;

    ChattingSwipeTouchListener(MpInfoResponseHandler father, View view) {
        owner = father;
        this.view = view;

        vc = ViewConfiguration.get(owner.activity.getActivity());
        mTouchSlop = vc.getScaledTouchSlop();

        swiping = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                swiping = false;

                if (this.velocityTracker == null) {
                    this.velocityTracker = VelocityTracker.obtain();
                } else {
                    this.velocityTracker.clear();
                }

                this.velocityTracker.addMovement(event);
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;

            case MotionEvent.ACTION_MOVE:

                this.velocityTracker.addMovement(event);
                // Units of 1000 give pixels per second. The lift branch reads the velocity
                // computed here, because the up event is never added to the tracker.
                this.velocityTracker.computeCurrentVelocity(1000);

                int deltaX = x - downX;
                int deltaY = y - downY;

                // Rightward swipe beyond touch slop, mostly horizontal
                if (deltaX > 0 && deltaX > mTouchSlop && Math.abs(deltaY) < mTouchSlop * 5) {
                    // Example: with a slop of 8 px, a move 20 px right and 30 px down counts as a
                    // swipe because 30 < 40, but 50 px down does not.
                    swiping = true;

                    view.setTranslationX(view.getTranslationX()
                            + deltaX);

                    return true;
                }

                break;

            case MotionEvent.ACTION_UP:

                if (!swiping) {
                    break;
                }

                // Any nonzero horizontal speed from the last move, in either direction, starts the
                // fling to translation 2500 over 200 ms.
                if (Math.abs(this.velocityTracker.getXVelocity()) > 0) {

                    ObjectAnimator disAnimator = ObjectAnimator.ofFloat(view,
                            "translationX",
                            new float[]{view.getTranslationX(), 2500});
                    disAnimator.setDuration(200);

                    disAnimator.addListener(new SwipeDismissListener(this));

                    disAnimator.start();
                    return true;
                } else {
                    // Without a fling, the tracker is released and nulled, so the next down
                    // obtains a fresh one.
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }

                break;

        }

        return false;
    }
}

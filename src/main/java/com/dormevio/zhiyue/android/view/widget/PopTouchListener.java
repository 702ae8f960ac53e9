/*
 * Dismisses the pop-up window on a fast upward swipe by tracking touch velocity in the window's
 * shared VelocityTracker. It returns false except when it dismisses, so ordinary taps still reach
 * PopClickListener.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.View.OnTouchListener;

class PopTouchListener implements OnTouchListener {
    final PopMessageWindow popWindow;

    PopTouchListener(PopMessageWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A tracker left from an earlier gesture is cleared rather than obtained again.
                if (popWindow.velocityTracker == null) {
                    // 实例化VelocityTracker
                    popWindow.velocityTracker = VelocityTracker.obtain();
                } else {
                    popWindow.velocityTracker.clear();
                }
                // 添加MotionEvent到VelocityTracker
                popWindow.velocityTracker.addMovement(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_MOVE:
                popWindow.velocityTracker.addMovement(event);
                // 计算最小速度时间单元
                popWindow.velocityTracker.computeCurrentVelocity(1000);
                // 获得当前y方向运动的速度
                float yVelocity = popWindow.velocityTracker.getYVelocity();
                // Velocity is in pixels per second and negative upwards, so with a minimum fling
                // velocity of 50 the window closes once the finger moves up faster than 250 pixels
                // per second.
                if (yVelocity < (0 - popWindow.mMinimumVelocity - 200)) {
                    popWindow.dismiss();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // The tracker is released at the end of each gesture and the field cleared, so the
                // next ACTION_DOWN obtains a new one.
                popWindow.velocityTracker.recycle();
                popWindow.velocityTracker = null;
            default:
                break;
        }
        return false;
    }
}

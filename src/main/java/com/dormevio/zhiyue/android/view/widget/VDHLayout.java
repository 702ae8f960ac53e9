/*
 * Builds a two-position switch on a ViewDragHelper. The first child is the thumb; it moves
 * horizontally between the left padding and rightLimit, and its top stays fixed. A drag released
 * with leftward velocity, or at rest left of the middle, settles on the sale side; otherwise it
 * settles on the free side. The sale flag records the side. changeSide calls setSwitchState only
 * when the side differs, setSwitchState moves the thumb and tells the listener, onLayout re-places
 * the thumb from the flag after each layout, and computeScroll drives the settle animation.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Two-position switch whose first child is a thumb the user drags (or taps) between the left
 * ("sale") and the right ("free") end. The listener hears each change of side.
 */
public class VDHLayout extends FrameLayout {
    private final ViewDragHelper dragHelper;
    private OnSwitchListener onSwitchListener;
    /**
     * True for sale (thumb on the left), false for free (thumb on the right).
     */
    private boolean sale = true;

    public VDHLayout(Context context) {
        this(context, null);
    }

    public VDHLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the thumb can be captured for dragging.
                return child == thumb();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // With width 300, 10 px padding on each side and a 100 px thumb, rightLimit is
                // 190, so left is clamped to between 10 and 190.
                return Math.max(getPaddingLeft(), Math.min(left, rightLimit()));
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // Returning the current top keeps the thumb from moving vertically.
                return child.getTop();
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // The helper claims horizontal drags past the touch slop only when this range is
                // above 0; it is 180 in the example above.
                return rightLimit() - getPaddingLeft();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // The middle is (10 + 190) / 2 = 100 in the example, so a thumb released still at
                // left 80 goes to the sale side. Any rightward velocity sends it to the free side
                // wherever it is.
                int middle = (getPaddingLeft() + rightLimit()) / 2;
                boolean toSale = xvel < 0 || (xvel == 0 && releasedChild.getLeft() < middle);
                dragHelper.settleCapturedViewAt(toSale ? getPaddingLeft() : rightLimit(), releasedChild.getTop());
                // Invalidating starts the draw cycle in which computeScroll advances the settle.
                invalidate();
                changeSide(toSale);
            }
        });
    }

    private View thumb() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private int rightLimit() {
        View thumb = thumb();
        return getWidth() - getPaddingRight() - (thumb == null ? 0 : thumb.getWidth());
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        this.onSwitchListener = listener;
    }

    /**
     * Puts the thumb on the sale (true) or free (false) side and tells the listener.
     */
    public void setSwitchState(boolean sale) {
        View thumb = thumb();
        // Before the first layout the width is 0, so only the flag is set here, and onLayout moves
        // the thumb once the view has a size.
        if (thumb != null && getWidth() > 0) {
            thumb.offsetLeftAndRight((sale ? getPaddingLeft() : rightLimit()) - thumb.getLeft());
        }
        this.sale = sale;
        // The listener is told on every call, including a direct call with the side already in
        // place; the duplicate check lives only in changeSide.
        if (this.onSwitchListener != null) {
            if (sale) {
                this.onSwitchListener.onSaleSelected();
            } else {
                this.onSwitchListener.onFreeSelected();
            }
        }
    }

    private void changeSide(boolean toSale) {
        if (toSale != this.sale) {
            setSwitchState(toSale);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View thumb = thumb();
        if (thumb != null) {
            // The layout places the thumb from its own layout parameters, so this moves it back to
            // the end that the sale flag names.
            thumb.offsetLeftAndRight((this.sale ? getPaddingLeft() : rightLimit()) - thumb.getLeft());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return this.dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.dragHelper.processTouchEvent(event);
        // An up with no captured view counts as a tap and flips the side.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && this.dragHelper.getCapturedView() == null) {
            changeSide(!this.sale);
        }
        // Always returning true keeps the whole gesture coming here, so the helper sees every
        // event.
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling(true) moves the thumb one step and returns true while settling goes on,
        // which schedules the next frame.
        if (this.dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    public interface OnSwitchListener {
        void onSaleSelected();

        void onFreeSelected();
    }
}

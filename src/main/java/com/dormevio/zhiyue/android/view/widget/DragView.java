/*
 * Makes an image draggable within its parent view. ACTION_DOWN records where the touch started,
 * and ACTION_MOVE turns the gesture into a drag once it passes a small distance. While dragging,
 * the view follows the finger, clamped to the parent's bounds, and ACTION_UP counts as a click
 * only if no drag began.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Floating button over the article. The user can drag it anywhere inside its parent; a touch that barely moves stays a tap.
 */
public class DragView extends ImageView {
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean dragging;

    public DragView(Context context) {
        super(context);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because event.getX() is relative to this view,
                // which moves while being dragged.
                this.downRawX = event.getRawX();
                this.downRawY = event.getRawY();
                this.startX = getX();
                this.startY = getY();
                this.dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - this.downRawX;
                float dy = event.getRawY() - this.downRawY;
                // Squared distance against 100 means a 10 px radius: dx=6, dy=8 gives 100 and
                // stays a tap; dx=8, dy=7 gives 113 and starts a drag.
                if (!this.dragging && dx * dx + dy * dy > 100) {
                    this.dragging = true;
                }
                if (this.dragging && getParent() instanceof View) {
                    View parent = (View) getParent();
                    // The position is clamped to [0, parent width - own width]: with a parent 500
                    // wide, a view 100 wide, startX 450 and dx 100, 550 is cut to 400.
                    setX(Math.max(0, Math.min(parent.getWidth() - getWidth(), this.startX + dx)));
                    setY(Math.max(0, Math.min(parent.getHeight() - getHeight(), this.startY + dy)));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!this.dragging) {
                    performClick();
                }
                break;
            default:
                break;
        }
        // Every event is consumed, so this view receives the whole gesture, including MOVE and UP.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}

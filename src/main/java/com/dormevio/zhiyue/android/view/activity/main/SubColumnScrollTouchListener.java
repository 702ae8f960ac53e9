/*
 * Toggles the left and right arrow images beside the sub-column strip as the user drags it
 * sideways, then lets the scroll view handle the touch itself.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;

class SubColumnScrollTouchListener implements View.OnTouchListener {
    final MainActivityController controller;

    SubColumnScrollTouchListener(MainActivityController mainActivityController) {
        this.controller = mainActivityController;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The arrows update only while dragging. INVISIBLE hides
        // an arrow but keeps its space in the layout.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            HorizontalScrollView layout = (HorizontalScrollView) view;
            // Any positive offset means content lies to the left, so the left arrow shows.
            if (layout.getScrollX() > 0) {
                ((ImageView) this.controller.getActivity().findViewById(R.id.sub_column_left_img)).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) this.controller.getActivity().findViewById(R.id.sub_column_left_img)).setVisibility(View.INVISIBLE);
            }
            // The right end is reached when the offset is at least the root's measured width minus
            // the view's width. For example, widths 900 and 300 hide the arrow from offset 600.
            if (layout.getScrollX() >= this.controller.getActivity().findViewById(R.id.sub_column_root).getMeasuredWidth() - view.getWidth()) {
                ((ImageView) this.controller.getActivity().findViewById(R.id.sub_column_right_img)).setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) this.controller.getActivity().findViewById(R.id.sub_column_right_img)).setVisibility(View.VISIBLE);
            }
        }
        // Handing the event to the view's own handler keeps scrolling working, and its result is
        // returned.
        return view.onTouchEvent(event);
    }
}

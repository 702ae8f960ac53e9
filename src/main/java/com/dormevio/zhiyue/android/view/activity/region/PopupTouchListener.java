/*
 * Closes the activity's filter popup on any touch and returns true, so the event is consumed and
 * does not reach the views beneath.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {
    final SecondGoodsListActivity activity;

    PopupTouchListener(SecondGoodsListActivity secondGoodsListActivity) {
        activity = secondGoodsListActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.activity.filterView.hide();
        return true;
    }
}

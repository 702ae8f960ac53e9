/*
 * Lets the controller veto a tab switch when a tab is first pressed, by consuming the down event.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.view.MotionEvent;
import android.view.View;

class TabTouchListener implements View.OnTouchListener {
    final ZhipinMainController controller;

    TabTouchListener(ZhipinMainController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The tab's tag string names the tab; returning true consumes the down event, so the
            // tab is not selected.
            return controller.interceptTabSwitch(v.getTag() + "");
        }
        return false;
    }
}

/*
 * Hides the soft keyboard as soon as a touch begins on the view it is attached to.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.KeyboardUtils2;

/**
 * 服务商 地址选择
 */
class AddrTouchListener implements View.OnTouchListener {

    final ServiceProductEditAddrActivity activity;

    AddrTouchListener(ServiceProductEditAddrActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN acts, so a gesture hides the keyboard once instead of on every move
        // event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtils2.hideSoftInput(v, activity.getApplicationContext(), true);
        }
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }

}

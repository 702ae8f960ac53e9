/*
 * Touch listener that hides the keyboard for the touched view on each ACTION_DOWN.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.KeyboardUtils2;

/**
 * 监听点击
 */
class TouchHideKeyboardListener2 implements View.OnTouchListener{
    final TougaoContactEditActivity activity;

    TouchHideKeyboardListener2(TougaoContactEditActivity activity){
        this.activity=activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            KeyboardUtils2.hideKeyboard(v, activity.getApplicationContext(), true);
        }
        // Returning false leaves the event unconsumed, so the view's normal touch handling still
        // runs.
        return false;
    }
}

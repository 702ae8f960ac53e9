/*
 * Consumes hardware Enter key presses in an editor on the product edit screen by returning true,
 * so the text view does no further handling of them.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.KeyEvent;
import android.widget.TextView;

class OrderEditEditorActionListener implements TextView.OnEditorActionListener {

    OrderEditEditorActionListener(
            OrderProductDetailEditActivity orderproductdetaileditactivity) {
        this.activity = orderproductdetaileditactivity;
    }

    @Override
    public boolean onEditorAction(TextView textview, int keyCode, KeyEvent keyevent) {
        // Soft keyboard actions pass no event
        if (keyevent != null && keyevent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            return true;
        } else {
            // Returning false leaves IME actions such as Done to the text view's default handling.
            return false;
        }
    }

    final OrderProductDetailEditActivity activity;
}

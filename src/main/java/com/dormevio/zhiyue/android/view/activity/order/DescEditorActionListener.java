/*
 * Listens for editor actions on the product editor's description field and hides the soft keyboard
 * on the done action, using the activity's application context.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.KeyboardUtils2;

/**
 * The keyboard's done key on the description closes the keyboard.
 */
class DescEditorActionListener implements TextView.OnEditorActionListener {

    final OrderProductDetailEditActivity activity;

    DescEditorActionListener(OrderProductDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_DONE is consumed by returning true; any other action returns false so
        // the framework's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardUtils2.hideSoftInput(v, activity.getApplicationContext(), true);
            return true;
        }
        return false;
    }
}

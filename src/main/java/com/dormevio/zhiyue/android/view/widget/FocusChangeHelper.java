package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

/**
 * Listener types of the reminder popup (DialogPopup): a button reports whether "don't remind me
 * again" was ticked.
 */
public final class FocusChangeHelper {

    private FocusChangeHelper() {
    }

    public interface OnFocusChangedListener {
        void onFocusChanged(View view, boolean hasFocus);
    }
}

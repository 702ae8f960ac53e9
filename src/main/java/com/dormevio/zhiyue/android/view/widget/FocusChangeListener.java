/*
 * Focus listener that hides all of the controller's panels on every focus change, whether the view
 * gains or loses focus.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

class FocusChangeListener implements View.OnFocusChangeListener {
    final CommentInputController owner;

    FocusChangeListener(CommentInputController controller) {
        owner = controller;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        owner.hideAllPanels();
    }
}

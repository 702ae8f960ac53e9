/*
 * Switches the forum activity's window soft-input mode as the article text gains or loses focus.
 * The window pans while the text has focus and resizes otherwise, and the keyboard state is hidden
 * in both cases.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.view.WindowManager;

/**
 * With the article text focused the window pans; otherwise it resizes. The keyboard stays hidden.
 */
class TextFocusListener implements View.OnFocusChangeListener {
    final ArticleForumActivity activity;

    TextFocusListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // setSoftInputMode replaces the whole mode, so the hidden state flag has to be
            // combined with each adjust flag, here and in the else branch.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } else {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }
}

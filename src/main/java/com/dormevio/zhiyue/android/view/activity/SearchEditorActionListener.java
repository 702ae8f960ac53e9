/*
 * Handles the keyboard's action key in the @-user search. Both the search and done actions hide
 * the keyboard and reload the user list from its first page.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.KeyboardUtils2;

/**
 * The keyboard's search key searches from the first page and hides the keyboard.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final AtUserSearchActivity activity;

    SearchEditorActionListener(AtUserSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardUtils2.hideSoftInput(v);
            activity.loadUsers(true);
            return true;
        }
        // Other actions return false, so the editor handles them as usual.
        return false;
    }
}

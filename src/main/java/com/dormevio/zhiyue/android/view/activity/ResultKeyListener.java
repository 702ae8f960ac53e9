/*
 * Turns the Enter key in the search box into a click of the search button, so a key press and a
 * tap run the same search.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Enter in the search box searches.
 */
class ResultKeyListener implements View.OnKeyListener {

    final SquareSearchResultActivity activity;
    final View searchButton;
    final EditText editText;

    ResultKeyListener(SquareSearchResultActivity activity, View searchButton, EditText editText) {
        this.activity = activity;
        this.searchButton = searchButton;
        this.editText = editText;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-up searches, so one press fires once. Enter key-down is still consumed by the
        // return below, which keeps the box from handling it.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            searchButton.performClick();
            return true;
        }
        return keyCode == KeyEvent.KEYCODE_ENTER;
    }
}

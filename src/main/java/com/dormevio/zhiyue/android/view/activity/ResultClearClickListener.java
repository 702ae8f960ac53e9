/*
 * Sets the search box's text to empty. Text watchers on the box see this as a change, for example
 * one that hides the clear button.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;
import android.widget.EditText;

/**
 * Empties the search box.
 */
class ResultClearClickListener implements View.OnClickListener {

    final SquareSearchResultActivity activity;
    final EditText editText;

    ResultClearClickListener(SquareSearchResultActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        editText.setText("");
    }
}

/*
 * Holds the AtUserSearchActivity it was built with; any click sets that activity's searchEditText
 * to the empty string.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

/**
 * Empties the search box.
 */
class ClearClickListener implements View.OnClickListener {

    final AtUserSearchActivity activity;

    ClearClickListener(AtUserSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchEditText.setText("");
    }
}

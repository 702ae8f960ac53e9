/*
 * Reads the search box when Enter is released and starts a search for its trimmed text.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.KeyEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * Enter in the search box searches for its text.
 */
class SearchKeyListener implements View.OnKeyListener {

    final SquareSearchActivity activity;

    SearchKeyListener(SquareSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            String key = activity.searchEdit.getText().toString().trim();
            if (StringUtils.isNotBlank(key)) {
                activity.startSearch(key);
            }
            // Enter key-up is consumed even for blank text, so an empty box neither searches nor
            // passes the key on. Key-down and all other keys return false.
            return true;
        }
        return false;
    }
}

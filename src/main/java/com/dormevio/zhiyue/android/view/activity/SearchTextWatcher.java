/*
 * Keeps the square search screen in step with the box. Each edit stores the trimmed text as
 * searchKeyword and shows the delete button only while that text is non-empty.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * While text is typed the suggestions replace the history (asked for 200 ms after the typing);
 * an emptied box shows the history again.
 */
class SearchTextWatcher implements TextWatcher {

    final SquareSearchActivity activity;

    SearchTextWatcher(SquareSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().trim();
        activity.searchKeyword = text;
        activity.deleteButton.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
        // When the box is emptied, the suggestions are cleared and hidden, and the history list is
        // shown and refreshed.
        if (text.length() == 0) {
            activity.hotkeyAdapter.clear();
            activity.hotkeyRootLayout.setVisibility(View.GONE);
            activity.historyRootLayout.setVisibility(View.VISIBLE);
            activity.refreshHistory();
        } else {
            // Otherwise suggestions are requested through scheduleTips, once for every edit.
            activity.scheduleTips();
        }
    }
}

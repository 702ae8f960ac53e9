/*
 * Runs the @-user search live. Each edit with non-blank text reloads the list from its first page,
 * and a blank box clears it.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Searches the users anew as the text changes; an emptied box empties the list.
 */
class SearchTextWatcher2 implements TextWatcher {

    final AtUserSearchActivity activity;

    SearchTextWatcher2(AtUserSearchActivity activity) {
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
        // Text of only whitespace counts as empty, so the clear button hides for it.
        boolean empty = s.toString().trim().length() == 0;
        activity.clearButton.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            // Both the backing list and the adapter are emptied. The empty view is hidden, so a
            // cleared box does not show the no-results state.
            activity.userItems.clear();
            activity.resultAdapter.clear();
            activity.emptyView.setVisibility(View.GONE);
        } else {
            activity.loadUsers(true);
        }
    }
}

/*
 * Editor-action handler for the search field: a search action on non-empty text hides the soft
 * keyboard and starts a fresh search through searchUsers(true).
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.KeyboardUtils2;

class SubmitOnEnterListener implements TextView.OnEditorActionListener {
    final AtUserSearchDialog dialog;

    SubmitOnEnterListener(AtUserSearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH && this.dialog.searchInput.getText().length() != 0) {
            // The cast requires the dialog's context to be an Activity.
            KeyboardUtils2.hideSoftInput((Activity) this.dialog.context);
            this.dialog.searchUsers(true);
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}

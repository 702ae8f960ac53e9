/*
 * Receives the outcome of the nickname suggestion dialog, reaching the registration activity
 * through two parent links. Picking a name applies it as the nickname. Both outcomes clear
 * nameSuggestDialog so that a later suggestion response can open a new dialog. Closing without a
 * pick also restores focus to focusView when one is set.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.widget.NameSuggestDialog;

class NameSuggestionDialogCallback implements NameSuggestDialog.NameSuggestCallback {
    private final NameSuggestionResponseCallback parent;

    NameSuggestionDialogCallback(NameSuggestionResponseCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onNameSelected(String newName) {
        parent.parent.activity.applyNickname(newName);
        parent.parent.activity.nameSuggestDialog = null;
    }

    @Override
    public void close() {
        parent.parent.activity.nameSuggestDialog = null;
        if (parent.parent.activity.focusView != null) {
            parent.parent.activity.focusView.setFocusable(true);
            parent.parent.activity.focusView.setFocusableInTouchMode(true);
            parent.parent.activity.focusView.requestFocus();
            parent.parent.activity.focusView.findFocus();
        }
    }
}

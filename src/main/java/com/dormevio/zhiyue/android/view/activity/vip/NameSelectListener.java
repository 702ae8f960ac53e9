/*
 * Receives the outcome of the nickname suggestion dialog that NamesResponseCallback opens, and
 * reaches the rename activity through parent.callback.activity. Both paths clear the activity's
 * dialog field, which NamesResponseCallback checks before showing another dialog.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.widget.NameSuggestDialog;

class NameSelectListener implements NameSuggestDialog.Listener {
    final NamesResponseCallback parent;

    NameSelectListener(NamesResponseCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onNameChosen(String name) {
        parent.callback.activity.submitNickname(name);
        parent.callback.activity.dialog = null;
    }

    @Override
    public void close() {
        parent.callback.activity.dialog = null;
        // On close, focus returns to the nickname field so a name can be typed by hand. This step
        // is skipped when nicknameEdit is null.
        if (parent.callback.activity.nicknameEdit != null) {
            parent.callback.activity.nicknameEdit.setFocusable(true);
            parent.callback.activity.nicknameEdit.setFocusableInTouchMode(true);
            parent.callback.activity.nicknameEdit.requestFocus();
            parent.callback.activity.nicknameEdit.findFocus();
        }
    }
}

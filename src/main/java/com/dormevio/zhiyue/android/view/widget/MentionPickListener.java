/*
 * Takes the user picked in AtUserListDialog, inserts them as a mention in the watcher's edit text,
 * and closes the dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.inputmethod.InputMethodManager;

import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;

class MentionPickListener implements ItemSelectListener {
    final MentionTextWatcher watcher;
    final AtUserListDialog atUserListDialog;

    MentionPickListener(MentionTextWatcher watcher, AtUserListDialog atUserListDialog) {
        this.watcher = watcher;
        this.atUserListDialog = atUserListDialog;
    }

    @Override
    public void onItemSelected(NewFriendsMeta.ItemsBean itemsBean) {
        if (itemsBean != null) {
            // Passes the picked user's id and head with true; afterwards the soft keyboard is
            // toggled and focus goes back to the edit text.
            this.watcher.editText.insertMention(itemsBean.getUserId(), itemsBean.getHead(), true);
            ((InputMethodManager) this.watcher.editText.getContext().getSystemService("input_method")).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            this.watcher.editText.requestFocus();
        }
        // A null pick skips insertion but still closes the dialog.
        if (this.atUserListDialog.isShowing()) {
            this.atUserListDialog.dismiss();
        }
    }
}

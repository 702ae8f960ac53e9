/*
 * Watches a MentionEditText: each callback is forwarded to the optional outer textWatcher, and
 * typing a lone "@" opens a user picker. Before each change the edit range goes to recordEdit, and
 * after each change mentionArmed is set again.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class MentionTextWatcher implements TextWatcher {
    final MentionEditText editText;

    MentionTextWatcher(MentionEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The edit is recorded before the outer watcher is called.
        this.editText.recordEdit(start, count, after);
        if (this.editText.textWatcher != null) {
            this.editText.textWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (this.editText.textWatcher != null) {
            this.editText.textWatcher.onTextChanged(s, start, before, count);
        }
        // Typing a single "@" opens the user picker while fewer than five mentions exist.
        if (this.editText.mentions.size() < 5 && count == 1 && !TextUtils.isEmpty(s)
                && "@".equals(String.valueOf(s.toString().charAt(start))) && this.editText.mentionArmed) {
            // count == 1 means one character was inserted, so pasting "@name" does not trigger.
            // Example: typing "@" after "hi " gives start 3, count 1 and charAt(3) '@'. A
            // mentionCallback, when set, replaces the built-in dialog.
            if (this.editText.mentionCallback != null) {
                this.editText.mentionCallback.onMentionRequested();
            } else {
                AtUserListDialog atUserListDialog = new AtUserListDialog(this.editText.getContext());
                atUserListDialog.setListener(new MentionPickListener(this, atUserListDialog));
                atUserListDialog.show();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (this.editText.textWatcher != null) {
            this.editText.textWatcher.afterTextChanged(s);
        }
        // Re-armed after every change, so setting mentionArmed false blocks the picker for one
        // edit only.
        this.editText.mentionArmed = true;
    }
}

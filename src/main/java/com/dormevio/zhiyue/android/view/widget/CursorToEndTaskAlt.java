/*
 * Runnable that moves a MentionEditText's cursor to the end of its text, taking the length at run
 * time.
 */
package com.dormevio.zhiyue.android.view.widget;

class CursorToEndTaskAlt implements Runnable {
    final MentionEditText editText;

    CursorToEndTaskAlt(MentionEditText editText) {
        this.editText = editText;
    }

    @Override
    public void run() {
        this.editText.setSelection(this.editText.getText().length());
    }
}

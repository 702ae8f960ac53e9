package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Opens the soft keyboard for the search box.
 */
class ShowKeyboardTask extends TimerTask {
    final AtUserSearchDialog dialog;

    ShowKeyboardTask(AtUserSearchDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Posted to the search field, so it runs on the UI thread.
     */
    @Override
    public void run() {
        ((InputMethodManager) this.dialog.searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.dialog.searchInput, 0);
    }
}

/*
 * Turns the keyboard's search or done action, or an Enter key press, into a call to
 * AppSquareActivity.searchApp with the trimmed text.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search key searches for the typed app.
 */
class AppIdEditorActionListener implements TextView.OnEditorActionListener {
	final AppSquareActivity activity;

	AppIdEditorActionListener(AppSquareActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// event is null for plain IME actions; only the key-down of Enter counts, so one press
		// searches once.
		if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
			activity.searchApp(v.getText().toString().trim());
			return true;
		}
		return false;
	}
}

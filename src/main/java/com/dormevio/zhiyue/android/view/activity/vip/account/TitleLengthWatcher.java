/*
 * Caps the title field of WhatICanDoActivity at 15 characters, counted after trimming, and keeps
 * the counter text in step.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.text.Editable;
import android.text.TextWatcher;

class TitleLengthWatcher implements TextWatcher {
	final WhatICanDoActivity activity;

	TitleLengthWatcher(WhatICanDoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		String text = editable.toString().trim();
		if (text != null) {
			// Cut the text at 15 characters and show the current count
			int length;
			// For example, 18 characters become the first 15, and setText runs this watcher again.
			// That pass sees 15 characters and lands in the else branch, which also writes
			// "15/15".
			if ((length = text.length()) > 15) {
				text = text.substring(0, 15);
				this.activity.titleEdit.setText(text);
				this.activity.titleCountText.setText("15/" + "15");
			} else {
				this.activity.titleCountText.setText(String.valueOf(length) + "/" + "15");
			}

		}
	}

	@Override
	public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence sequence, int start, int before, int count) {
	}
}

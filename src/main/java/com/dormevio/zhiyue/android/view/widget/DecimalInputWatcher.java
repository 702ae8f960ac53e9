/*
 * Limits decimal input to two digits after the first dot.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.text.Editable;
import android.text.TextWatcher;

class DecimalInputWatcher implements TextWatcher {

	final GrabEditText editText;

	DecimalInputWatcher(GrabEditText editText) {
		this.editText = editText;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		String content = s.toString();

		int posDot = content.indexOf(".");
		if (posDot < 0)
			return;
		// For "1.234" the dot is at 1 and 3 digits follow, so index 4 is deleted, giving "1.23".
		// Only one character is removed per call.
		if (content.length() - posDot - 1 > 2) {
			s.delete(posDot + 3, posDot + 4);
		}
	}
}

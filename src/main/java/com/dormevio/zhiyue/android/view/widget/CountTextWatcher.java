/*
 * Validates the count field after each edit. Text that cannot be parsed is replaced with the
 * stored count, and a value that fails the view's limit check is replaced with maxCount. The final
 * text is then reported to the view's countTextListener.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.text.Editable;
import android.text.TextWatcher;

class CountTextWatcher implements TextWatcher {
	final IncreaseDecreaseCountView view;

	CountTextWatcher(IncreaseDecreaseCountView view) {
		this.view = view;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Reads countEditText directly instead of the Editable argument.
		String number = view.countEditText.getText().toString();
		int newCount = view.count;
		// Empty or non-numeric text makes parseInt throw. The field is reset to the stored count,
		// and newCount keeps that old value for the limit check below.
		try {
			newCount = Integer.parseInt(number);

		} catch (Exception e) {
			view.countEditText.setText(Integer.toString(view.count));
		}

		// Only an accepted value reaches updateButtons; otherwise the text is forced to maxCount.
		if (view.checkCountLimit(newCount, view.maxCount)) {
			view.updateButtons(newCount);
		} else {
			view.countEditText.setText(Integer.toString(view.maxCount));
		}

		// The listener receives the text after any correction made above.
		if (view.countTextListener != null) {
			view.countTextListener.onCountText(view.countEditText.getText().toString());
		}

	}
}

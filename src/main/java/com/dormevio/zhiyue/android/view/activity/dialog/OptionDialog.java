package com.dormevio.zhiyue.android.view.activity.dialog;

public class OptionDialog {

	/**
	 * Hears that an option of the dialog was chosen.
	 */
	public interface Callback {
		void onOptionSelected();
	}
}

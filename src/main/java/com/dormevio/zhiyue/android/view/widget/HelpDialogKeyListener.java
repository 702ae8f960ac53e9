/*
 * Key listener that dismisses the stored dialog when the back key is pressed down.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

class HelpDialogKeyListener implements DialogInterface.OnKeyListener {
	final HelpAnswerSuccessDialogFragment helpAnswerSuccessDialogFragment;
	final Dialog dialog;

	HelpDialogKeyListener(
			HelpAnswerSuccessDialogFragment helpAnswerSuccessDialogFragment,
			Dialog dialog) {
		this.helpAnswerSuccessDialogFragment = helpAnswerSuccessDialogFragment;
		this.dialog = dialog;
	}

	@Override
	public boolean onKey(DialogInterface keyDialog, int keyCode, KeyEvent event) {
		// Only the down event of the back key is consumed with true. The matching up event and
		// every other key return false and pass on.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			dialog.dismiss();
			return true;
		}
		return false;
	}
}

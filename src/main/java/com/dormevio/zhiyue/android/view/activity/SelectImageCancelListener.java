/*
 * Cancel listener for the image picker dialog; its onCancel does nothing, so cancelling sends
 * nothing back to the page.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.DialogInterface;

class SelectImageCancelListener implements DialogInterface.OnCancelListener {
	final SelectImageJsApi outer;

	SelectImageCancelListener(SelectImageJsApi outer) {
		this.outer = outer;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}
}

/*
 * Adapts the platform dialog-dismiss callback to a listener that takes no arguments; a null
 * listener makes the dismissal a no-op here.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.DialogInterface;

final class DismissListenerAdapter implements DialogInterface.OnDismissListener {
	final CuttDialog.DismissListener listener;

	DismissListenerAdapter(CuttDialog.DismissListener listener) {
		this.listener = listener;
	}

	public void onDismiss(DialogInterface dialog) {
		if (listener != null) {
			listener.onDismiss();
		}
	}

}

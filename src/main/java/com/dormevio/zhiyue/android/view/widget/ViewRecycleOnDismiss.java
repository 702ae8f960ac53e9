/*
 * Recycles the bitmaps held in the preview's content view when the dialog is dismissed, whatever
 * closed it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.view.View;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;

final class ViewRecycleOnDismiss implements OnDismissListener {

	final View view;

	ViewRecycleOnDismiss(View view) {
		this.view = view;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		BitmapRecycler.recycle(view);
	}

}

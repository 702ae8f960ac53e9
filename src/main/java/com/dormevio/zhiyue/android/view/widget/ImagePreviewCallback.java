/*
 * Adapts pager events for the preview dialog: a click or tap on any image dismisses the dialog,
 * the contact button calls the PreviewDialogListener only when one was given, and page-state
 * changes are ignored.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;

import com.dormevio.zhiyue.android.view.widget.ImagePager.PagerListener;
import com.dormevio.zhiyue.android.view.widget.ImagePreviewDialog.PreviewDialogListener;

final class ImagePreviewCallback implements PagerListener {
	final Dialog dialog;
	final PreviewDialogListener callback;

	ImagePreviewCallback(Dialog dialog, PreviewDialogListener callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public void onPageStateChanged(int state, int currentItem) {

	}

	@Override
	public void onImageClick(int index) {
		dialog.dismiss();
	}

	@Override
	public void onContactClick() {
		if (callback != null) {
			callback.onClick();
		}
	}
}

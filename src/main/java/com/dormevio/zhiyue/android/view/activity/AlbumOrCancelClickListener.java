/*
 * Handles taps in the two-item album-or-cancel dialog: item 0 opens the album picker and closes
 * the picker dialog, and item 1 only dismisses the dialog.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.DialogInterface;

import java.util.List;

class AlbumOrCancelClickListener implements DialogInterface.OnClickListener {
	final ImagePickerDialog outer;
	final int width;
	final int height;
	final boolean allowMultiple;
	final int count;
	final List list;

	AlbumOrCancelClickListener(ImagePickerDialog outer, int width, int height, boolean allowMultiple, int count, List list) {
		this.outer = outer;
		this.width = width;
		this.height = height;
		this.allowMultiple = allowMultiple;
		this.count = count;
		this.list = list;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		switch (whichButton) {
		case 0:
			// A width and height of both zero means no target size, so the plain picker with the
			// multi-select flag is used; the sized variant takes no multi-select flag.
			if (width == 0 && height == 0) {
				outer.imagePicker.pickFromAlbum(allowMultiple, count, list);
			} else {
				outer.imagePicker.pickFromAlbumWithSize(count, width, height, list);
			}
			outer.dialog.dismiss();
			break;
		case 1:
			dialog.dismiss();
			break;
		}
	}
}

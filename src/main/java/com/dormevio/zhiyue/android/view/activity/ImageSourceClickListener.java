/*
 * Handles taps in the camera-or-album dialog. Item 0 takes photos and item 1 picks from the album;
 * both then close the picker dialog, and other indexes do nothing.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.DialogInterface;

import java.util.List;

class ImageSourceClickListener implements DialogInterface.OnClickListener {
	final ImagePickerDialog outer;
	final List list;
	final int width;
	final int height;
	final boolean allowMultiple;
	final int count;

	ImageSourceClickListener(ImagePickerDialog outer, List list, int width, int height, boolean allowMultiple, int count) {
		this.outer = outer;
		this.list = list;
		this.width = width;
		this.height = height;
		this.allowMultiple = allowMultiple;
		this.count = count;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		switch (whichButton) {
		case 0:
			// The picker's multiCapture flag selects between capturing into the shared list and
			// taking a single photo.
			if (outer.imagePicker.multiCapture) {
				outer.imagePicker.takePhotos(list);
			} else {
				outer.imagePicker.takePhoto();
			}
			outer.dialog.dismiss();
			break;

		case 1:
			// Zero width and height selects the unsized album picker; any nonzero size uses the
			// sized picker, which takes no multi-select flag.
			if (width == 0 && height == 0) {
				outer.imagePicker.pickFromAlbum(allowMultiple, count, list);
			} else {
				outer.imagePicker.pickFromAlbumWithSize(count, width, height, list);
			}
			outer.dialog.dismiss();
			break;
		}
	}
}

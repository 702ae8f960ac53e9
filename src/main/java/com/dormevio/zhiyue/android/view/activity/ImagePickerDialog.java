/*
 * Builds and shows the image-source dialog that an activity's picker flow opens. Every showPicker
 * overload funnels into one of two full versions, filling in zero sizes and null listeners. The
 * camera-and-album version pairs the item list with ImageSourceClickListener, and the
 * album-or-cancel version pairs it with AlbumOrCancelClickListener. Both listeners reach back
 * through the package-visible dialog and imagePicker fields, so those fields must be set before
 * any tap arrives.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.view.widget.DialogFactory;

import java.util.List;

public class ImagePickerDialog {
	/**
	 * Default item order is camera first, album second, which is the order
	 * ImageSourceClickListener's indexes 0 and 1 expect.
	 */
	final CharSequence[] options = { "拍照", "从相册中选" };

	/**
	 * Each showPicker overwrites this field, so the listeners' outer.dialog.dismiss() closes the
	 * most recently shown dialog.
	 */
	Dialog dialog;
	final Activity activity;
	final ImagePicker2 imagePicker;

	public ImagePickerDialog(Activity activity, ImagePicker2 imagePicker) {
		this.activity = activity;
		this.imagePicker = imagePicker;
	}

	public void showPicker(boolean aspectMode, int maxPics,
			List<ImageDraftImpl> imageList) {
		showPicker(aspectMode, maxPics, 0, 0, imageList, null);
	}

	public void showPicker(boolean aspectMode, int maxPics,
			List<ImageDraftImpl> imageList, CharSequence[] options) {
		showPicker(aspectMode, maxPics, 0, 0, imageList, null, options);
	}

	public void showPicker(boolean aspectMode, int maxPics,
			List<ImageDraftImpl> imageList, DialogInterface.OnCancelListener onDismissListener) {
		showPicker(aspectMode, maxPics, 0, 0, imageList, onDismissListener);
	}

	public void showPicker(boolean aspectMode, int maxPics, int width,
			int height, List<ImageDraftImpl> imageList) {
		showPicker(aspectMode, maxPics, width, height, imageList, null);
	}

	public void showPicker(boolean aspectMode, int maxPics, int width,
			int height, List<ImageDraftImpl> imageList,
			DialogInterface.OnCancelListener onDismissListener) {
		showPicker(aspectMode, maxPics, width, height, imageList,
				onDismissListener, null);
	}

	public void showPicker(boolean aspectMode, int maxPics, int width,
			int height, List<ImageDraftImpl> imageList,
			DialogInterface.OnCancelListener onDismissListener, CharSequence[] options) {
		// 如果options为null，则使用默认的
		CharSequence[] opts = options != null ? options : this.options;

		// aspectMode goes into the listener's multi-select slot and maxPics into its count. A
		// caller-supplied options array still has its taps read as index 0 for camera and 1 for
		// album.
		dialog = DialogFactory
				.createItemDialog(activity, activity.getLayoutInflater(),
						activity.getString(R.string.btn_select_pic), opts,
						new ImageSourceClickListener(this, imageList, width, height, aspectMode, maxPics),
						asDismissListener(onDismissListener));
		dialog.show();
	}

	/**
	 * Passes a null listener, so no dismiss callback is attached.
	 */
	public void showPicker(boolean aspectMode, int maxPics,
			List<ImageDraftImpl> imageList, boolean isShowPhotograph) {
		showPicker(aspectMode, maxPics, 0, 0, imageList, isShowPhotograph, null);
	}

	public void showPicker(boolean aspectMode, int maxPics, int width,
			int height, List<ImageDraftImpl> imageList,
			boolean isShowPhotograph, DialogInterface.OnCancelListener onDismissListener) {
		// A false flag falls back to the camera-and-album dialog. A true flag shows the
		// album-or-cancel dialog, which has no camera item.
		if (!isShowPhotograph) {
			showPicker(aspectMode, maxPics, width, height, imageList, onDismissListener);
			return;
		}

		// Index 0 must stay the album item and index 1 cancel, matching
		// AlbumOrCancelClickListener's switch.
		CharSequence[] opts = { "从相册中选", "取消" };

		dialog = DialogFactory.createItemDialog(activity, activity.getLayoutInflater(),
				activity.getString(R.string.btn_select_pic), opts,
				new AlbumOrCancelClickListener(this, width, height, aspectMode, maxPics, imageList),
				asDismissListener(onDismissListener));
		dialog.show();
	}

	/** The dialog factory takes a dismiss listener; the callers' cancel listener runs on dismiss. */
	private static DialogInterface.OnDismissListener asDismissListener(
			final DialogInterface.OnCancelListener listener) {
		// A null cancel listener gives a null dismiss listener. The listeners dismiss the dialog
		// after a pick, so a wrapped listener also runs after a successful choice.
		if (listener == null) {
			return null;
		}
		return new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				listener.onCancel(dialog);
			}
		};
	}
}

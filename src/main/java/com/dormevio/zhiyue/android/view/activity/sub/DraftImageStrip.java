/*
 * Keeps a post draft's image list and the row of thumbnail views in step, and owns the image
 * picker used to add more. The constructor wires the add button to an AddImageClickListener, which
 * reads the package-visible draft. Picked images come back through getImagesFromResult, and views
 * are placed with insertImageView, which also records their draft entry. Removal is split:
 * removeAt drops only a view, while removeImageByPath drops only a draft entry.
 */
package com.dormevio.zhiyue.android.view.activity.sub;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.PostDraft;
import com.dormevio.zhiyue.android.view.activity.ImagePicker2;
import com.dormevio.zhiyue.android.view.activity.ImagePickerDialog;
import com.dormevio.zhiyue.android.system.SystemManagers;

import java.util.Iterator;
import java.util.List;

/**
 * 草稿的图片缩略图栏及添加图片按钮
 */
public class DraftImageStrip {

	private final ImagePicker2 imagePicker;
	private final LinearLayout container;
	/**
	 * Package-visible so that AddImageClickListener can count its images and pass them to the
	 * picker.
	 */
	final PostDraft draft;

	public DraftImageStrip(Activity activity, ImageView addImage, SystemManagers managers, int maxImageWidth, int maxImageNum, LinearLayout streamPics, PostDraft draft) {
		this.container = streamPics;
		this.draft = draft;
		this.imagePicker = new ImagePicker2(activity, managers, maxImageNum, maxImageWidth);
		// The dialog wraps the same picker instance whose results getImagesFromResult reads later.
		ImagePickerDialog dialog = new ImagePickerDialog(activity, imagePicker);
		addImage.setOnClickListener(createAddClickListener(activity, dialog));
	}

	private View.OnClickListener createAddClickListener(final Activity siteHomeActivity, final ImagePickerDialog imagePickerDialog) {
		return new AddImageClickListener(this, siteHomeActivity, imagePickerDialog);
	}

	public List<ImageDraftImpl> getImagesFromResult(int requestCode, int resultCode, Intent data) {
		// Returns whatever the picker parses from the activity result; nothing is added to the
		// draft here.
		return this.imagePicker.onActivityResult(requestCode, resultCode, data);
	}

	public void insertImageView(ImageView imageView, boolean isFromEdit, int position) {
		// From editing, the entry is taken as already in the draft. Otherwise the view's tag must
		// be an ImageDraftImpl, which is appended first so that the size below counts it.
		if (!isFromEdit) {
			ImageDraftImpl picDraft = (ImageDraftImpl) imageView.getTag();
			draft.addImages(picDraft);
		}
		// Clamps the index to size minus one. For example, with three images and position 5 the
		// view goes to index 2, ahead of the trailing child that removeAll keeps, when the strip
		// holds one view per earlier image.
		int tmpPosition = position >= draft.getImages().size() ? draft.getImages().size() - 1 : position;
		container.addView(imageView, tmpPosition);
	}

	// 保留最后一个子视图
	public void removeAll() {
		// With four children this removes indices 0 to 2, and the draft's image list is left
		// unchanged.
		container.removeViews(0, container.getChildCount() - 1);
	}

	public void removeAt(int index) {
		container.removeViewAt(index);
	}

	public int getLastChildIndex() {
		// Returns -1 for an empty container.
		return container.getChildCount() - 1;
	}

	public void removeImageByPath(String path) {
		// A null or empty list is a no-op; otherwise path must not be null.
		if (this.draft.getImages() == null || this.draft.getImages().size() == 0) return;

		for (Iterator<ImageDraftImpl> it = this.draft.getImages().iterator(); it.hasNext();) {
			ImageDraftImpl img = it.next();
			if (path.equals(img.getPath())) {
				// Only the first image with a matching path is removed, and the iterator's remove
				// avoids a ConcurrentModificationException during the loop.
				it.remove();
				break;
			}
		}
	}
}

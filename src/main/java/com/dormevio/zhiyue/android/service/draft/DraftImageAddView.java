/*
 * Extends the album picker with a separate add button for draft editing. The constructor passes
 * the display setup to AlbumPicker with a fixed 60dp thumbnail size. It then wires the add button
 * to AddButtonClickListener and creates the ImagePickerDialog that the listener opens. The
 * button's visibility follows the inherited selection count.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.view.View;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.AlbumPicker;
import com.dormevio.zhiyue.android.view.activity.ImagePickerDialog;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

public class DraftImageAddView extends AlbumPicker {
	/**
	 * The minimum image height and width are forwarded to the picker on each add click; the
	 * shorter constructor sets both to 0.
	 */
	int minHeight = 0;
	int minWidth = 0;
	/**
	 * Field initializers run right after the super call, so this listener already exists when the
	 * constructor body wires the button.
	 */
	public View.OnClickListener clickListener = new AddButtonClickListener(this);

	View addButton;
	ImagePickerDialog imageSelector;

	public DraftImageAddView() {
	}

	public DraftImageAddView(ZhiyueActivity activity,
			SystemManagers systemManagers, ImageLoader imageLoader,
			LinearLayout imageContainerLayout, View addButton, int imagesRatio,
			int maxSelectCount, Boolean isCanDelete, int prvHeight, int minHeight,
			int minWidth, AlbumCountListener albumCountListener) {
		super(activity, systemManagers, imageLoader, imageContainerLayout,
				imagesRatio, maxSelectCount, isCanDelete, DisplayUtils.dpToPx(
						activity, 60), prvHeight, albumCountListener, 1);
		this.minHeight = minHeight;
		this.minWidth = minWidth;
		this.addButton = addButton;
		addButton.setOnClickListener(clickListener);
		imageSelector = new ImagePickerDialog(activity, pickerParam);
	}

	public DraftImageAddView(ZhiyueActivity activity,
			SystemManagers systemManagers, ImageLoader imageLoader,
			LinearLayout imageContainerLayout, View addButton, int imagesRatio,
			int maxSelectCount, Boolean isCanDelete, int prvHeight,
			AlbumCountListener albumCountListener) {
		this(activity, systemManagers, imageLoader, imageContainerLayout,
				addButton, imagesRatio, maxSelectCount, isCanDelete, prvHeight,
				0, 0, albumCountListener);
	}

	@Override
	public void updateAddButtonVisibility() {
		// INVISIBLE keeps the button's layout space, so the row does not shift when it hides; with
		// a maximum of 9, the ninth selected image hides it.
		if (selectedImageInfos.size() >= maxSelectCount) {
			addButton.setVisibility(View.INVISIBLE);
		} else {
			addButton.setVisibility(View.VISIBLE);
		}
	}
}

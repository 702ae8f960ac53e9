package com.dormevio.zhiyue.android.image;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.bitmap.ImageLoader2;

/**
 * The app's image loader as the column and headline views use it; it works as ImageLoader, with
 * the options of those two views.
 */
public class ImageDisplayManager extends ImageLoader {
	private static final ImageOptions COLUMN_ICON = new ImageOptions(ImageOptions.ICON_WIDTH, ImageOptions.ICON_HEIGHT,
			0, false);

	public ImageDisplayManager(ImageLoader2 manager) {
		super(manager);
	}

	public static ImageOptions getColumnIconOptions() {
		return COLUMN_ICON;
	}

	public static ImageOptions getHeadlineImageOptions() {
		return getDefaultOptions();
	}

	/**
	 * The loader of the running application, in this form.
	 */
	public static ImageDisplayManager getInstance() {
		return new ImageDisplayManager((ImageLoader2) ZhiyueApplication.getInstance().getImageLoader());
	}
}

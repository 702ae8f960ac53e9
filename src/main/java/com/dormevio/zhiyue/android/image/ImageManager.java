package com.dormevio.zhiyue.android.image;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.bitmap.ImageLoader2;

/**
 * The app's image loader under another name; it works as ImageLoader.
 */
public class ImageManager extends ImageLoader {

	public ImageManager(ImageLoader2 manager) {
		super(manager);
	}

	/**
	 * The loader of the running application, in this form.
	 */
	public static ImageManager getInstance() {
		return new ImageManager((ImageLoader2) ZhiyueApplication.getInstance().getImageLoader());
	}
}

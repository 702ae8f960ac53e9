package com.dormevio.zhiyue.android.image;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.bitmap.ImageLoader2;

/**
 * The app's image loader under the name some dialogs use; it works as ImageLoader.
 */
public class ImageLoaderHelper extends ImageLoader {

	public ImageLoaderHelper(ImageLoader2 manager) {
		super(manager);
	}

	/**
	 * The loader of the running application, in this form.
	 */
	public static ImageLoaderHelper getInstance() {
		return new ImageLoaderHelper((ImageLoader2) ZhiyueApplication.getInstance().getImageLoader());
	}
}

package com.dormevio.zhiyue.android.image;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.bitmap.ImageLoader2;

/**
 * The app's image loader under another name; it works as ImageLoader.
 */
public class ImageWorker extends ImageLoader {

	public ImageWorker(ImageLoader2 manager) {
		super(manager);
	}

	/**
	 * The loader of the running application, in this form.
	 */
	public static ImageWorker getInstance() {
		return new ImageWorker((ImageLoader2) ZhiyueApplication.getInstance().getImageLoader());
	}
}

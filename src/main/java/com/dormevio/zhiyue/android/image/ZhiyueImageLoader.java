package com.dormevio.zhiyue.android.image;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.bitmap.ImageLoader2;

/**
 * The app's image loader under the name the feed views use; it works as ImageLoader.
 */
public class ZhiyueImageLoader extends ImageLoader {

	public ZhiyueImageLoader(ImageLoader2 manager) {
		super(manager);
	}

	/**
	 * The loader of the running application, in this form.
	 */
	public static ZhiyueImageLoader getInstance() {
		return new ZhiyueImageLoader((ImageLoader2) ZhiyueApplication.getInstance().getImageLoader());
	}
}

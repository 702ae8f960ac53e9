package com.dormevio.zhiyue.android.image;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.bitmap.ImageLoader2;

/**
 * The app's image loader under another name; it works as ImageLoader.
 */
public class AppImageLoader extends ImageLoader {

	public AppImageLoader(ImageLoader2 manager) {
		super(manager);
	}

	/**
	 * The loader of the running application, in this form.
	 */
	public static AppImageLoader getInstance() {
		return new AppImageLoader((ImageLoader2) ZhiyueApplication.getInstance().getImageLoader());
	}
}

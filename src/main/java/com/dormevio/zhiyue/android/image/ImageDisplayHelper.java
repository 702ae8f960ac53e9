package com.dormevio.zhiyue.android.image;

import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.bitmap.ImageLoader2;

/**
 * The app's image loader as the article views use it; it works as ImageLoader. Its ImageOptions
 * also give the screen width that image sizes are worked out from.
 */
public class ImageDisplayHelper extends ImageLoader {

	public ImageDisplayHelper(ImageLoader2 manager) {
		super(manager);
	}

	public static class ImageOptions extends ImageLoader.ImageOptions {
		public static int screenWidth = DisplayUtils.width;

		public ImageOptions(int width, int height, int loadingRes, boolean round) {
			super(width, height, loadingRes, round);
		}
	}

	/**
	 * The loader of the running application, in this form.
	 */
	public static ImageDisplayHelper getInstance() {
		return new ImageDisplayHelper((ImageLoader2) ZhiyueApplication.getInstance().getImageLoader());
	}
}

package com.dormevio.zhiyue.android.utils.bitmap;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;

/**
 * Fetches and shows images the way ImageLoader does; reached through ImageFetcher.getInstance().
 */
public class ImageFetcher extends ImageLoader {

	public ImageFetcher(ImageLoader2 manager) {
		super(manager);
	}

	public static ImageFetcher getInstance() {
		return new ImageFetcher((ImageLoader2) ZhiyueApplication.getInstance().getImageLoader());
	}
}

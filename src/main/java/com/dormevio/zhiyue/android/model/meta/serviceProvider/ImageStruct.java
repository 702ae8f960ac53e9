package com.dormevio.zhiyue.android.model.meta.serviceProvider;

/**
 * The image struct, as the server sends it.
 */
public class ImageStruct {
	private int image;

	public int getImage() {
		return image;
	}
}

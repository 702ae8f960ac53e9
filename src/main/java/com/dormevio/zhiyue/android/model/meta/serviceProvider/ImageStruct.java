package com.dormevio.zhiyue.android.model.meta.serviceProvider;

/**
 * The image struct, as the server sends it.
 */
public class ImageStruct implements java.io.Serializable {
	private String image;

	public String getImage() {
		return image;
	}
}

/*
 * Holds an image's width, height and URL, set once by the constructor and read-only afterwards.
 */
package com.dormevio.zhiyue.android.model.meta.article;

/**
 * The video image, as the server sends it.
 */
public class VideoImage implements java.io.Serializable {
	private int height;
	private String imageUrl;
	private int width;

	/**
	 * The arguments come as width, height, URL.
	 */
	public VideoImage(int width, int height, String imageUrl) {
		this.width = width;
		this.height = height;
		this.imageUrl = imageUrl;
	}
	public int getHeight() {
		return height;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public int getWidth() {
		return width;
	}
}

package com.dormevio.zhiyue.android.model.meta.draft;

/**
 * A picked local image: its file path and the rotation (degrees) to show it upright.
 */
public class LocalImgInfo implements java.io.Serializable {
	private String path;
	private int rotate;

	public String getPath() {
		return path;
	}

	public int getRotate() {
		return rotate;
	}
}

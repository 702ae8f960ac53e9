package com.dormevio.zhiyue.android.model.meta.draft;

/**
 * The local img info, as the server sends it.
 */
public class LocalImgInfo implements java.io.Serializable {
	private String path;
	private String rotate;

	public String getPath() {
		return path;
	}

	public String getRotate() {
		return rotate;
	}
}

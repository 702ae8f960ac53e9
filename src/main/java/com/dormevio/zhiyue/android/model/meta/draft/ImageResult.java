package com.dormevio.zhiyue.android.model.meta.draft;

/**
 * What a draft shows of its images: the first image's path, whether that file is local, and how
 * many images there are.
 */
public class ImageResult implements java.io.Serializable {
	private final String path;
	private final boolean local;
	private final int count;

	public ImageResult(String path, boolean local, int count) {
		this.path = path;
		this.local = local;
		this.count = count;
	}

	public String getPath() {
		return path;
	}

	public boolean isLocal() {
		return local;
	}

	public int getCount() {
		return count;
	}
}

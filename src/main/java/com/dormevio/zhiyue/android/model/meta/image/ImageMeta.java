/*
 * Value object pairing an image id with a size string, compared by both fields.
 */
package com.dormevio.zhiyue.android.model.meta.image;

/**
 * 图片资源的id和尺寸，尺寸为null时记为"0"
 */
public class ImageMeta {

	final String id;
	final String imgSize;

	public ImageMeta(String id, String size) {
		this.id = id;
		// A null size is stored as "0", so ImageMeta("a", null) equals ImageMeta("a", "0") and has
		// the same hash code.
		this.imgSize = size == null ? "0" : size;
	}

	public String getId() {
		return id;
	}

	public String getImgSize() {
		return imgSize;
	}

	@Override
	public boolean equals(Object o) {
		ImageMeta ob = (ImageMeta) o;
		if (ob == null)
			return false;
		// Metas with a null id are never equal, not even to themselves.
		if (ob.getId() == null || getId() == null)
			return false;
		if (ob.getImgSize() == null || getImgSize() == null)
			return false;

		return ob.getId().equals(getId()) && ob.getImgSize().equals(getImgSize());
	}

	@Override
	public int hashCode() {
		int result = id != null ? id.hashCode() : 0;
		result = 31 * result + (imgSize != null ? imgSize.hashCode() : 0);
		return result;
	}
}

/*
 * Holds a post's images, summary and title. getImageId returns the id of the first image, or null
 * when the list is null, empty or starts with null.
 */
package com.dormevio.zhiyue.android.model.meta.contrib;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;

import java.util.List;

public class ContribContent {
	final String summary;
	final String title;
	final List<ImageInfo> imageInfos;

	public ContribContent(List<ImageInfo> imageInfos, String summary, String title) {
		this.imageInfos = imageInfos;
		this.summary = summary;
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public String getImageId() {
		if (imageInfos == null || imageInfos.size() == 0 || imageInfos.get(0) == null) {
			return null;
		}

		return imageInfos.get(0).getImageId();
	}

	public List<ImageInfo> getImageInfos() {
		return imageInfos;
	}

	public String getSummary() {
		return summary;
	}

}

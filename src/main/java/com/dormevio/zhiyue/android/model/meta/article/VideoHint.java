/*
 * Serializable holder pairing a video source with a cover image id and an optional VideoImage.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.Serializable;

public class VideoHint implements Serializable{

	private String src;
	private String imageId;
	VideoImage videoImage;

	public VideoHint() {
		super();
	}

	public VideoHint(String src, String imageId, VideoImage videoImage) {
		super();
		this.src = src;
		this.imageId = imageId;
		this.videoImage = videoImage;
	}

	public String getSrc() {
		return src;
	}

	public String getImageId() {
		return imageId;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public VideoImage getVideoImage() {
		return videoImage;
	}

	public void setVideoImage(VideoImage videoImage) {
		this.videoImage = videoImage;
	}

	/**
	 * Both src and imageId must be non-empty; videoImage is not checked, so a hint with a null
	 * VideoImage can still be valid.
	 */
	public boolean isValid() {
		return StringUtils.isNotEmpty(src) && StringUtils.isNotEmpty(imageId);
	}

}

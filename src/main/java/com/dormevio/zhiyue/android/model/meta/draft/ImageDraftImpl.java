/*
 * Describes one image or video attached to a draft: a display path, an optional original path,
 * whether the file is local, rotation and size, and for videos an id, path, byte size and
 * duration. Its constructors cover remote images from an ImageInfo, local images from a
 * LocalImgInfo, and videos with or without an explicit video type. Any field a constructor skips
 * keeps its default, so type stays IMAGE and the video type stays PEEK. Identity in equals and
 * hashCode comes from the first non-empty value among originalPath, path and videoPath.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.Serializable;

/**
 * 图片草稿。
 * 
 */
public class ImageDraftImpl implements Serializable {

	public enum TYPE {
		VIDEO, IMAGE,
	}

	public enum VIDEO_TYPE {
		PEEK, TAKE,
	}

	public static final int MAX_IMAGE_WIDTH = 1080;

	String path;
	String originalPath;
	boolean local;
	int rotate;
	int width;
	int height;
	int videoId;// video id
	long videoSize;// video size
	String videoPath;// video path
	String imageId;// original image id
	long duration;// video duration
	/**
	 * These defaults hold in every constructor that does not set them; for example, a video built
	 * with the nine-argument constructor has videoType PEEK.
	 */
	TYPE type = TYPE.IMAGE;
	VIDEO_TYPE videoType = VIDEO_TYPE.PEEK;

	public ImageDraftImpl() {
	}

	/**
	 * Remote image: the server image id becomes the path while the imageId field stays null, and
	 * rotation stays 0.
	 */
	public ImageDraftImpl(ImageInfo imageInfo) {
		local = false;
		path = imageInfo.getImageId();
		width = imageInfo.getWidth();
		height = imageInfo.getHeight();
	}

	/**
	 * Rotation comes from the local image info, but width and height are passed in separately
	 * rather than read from it.
	 */
	public ImageDraftImpl(LocalImgInfo imgInfo, boolean local, int width, int height) {
		this.path = imgInfo.getPath();
		this.local = local;
		rotate = imgInfo.getRotate();
		this.width = width;
		this.height = height;
	}

	/**
	 * Video or image without a video type argument, so videoType stays PEEK.
	 */
	public ImageDraftImpl(String path, int width, int height, int videoId, String videoPath, long videoSize,
			long duration, TYPE type, boolean local) {
		this.path = path;
		this.width = width;
		this.height = height;
		this.videoId = videoId;
		this.videoPath = videoPath;
		this.videoSize = videoSize;
		this.duration = duration;
		this.type = type;
		this.local = local;
	}

	public ImageDraftImpl(String path, int width, int height, int videoId, String videoPath, long videoSize,
			long duration, TYPE type, boolean local, VIDEO_TYPE videoType) {
		this.path = path;
		this.width = width;
		this.height = height;
		this.videoId = videoId;
		this.videoPath = videoPath;
		this.videoSize = videoSize;
		this.duration = duration;
		this.type = type;
		this.local = local;
		this.videoType = videoType;
	}

	public ImageDraftImpl(String path, int rotate, boolean local, int width, int height) {
		this.path = path;
		this.local = local;
		this.rotate = rotate;
		this.width = width;
		this.height = height;
	}

	/**
	 * Leaves width, height and rotation at 0.
	 */
	public ImageDraftImpl(String path, boolean local) {
		this.local = local;
		this.path = path;
	}

	public ImageDraftImpl(String path, boolean local, String videoPath) {
		this.local = local;
		this.videoPath = videoPath;
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	public boolean isLocal() {
		return local;
	}

	public void setLocal(boolean local) {
		this.local = local;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getRotate() {
		return rotate;
	}

	public void setRotate(int rotate) {
		this.rotate = rotate;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public TYPE getType() {
		return type;
	}

	public void setType(TYPE type) {
		this.type = type;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public long getVideoSize() {
		return videoSize;
	}

	public void setVideoSize(long videoSize) {
		this.videoSize = videoSize;
	}

	public String getVideoPath() {
		return videoPath;
	}

	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}

	public int getVideoId() {
		return videoId;
	}

	public void setVideoId(int videoId) {
		this.videoId = videoId;
	}

	public VIDEO_TYPE getVideoType() {
		return videoType;
	}

	public void setVideoType(VIDEO_TYPE videoType) {
		this.videoType = videoType;
	}

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public String getOriginalPath() {
		return originalPath;
	}

	public void setOriginalPath(String originalPath) {
		this.originalPath = originalPath;
	}

	@Override
	public boolean equals(Object o) {
		// Returns false when this object is a subclass instance; the argument only needs to be
		// some ImageDraftImpl.
		if (o == null || !(o instanceof ImageDraftImpl) || getClass() != ImageDraftImpl.class) {
			return false;
		}
		// The key is chosen from this object's fields alone. If this object has an originalPath,
		// that is compared with the other's originalPath even when the other would compare by
		// path. Example: two drafts with originalPath "a" are equal whatever their paths are, and
		// a draft with only path "p" equals another whose path is "p".
		if (StringUtils.isNotEmpty(this.originalPath)) {
			return this.originalPath.equals(((ImageDraftImpl) o).getOriginalPath());
		} else if (StringUtils.isNotEmpty(this.path)) {
			return this.path.equals(((ImageDraftImpl) o).getPath());
		} else if (StringUtils.isNotEmpty(this.videoPath)) {
			return this.videoPath.equals(((ImageDraftImpl) o).getVideoPath());
		} else {
			// With all three paths empty, the object equals nothing, not even itself.
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Picks the key in the same order as equals: originalPath, then path, then videoPath, and
		// 0 when all three are empty.
		if (StringUtils.isNotEmpty(this.originalPath)) {
			return this.originalPath.hashCode();
		} else if (StringUtils.isNotEmpty(this.path)) {
			return this.path.hashCode();
		} else if (StringUtils.isNotEmpty(this.videoPath)) {
			return this.videoPath.hashCode();
		} else {
			return 0;
		}
	}
}

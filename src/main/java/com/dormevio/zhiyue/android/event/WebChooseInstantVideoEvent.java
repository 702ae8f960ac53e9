/*
 * Has a maximum size and two video-choice flags with getters but no constructor or setters, so
 * this class never assigns them.
 */
package com.dormevio.zhiyue.android.event;

/**
 * Event posted for web choose instant video.
 */
public class WebChooseInstantVideoEvent {
	private int maxSize;
	private boolean revertWebChooseVideo;
	private boolean webChooseVideo;

	public int getMaxSize() {
		return maxSize;
	}

	public boolean isRevertWebChooseVideo() {
		return revertWebChooseVideo;
	}

	public boolean isWebChooseVideo() {
		return webChooseVideo;
	}
}

package com.dormevio.zhiyue.android.event;

/**
 * Event posted for web open filter.
 */
public class WebOpenFilterEvent {
	private int isVideoClip;

	public int getIsVideoClip() {
		return isVideoClip;
	}
}

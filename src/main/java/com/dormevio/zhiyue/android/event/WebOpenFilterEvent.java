package com.dormevio.zhiyue.android.event;

/**
 * Event posted for web open filter.
 */
public class WebOpenFilterEvent {
	private String isVideoClip;

	public String getIsVideoClip() {
		return isVideoClip;
	}
}

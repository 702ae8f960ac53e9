package com.dormevio.zhiyue.android.event;

/**
 * Sticky event that carries the video clip state of the article screen.
 */
public class VideoClipEvent {
	private final int state;

	public VideoClipEvent(int state) {
		this.state = state;
	}

	public int getState() {
		return state;
	}
}

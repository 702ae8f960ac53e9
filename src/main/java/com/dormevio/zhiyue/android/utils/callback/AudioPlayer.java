package com.dormevio.zhiyue.android.utils.callback;

public class AudioPlayer {
	private boolean paused;
	private boolean playing;

	public boolean isPaused() {
		return paused;
	}

	public boolean isPlaying() {
		return playing;
	}
}

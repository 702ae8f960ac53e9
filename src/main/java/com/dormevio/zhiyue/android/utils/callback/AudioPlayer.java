/*
 * Holds at most one MediaPlayer: play makes a fresh one each time and release drops it, so a null
 * player means idle, and the paused flag counts only while a player exists.
 */
package com.dormevio.zhiyue.android.utils.callback;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one audio file of a comment; it can be paused and resumed.
 */
public class AudioPlayer {
	private final String path;
	private MediaPlayer player;
	private boolean paused;

	public AudioPlayer(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	/**
	 * Starts from the beginning; completion lets the player go.
	 */
	public void play() throws IOException {
		// Releasing first frees any earlier player, so calling play again restarts the file
		// instead of leaving the old one running.
		release();
		player = new MediaPlayer();
		player.setDataSource(path);
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// After the end, isPlaying and isPaused both report false.
				release();
			}
		});
		// prepare blocks until the file is ready; its failures reach the caller.
		player.prepare();
		player.start();
		paused = false;
	}

	public boolean isPlaying() {
		return player != null && player.isPlaying();
	}

	public boolean isPaused() {
		return player != null && paused;
	}

	public void pause() {
		if (isPlaying()) {
			player.pause();
			paused = true;
		}
	}

	public void resume() {
		if (isPaused()) {
			player.start();
			paused = false;
		}
	}

	public void release() {
		if (player != null) {
			player.release();
			player = null;
		}
		paused = false;
	}
}

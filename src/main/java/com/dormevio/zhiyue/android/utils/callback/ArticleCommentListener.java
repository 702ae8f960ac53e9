package com.dormevio.zhiyue.android.utils.callback;

import java.util.ArrayList;
import java.util.List;

/**
 * The audio players open in a comment list, found by the file they play; recycle lets all of
 * them go when the list is left.
 */
public class ArticleCommentListener {
	private final List<AudioPlayer> players = new ArrayList<AudioPlayer>();

	public synchronized void add(AudioPlayer player) {
		players.add(player);
	}

	public synchronized int size() {
		return players.size();
	}

	public synchronized AudioPlayer findPlayer(String path) {
		for (AudioPlayer p : players) {
			if (p.getPath().equals(path))
				return p;
		}
		return null;
	}

	/**
	 * Same as findPlayer: the player of this file, or null.
	 */
	public AudioPlayer getPlayer(String path) {
		return findPlayer(path);
	}

	public synchronized void recycle() {
		for (AudioPlayer p : players)
			p.release();
		players.clear();
	}
}

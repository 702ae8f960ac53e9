package com.dormevio.zhiyue.android.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the listeners once the app has finished its start-up (apply). Work that arrives before
 * (push tokens, notification clicks) waits in a listener and runs in its doEnd.
 */
public class AppInitNotifier {
	private static final AppInitNotifier INSTANCE = new AppInitNotifier();

	/**
	 * Work to run once the start-up is done; subclasses do it in doEnd.
	 */
	public static class AppInitListener {
		private boolean done;

		public void doEnd() {
			done = true;
		}

		public boolean isDone() {
			return done;
		}
	}

	private final List<AppInitListener> listeners = new ArrayList<AppInitListener>();
	private volatile boolean applied;

	public static AppInitNotifier getInstance() {
		return INSTANCE;
	}

	public boolean isApplied() {
		return applied;
	}

	/**
	 * A listener added after apply runs at once.
	 */
	public void addListener(AppInitListener listener) {
		if (listener == null)
			return;
		synchronized (listeners) {
			if (!applied) {
				if (!listeners.contains(listener))
					listeners.add(listener);
				return;
			}
		}
		listener.doEnd();
	}

	public void removeListener(AppInitListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	/**
	 * Marks the start-up done and runs every waiting listener once.
	 */
	public void apply() {
		List<AppInitListener> waiting;
		synchronized (listeners) {
			applied = true;
			waiting = new ArrayList<AppInitListener>(listeners);
			listeners.clear();
		}
		for (AppInitListener listener : waiting)
			listener.doEnd();
	}
}

/*
 * Preloads a batch of image URLs through the injected ImageLoader and reports each finished load
 * to one callback. Only one batch is tracked at a time. preload first cancels whatever keys the
 * previous PendingLoadTask still holds, then registers a new task as the listener for every URL.
 * The task removes each key as its load finishes, so cancelAll only cancels loads that have not
 * yet been reported.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.image.ImageLoader;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ArticleImagePreloader {

	public interface ImageLoadCallback {
		
		void onImageLoaded(boolean result, String key, File file);

	}
	
	private class PendingLoadTask implements BitmapRecycler.LoadListener, Serializable {
		
		/**
		 * Each key maps to itself, and a key is removed in onLoaded whether its load succeeded or
		 * failed.
		 */
		final ConcurrentHashMap<String, String> pendingKeys;
		
		final ImageLoadCallback callback;
		
		private PendingLoadTask(List<String> urls, ImageLoadCallback callback) {
			super();
			this.callback = callback;
			// ConcurrentHashMap rejects null keys, so a null URL in the list makes put throw
			// NullPointerException. Duplicate URLs collapse to one key, but preload still calls
			// load once per list entry.
			this.pendingKeys = new ConcurrentHashMap<String, String>(urls.size());
			for (String url : urls) {
				pendingKeys.put(url, url);
			}
		}
		
		/**
		 * Returns the map's live key view, so cancelAll sees removals made after this call.
		 */
		public final Set<String> pendingKeys() {
			return pendingKeys.keySet();
		}

		@Override
		public void onLoaded(boolean result, String key, File file) {
			pendingKeys.remove(key);
			if (callback != null) {
				callback.onImageLoaded(result, key, file);
			}
		}

	}
	
	private final ImageLoader imageLoader;
	
	/**
	 * Null until the first non-empty preload; later batches replace it rather than clear it.
	 */
	PendingLoadTask pendingTask;
	
	public ArticleImagePreloader(ImageLoader imageLoader) {
		super();
		this.imageLoader = imageLoader;
	}
	
	public void cancelAll() {
		if (pendingTask != null) {
			Set<String> pendingKeys = pendingTask.pendingKeys();
			if (pendingKeys != null) {
				imageLoader.cancel(pendingKeys, false);
			}
		}
	}
	
	public void preload(List<String> urls, ImageLoadCallback callback) {
		// A null or empty list returns early and does not cancel the current batch.
		if (urls != null && urls.size() > 0) {
			cancelAll();
			pendingTask = new PendingLoadTask(urls, callback);
			for (String url : urls) {
				imageLoader.load(url, pendingTask);
			}
		}
	}

}

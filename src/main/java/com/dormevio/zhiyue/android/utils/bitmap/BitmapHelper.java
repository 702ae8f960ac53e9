package com.dormevio.zhiyue.android.utils.bitmap;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The memory cache of decoded bitmaps, by key; its size is in bytes.
 */
public class BitmapHelper {
	protected LruCache<String, Bitmap> memoryCache = newCache(4 * 1024 * 1024);

	protected static LruCache<String, Bitmap> newCache(int bytes) {
		return new LruCache<String, Bitmap>(Math.max(bytes, 1024)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
	}

	public Bitmap getCached(String key) {
		return key == null ? null : memoryCache.get(key);
	}

	public void putCached(String key, Bitmap bitmap) {
		if (key != null && bitmap != null)
			memoryCache.put(key, bitmap);
	}

	public void clearCache() {
		memoryCache.evictAll();
	}

	/**
	 * Lets go of the images a view (and the views in it) shows.
	 */
	public static void recycle(android.view.View view) {
		BitmapRecycler.recycle(view);
	}
}

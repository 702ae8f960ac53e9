package com.dormevio.zhiyue.android.utils.cache;

import android.content.Context;

import com.dormevio.zhiyue.android.utils.FileUtils;
import com.dormevio.zhiyue.android.utils.Logger;

import java.io.File;

/**
 * Empties the app's own cache folders (internal and, when present, external). The folders stay;
 * only what is inside them goes.
 */
public class AppCacheCleaner {
	private static final String TAG = "AppCacheCleaner";

	/**
	 * cacheSize is the size the caller measured before clearing, in bytes; it is only logged.
	 */
	public static void clear(Context context, long cacheSize) {
		if (context == null)
			return;
		empty(context.getCacheDir());
		empty(context.getExternalCacheDir());
		Logger.d(TAG, "cleared app cache, about " + cacheSize + " bytes");
	}

	private static void empty(File dir) {
		if (dir == null)
			return;
		File[] children = dir.listFiles();
		if (children == null)
			return;
		for (File child : children)
			FileUtils.deleteFile(child);
	}
}

package com.dormevio.zhiyue.android.utils.bitmap;

import android.app.ActivityManager;
import android.content.Context;

import android.widget.ImageView;

import java.io.File;
import java.security.MessageDigest;

/**
 * Loads images through the app's shared loader (ImageLoader2), which keeps them cached; also
 * names the cached files and holds the cache settings.
 */
public class ImageCache {
	protected final ImageLoader2 manager;

	public ImageCache(ImageLoader2 manager) {
		this.manager = manager;
	}

	/**
	 * Loads source (an url, an image id, a local path or "drawable://id") at about width x height
	 * (0 for the view's size) into view, then tells callback; either may be null.
	 */
	public void load(String source, int width, int height, ImageView view, BitmapRecycler.BitmapTask.BitmapTaskCallback callback) {
		if (manager != null)
			manager.load(source, width, height, view, callback);
	}

	public void displayImage(String source, ImageView view) {
		load(source, 0, 0, view, null);
	}

	public void displayImage(String source, int width, int height, ImageView view) {
		load(source, width, height, view, null);
	}

	public void displayImage(String source, int width, int height, ImageView view,
			BitmapRecycler.BitmapTask.BitmapTaskCallback callback) {
		load(source, width, height, view, callback);
	}

	/**
	 * Fetches the image into the cache without showing it.
	 */
	public void downloadImage(String source) {
		load(source, 0, 0, null, null);
	}

	/**
	 * The key an image url is cached under: the hex MD5 of the url; its file is the key plus ".jpg".
	 */
	public static String cacheKey(String url) {
		if (url == null)
			return "";
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] bytes = md.digest(url.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes)
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) {
			return String.valueOf(url.hashCode());
		}
	}

	public static String toCacheKey(String url) {
		return cacheKey(url);
	}

	/**
	 * The cache folder of that name, made when missing: on external storage when there is one,
	 * else in the app's own cache.
	 */
	public static File getCacheDir(Context context, String name) {
		File base = context.getExternalCacheDir();
		if (base == null)
			base = context.getCacheDir();
		File dir = new File(base, name);
		if (!dir.exists())
			dir.mkdirs();
		return dir;
	}

	/**
	 * The settings of the image cache: its folder, its share of the app's memory and its disk size.
	 */
	public static class ImageCacheConfig {
		public final File diskCacheDir;
		public int memCacheSize = 4 * 1024 * 1024;
		public int diskCacheSize = 10 * 1024 * 1024;

		public ImageCacheConfig(File diskCacheDir) {
			this.diskCacheDir = diskCacheDir;
		}

		/**
		 * The memory cache may use this part (0.05 to 0.8) of the memory the app may use.
		 */
		public void setMemCacheSizePercent(Context context, float percent) {
			float p = Math.max(0.05f, Math.min(0.8f, percent));
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			int mb = am == null ? 16 : am.getMemoryClass();
			memCacheSize = Math.round(p * mb * 1024 * 1024);
		}
	}
}

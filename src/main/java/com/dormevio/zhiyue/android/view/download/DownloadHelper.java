/*
 * Fetches a url into a fixed cache subdirectory on its own thread and reports back through MAIN,
 * the main-looper handler, so every Callback method runs on the main thread. The file name is
 * built from the url, so a later call for the same url finds the finished file and skips the
 * network. Bytes go to a ".part" file that is renamed only after the whole body is read, so the
 * finished name never points at a partial download.
 */
package com.dormevio.zhiyue.android.view.download;

import android.os.Handler;
import android.os.Looper;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file (an original image) into the app's cache directory on a background thread and
 * reports progress, the finished file or the failure on the main thread. A file already downloaded
 * for the same url is handed back at once.
 */
public final class DownloadHelper {

	private static final String TAG = "DownloadHelper";
	private static final String DIR = "downloads";

	/** Called on the main thread. */
	public interface Callback {
		/** 0..100; not called when the server gives no length. */
		void onProgress(int percent);

		void onFinished(File file);

		void onFailed(Exception e);
	}

	/**
	 * Bound to the main looper so the download thread can hand each callback over to the main
	 * thread.
	 */
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private DownloadHelper() {
	}

	public static void download(final String url, final Callback callback) {
		// A null or empty url returns without calling the callback at all.
		if (url == null || url.length() == 0) {
			return;
		}
		ZhiyueApplication app = ZhiyueApplication.getInstance();
		// Without the application instance the system temp directory is used instead.
		File base = app != null ? app.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
		final File dir = new File(base, DIR);
		// The name is the url's hash code in hex, an underscore and the url length; e.g. hash 255
		// and a 20-character url give "ff_20".
		final File target = new File(dir, Integer.toHexString(url.hashCode()) + "_" + url.length());
		// An empty file is not taken as cached. A hit is posted rather than called directly, so
		// the callback still runs later on the main thread, as on a miss.
		if (target.exists() && target.length() > 0) {
			post(new Runnable() {
				@Override
				public void run() {
					if (callback != null) {
						callback.onProgress(100);
						callback.onFinished(target);
					}
				}
			});
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				File part = new File(dir, target.getName() + ".part");
				HttpURLConnection conn = null;
				try {
					// Made here on the worker thread, so a failure goes to onFailed like any other
					// error.
					if (!dir.exists() && !dir.mkdirs()) {
						throw new java.io.IOException("no dir " + dir);
					}
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(30000);
					int code = conn.getResponseCode();
					// Any status outside 200 to 299 fails.
					if (code / 100 != 2) {
						throw new java.io.IOException("http " + code);
					}
					// This is -1 when the server sends no length, which turns progress reports off
					// below.
					final long total = conn.getContentLength();
					InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(part);
					try {
						byte[] buf = new byte[16 * 1024];
						long done = 0;
						int lastPercent = -1;
						int n;
						while ((n = in.read(buf)) != -1) {
							out.write(buf, 0, n);
							done += n;
							if (total > 0) {
								// E.g. 16384 of 50000 bytes gives 32; a post is made only when the
								// whole percent changes, so there are at most 101 progress posts.
								final int percent = (int) (done * 100 / total);
								if (percent != lastPercent) {
									lastPercent = percent;
									post(new Runnable() {
										@Override
										public void run() {
											if (callback != null) {
												callback.onProgress(percent);
											}
										}
									});
								}
							}
						}
					} finally {
						out.close();
						in.close();
					}
					// Only now does the finished name appear, which is what the cache check at the
					// top relies on.
					if (!part.renameTo(target)) {
						throw new java.io.IOException("rename failed " + target);
					}
					post(new Runnable() {
						@Override
						public void run() {
							if (callback != null) {
								callback.onFinished(target);
							}
						}
					});
				} catch (final Exception e) {
					Logger.e(TAG, "download " + url, e);
					// Drops the partial file so the next attempt starts fresh.
					part.delete();
					post(new Runnable() {
						@Override
						public void run() {
							if (callback != null) {
								callback.onFailed(e);
							}
						}
					});
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}, TAG).start();
	}

	private static void post(Runnable r) {
		MAIN.post(r);
	}
}

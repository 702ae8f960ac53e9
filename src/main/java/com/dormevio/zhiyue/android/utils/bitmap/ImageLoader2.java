package com.dormevio.zhiyue.android.utils.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's one image loader: fetches images from the server (by url or image id), from local
 * files and from resources on worker threads, keeps them in memory and on disk, and shows them
 * on the main thread. A view shows only the image it was last asked for.
 */
public class ImageLoader2 extends BitmapHelper {
	private static final String TAG = "ImageLoader2";
	private static final String DRAWABLE = "drawable://";

	private final Context context;
	private final ZhiyueModel zhiyueModel;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Map<ImageView, String> wanted = new WeakHashMap<ImageView, String>();
	private final Object pauseLock = new Object();
	private ExecutorService executor = Executors.newFixedThreadPool(3);
	private ImageCache.ImageCacheConfig cacheConfig;
	private boolean compressEnabled = true;
	private boolean paused;

	public ImageLoader2(Context context, ZhiyueModel zhiyueModel) {
		this.context = context;
		this.zhiyueModel = zhiyueModel;
	}

	public Context getContext() {
		return context;
	}

	public ZhiyueModel getZhiyueModel() {
		return zhiyueModel;
	}

	/**
	 * With compression on, images of unknown size are decoded at most at screen width.
	 */
	public void setCompressEnabled(boolean enabled) {
		this.compressEnabled = enabled;
	}

	public boolean isCompressEnabled() {
		return compressEnabled;
	}

	public void setImageCache(ImageCache.ImageCacheConfig config) {
		this.cacheConfig = config;
		if (config != null) {
			memoryCache = newCache(config.memCacheSize);
			if (config.diskCacheDir != null && !config.diskCacheDir.exists())
				config.diskCacheDir.mkdirs();
		}
	}

	/**
	 * While paused (a list is flinging) loads wait; they go on once it is resumed.
	 */
	public void setPauseWork(boolean pause) {
		synchronized (pauseLock) {
			paused = pause;
			if (!pause)
				pauseLock.notifyAll();
		}
	}

	public void displayImage(String source, int width, int height, ImageView view) {
		load(source, width, height, view, null);
	}

	public void load(final String source, final int width, final int height, final ImageView view,
			final BitmapRecycler.BitmapTask.BitmapTaskCallback callback) {
		final BitmapRecycler.BitmapTask task = new BitmapRecycler.BitmapTask(source, width, height, view, callback);
		if (StringUtils.isBlank(source)) {
			if (view != null) {
				synchronized (wanted) {
					wanted.remove(view);
				}
			}
			deliver(task, null);
			return;
		}
		final String key = source + "@" + width + "x" + height;
		if (view != null) {
			synchronized (wanted) {
				wanted.put(view, key);
			}
		}
		Bitmap cached = getCached(key);
		if (cached != null) {
			deliver(task, cached);
			return;
		}
		if (executor.isShutdown())
			executor = Executors.newFixedThreadPool(3);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				waitWhilePaused();
				Bitmap bitmap = null;
				try {
					bitmap = decode(source, width, height);
				} catch (Exception e) {
					Logger.e(TAG, "load " + source, e);
				}
				putCached(key, bitmap);
				final Bitmap result = bitmap;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (view != null) {
							synchronized (wanted) {
								if (!key.equals(wanted.get(view)))
									return;
							}
						}
						deliver(task, result);
					}
				});
			}
		});
	}

	private void deliver(BitmapRecycler.BitmapTask task, Bitmap bitmap) {
		if (task.getCallback() != null) {
			task.getCallback().onBitmapLoaded(task, bitmap);
		} else if (bitmap != null && task.getImageView() != null) {
			task.getImageView().setImageBitmap(bitmap);
		}
	}

	private void waitWhilePaused() {
		synchronized (pauseLock) {
			while (paused) {
				try {
					pauseLock.wait();
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	/**
	 * Decodes the image now, on the calling thread; null when it cannot be had.
	 */
	public Bitmap decode(String source, int width, int height) throws IOException {
		if (source.startsWith(DRAWABLE)) {
			int id = Integer.parseInt(source.substring(DRAWABLE.length()));
			return BitmapFactory.decodeResource(context.getResources(), id);
		}
		if (source.matches("^\\d+$") && source.length() < 11) {
			try {
				Bitmap res = BitmapFactory.decodeResource(context.getResources(), Integer.parseInt(source));
				if (res != null)
					return res;
			} catch (Exception e) {
				// not a resource id: treated as an image id below
			}
		}
		int w = width;
		int h = height;
		if (w <= 0 && compressEnabled)
			w = context.getResources().getDisplayMetrics().widthPixels;
		String path = source.startsWith("file://") ? source.substring(7) : source;
		if (path.startsWith("/"))
			return BitmapUtils.decodeSampledBitmap(path, w, h);
		byte[] data = fetch(toUrl(source, width, height));
		return data == null ? null : BitmapUtils.decodeSampledBitmap(data, w, h);
	}

	private String toUrl(String source, int width, int height) {
		if (source.startsWith("http://") || source.startsWith("https://"))
			return source;
		return ImageUrlBuilder.getImageUrl(source, width, height);
	}

	/**
	 * The bytes of url, from the disk cache when there, else from the network (and then cached).
	 */
	private byte[] fetch(String url) throws IOException {
		File cached = cacheConfig == null || cacheConfig.diskCacheDir == null ? null
				: new File(cacheConfig.diskCacheDir, ImageCache.cacheKey(url) + ".jpg");
		if (cached != null && cached.isFile())
			return read(new FileInputStream(cached));
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			byte[] data = read(conn.getInputStream());
			if (cached != null && data.length < cacheConfig.diskCacheSize) {
				FileOutputStream out = new FileOutputStream(cached);
				try {
					out.write(data);
				} finally {
					out.close();
				}
			}
			return data;
		} finally {
			conn.disconnect();
		}
	}

	private static byte[] read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	private final java.util.Set<String> cancelled = java.util.Collections.synchronizedSet(new java.util.HashSet<String>());

	/**
	 * Fetches source into the disk cache on a worker, then tells listener on the main thread.
	 */
	public void download(final String source, final BitmapRecycler.LoadListener listener) {
		if (executor.isShutdown())
			executor = Executors.newFixedThreadPool(3);
		cancelled.remove(source);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				boolean ok = false;
				File file = null;
				if (!cancelled.remove(source) && StringUtils.isNotBlank(source)) {
					try {
						String url = toUrl(source, 0, 0);
						ok = fetch(url) != null;
						if (ok && cacheConfig != null && cacheConfig.diskCacheDir != null)
							file = new File(cacheConfig.diskCacheDir, ImageCache.cacheKey(url) + ".jpg");
					} catch (Exception e) {
						Logger.e(TAG, "download " + source, e);
					}
				}
				final boolean result = ok;
				final File cachedFile = file;
				if (listener != null) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							listener.onLoaded(result, source, cachedFile);
						}
					});
				}
			}
		});
	}

	/**
	 * Downloads of these sources that have not started yet are skipped.
	 */
	public void cancel(java.util.Collection<String> sources) {
		if (sources != null)
			cancelled.addAll(sources);
	}

	/**
	 * Drops every load not yet started and starts new workers for later loads.
	 */
	public void cancelAll() {
		executor.shutdownNow();
		executor = Executors.newFixedThreadPool(3);
		setPauseWork(false);
	}

	/**
	 * Stops the workers; a later load starts new ones.
	 */
	public void close() {
		executor.shutdownNow();
		setPauseWork(false);
	}
}

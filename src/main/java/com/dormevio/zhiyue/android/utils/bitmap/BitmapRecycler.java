package com.dormevio.zhiyue.android.utils.bitmap;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Lets go of the bitmaps that views show when they leave the screen, and describes one bitmap
 * load (BitmapTask) with the callback told when it is done.
 */
public class BitmapRecycler {

	/**
	 * Clears the images and backgrounds of v and of every view inside it.
	 */
	public static void recycle(View v) {
		if (v == null)
			return;
		if (v instanceof ImageView)
			((ImageView) v).setImageDrawable(null);
		v.setBackgroundDrawable(null);
		if (v instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) v;
			for (int i = 0; i < group.getChildCount(); i++)
				recycle(group.getChildAt(i));
		}
	}

	public static void recycleView(View v) {
		recycle(v);
	}

	public static void recycleViews(View v) {
		recycle(v);
	}

	public static void releaseView(View v) {
		recycle(v);
	}

	public static void recycleViewBitmaps(View v) {
		recycleImages(v);
	}

	public static void recycleBitmaps(View v) {
		recycleImages(v);
	}

	/**
	 * Clears only the images of v and the views inside it.
	 */
	public static void recycleImages(View v) {
		if (v == null)
			return;
		if (v instanceof ImageView)
			((ImageView) v).setImageDrawable(null);
		if (v instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) v;
			for (int i = 0; i < group.getChildCount(); i++)
				recycleImages(group.getChildAt(i));
		}
	}

	/**
	 * Clears only the backgrounds of v and the views inside it.
	 */
	public static void recycleBackgrounds(View v) {
		if (v == null)
			return;
		v.setBackgroundDrawable(null);
		if (v instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) v;
			for (int i = 0; i < group.getChildCount(); i++)
				recycleBackgrounds(group.getChildAt(i));
		}
	}

	/**
	 * A recycled view is about to be bound again: its old images go first.
	 */
	public static void beforeBind(View v) {
		recycleImages(v);
	}

	/**
	 * Marks a view as bound so that it is recycled when it leaves the window.
	 */
	public static void afterBind(View v) {
		track(v);
	}

	public static void register(View v) {
		track(v);
	}

	/**
	 * Recycles v once it is detached from its window.
	 */
	public static void track(View v) {
		if (v == null)
			return;
		v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View view) {
			}

			@Override
			public void onViewDetachedFromWindow(View view) {
				view.removeOnAttachStateChangeListener(this);
				recycle(view);
			}
		});
	}

	/**
	 * The bitmap a drawable shows, or null.
	 */
	public static Bitmap bitmapOf(Drawable d) {
		return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
	}

	/**
	 * Told when an image has been fetched into the cache: result, the source as key, and the
	 * cached file (null when it failed).
	 */
	public interface LoadListener {
		void onLoaded(boolean result, String key, java.io.File file);
	}

	/**
	 * One bitmap load: where from, at what size, into which view, and whom to tell.
	 */
	public static class BitmapTask {
		private final String source;
		private final int width;
		private final int height;
		private final ImageView imageView;
		private final BitmapTaskCallback callback;
		private volatile boolean cancelled;

		public BitmapTask(String source, int width, int height, ImageView imageView, BitmapTaskCallback callback) {
			this.source = source;
			this.width = width;
			this.height = height;
			this.imageView = imageView;
			this.callback = callback;
		}

		public String getSource() {
			return source;
		}

		public String getUrl() {
			return source;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}

		public ImageView getImageView() {
			return imageView;
		}

		public BitmapTaskCallback getCallback() {
			return callback;
		}

		public void cancel() {
			cancelled = true;
		}

		public boolean isCancelled() {
			return cancelled;
		}

		/**
		 * Told on the main thread when a load ends; bitmap is null when it failed. Subclasses
		 * override the one of the three hooks they need: onBitmapLoaded passes on to onLoaded,
		 * and onLoaded to onImageLoaded.
		 */
		public static class BitmapTaskCallback {
			public void onBitmapLoaded(BitmapTask task, Bitmap bitmap) {
				onLoaded(task, bitmap);
			}

			public void onLoaded(BitmapTask task, Bitmap bitmap) {
				onImageLoaded(task, bitmap);
			}

			public void onImageLoaded(BitmapTask task, Bitmap bitmap) {
				if (bitmap != null && task != null && task.getImageView() != null)
					task.getImageView().setImageBitmap(bitmap);
			}
		}
	}
}

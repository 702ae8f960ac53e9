/*
 * ImageLoader turns each display request into a load through the shared ImageLoader2 manager.
 * Every display, show and load overload that takes an ImageView forwards to show(), except the two
 * that take a resource id. show() takes one of two paths. When a Glide RequestListener is passed,
 * it hands the source to Glide. Otherwise it reads the display options and a bitmap callback from
 * the two loose arguments, sets the placeholder, and calls the inherited load with the final size
 * and callback. The remaining methods pass cancel, pause and cache calls through to the manager.
 */
package com.dormevio.zhiyue.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapUtils;
import com.dormevio.zhiyue.android.utils.bitmap.ImageCache;
import com.dormevio.zhiyue.android.utils.bitmap.ImageLoader2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;

import java.util.Collection;

/**
 * Shows images in views through the app's shared ImageLoader2. A source is an url, a server image
 * id, a local path or "drawable://id". Where a call passes display options, the options' loading
 * image shows until the image arrives, and avatar options cut the image round.
 */
public class ImageLoader extends ImageCache {

	/**
	 * The manager calls below check it for null, so a loader built with a null manager makes
	 * load(source, listener), cancel, pause and flushCache do nothing.
	 */
	public ImageLoader(ImageLoader2 manager) {
		super(manager);
	}

	/**
	 * The loader of the running application.
	 */
	public static ImageLoader getInstance() {
		// Returns the application's own ImageCache object, while the subclasses' getInstance
		// methods build a new wrapper around the manager on each call.
		return ZhiyueApplication.getInstance().getImageCache();
	}

	/**
	 * How an image is shown: the size it is loaded at, the image shown while loading, and whether
	 * it is cut round. The constants give the sizes the app loads avatars and icons at.
	 */
	public static class ImageOptions {
		public static final int AVATAR_WIDTH = 200;
		public static final int AVATAR_HEIGHT = 200;
		public static final int ICON_WIDTH = 120;
		public static final int ICON_HEIGHT = 120;
		public static int avatarWidth = AVATAR_WIDTH;
		public static int avatarHeight = AVATAR_HEIGHT;

		/**
		 * A size of 0 leaves the size to the caller: show() uses these fields only when the call
		 * passes no positive width or height.
		 */
		public final int width;
		public final int height;
		/**
		 * 0 means no placeholder; show() skips setImageResource then.
		 */
		public final int loadingRes;
		/**
		 * When true, show() installs a RoundCallback unless the caller supplied its own callback.
		 */
		public final boolean round;

		public ImageOptions(int width, int height, int loadingRes, boolean round) {
			this.width = width;
			this.height = height;
			this.loadingRes = loadingRes;
			this.round = round;
		}
	}

	/**
	 * Shared instances: every getter below returns one of these three objects, and their fields
	 * are final, so no caller can change them for the others.
	 */
	private static final ImageOptions AVATAR = new ImageOptions(ImageOptions.AVATAR_WIDTH, ImageOptions.AVATAR_HEIGHT,
			R.drawable.default_avatar, true);
	/**
	 * DEFAULT is 0 by 0, so a display with DEFAULT and no explicit size passes 0, 0 on to load.
	 */
	private static final ImageOptions DEFAULT = new ImageOptions(0, 0, R.drawable.image_loading_square, false);
	private static final ImageOptions ICON = new ImageOptions(ImageOptions.ICON_WIDTH, ImageOptions.ICON_HEIGHT, 0, false);

	public static ImageOptions getAvatarOptions() {
		return AVATAR;
	}

	public static ImageOptions avatarOptions() {
		return AVATAR;
	}

	public static ImageOptions getDefaultAvatarOptions() {
		return AVATAR;
	}

	public static ImageOptions getDefaultOptions() {
		return DEFAULT;
	}

	public static ImageOptions defaultOptions() {
		return DEFAULT;
	}

	public static ImageOptions defaultDisplayOptions() {
		return DEFAULT;
	}

	public static ImageOptions getImageOptions() {
		return DEFAULT;
	}

	public static ImageOptions getSquareImageOptions() {
		return DEFAULT;
	}

	public static ImageOptions getProductImageOptions() {
		return DEFAULT;
	}

	public static ImageOptions getArticleImageOptions() {
		return DEFAULT;
	}

	public static ImageOptions getIconOptions() {
		return ICON;
	}

	/**
	 * The core of every display call: extra is display options, a callback, or null.
	 */
	@SuppressWarnings("unchecked")
	void show(String source, int width, int height, ImageView view, Object extra, Object more) {
		// A Glide listener wants to see the bitmap as it arrives, so such loads go through Glide.
		Object glideListener = extra instanceof RequestListener ? extra : more instanceof RequestListener ? more : null;
		// The Glide path needs all three conditions. With a listener but a null view or blank
		// source, control falls through, and the listener is then neither options nor callback, so
		// it is ignored.
		if (glideListener != null && view != null && StringUtils.isNotBlank(source)) {
			Glide.with(view.getContext()).load(source).asBitmap()
					.listener((RequestListener<String, Bitmap>) glideListener).into(view);
			// Glide loads skip the options entirely: no placeholder, no size and no rounding.
			return;
		}
		// extra is checked before more, so it wins when both hold options. For example,
		// displayAvatar(source, view, myOptions) passes AVATAR as more, but myOptions is used.
		ImageOptions options = extra instanceof ImageOptions ? (ImageOptions) extra
				: more instanceof ImageOptions ? (ImageOptions) more : null;
		BitmapRecycler.BitmapTask.BitmapTaskCallback callback = extra instanceof BitmapRecycler.BitmapTask.BitmapTaskCallback
				? (BitmapRecycler.BitmapTask.BitmapTaskCallback) extra
				: more instanceof BitmapRecycler.BitmapTask.BitmapTaskCallback
						? (BitmapRecycler.BitmapTask.BitmapTaskCallback) more : null;
		if (options != null) {
			// Only when both sizes are unset do the options' sizes apply. displayIcon with 0, 0
			// loads at 120 by 120, but a call with width 300 and height 0 keeps 300 by 0.
			if (width <= 0 && height <= 0) {
				width = options.width;
				height = options.height;
			}
			// The placeholder is set before the blank-source check, so an empty or null source
			// leaves the placeholder showing instead of the view's old image.
			if (view != null && options.loadingRes != 0)
				view.setImageResource(options.loadingRes);
			// A caller's callback replaces rounding. For example, displayAvatar(source, view,
			// callback) has options AVATAR and callback set, so the image arrives unrounded and
			// the callback decides how to show it.
			if (options.round && callback == null)
				callback = new RoundCallback();
		}
		// Blank sources stop here, after the placeholder, and never reach load.
		if (StringUtils.isBlank(source))
			return;
		load(source, width, height, view, callback);
	}

	/**
	 * Shows the loaded image cut round.
	 */
	static class RoundCallback extends BitmapRecycler.BitmapTask.BitmapTaskCallback {
		@Override
		public void onBitmapLoaded(BitmapRecycler.BitmapTask task, Bitmap bitmap) {
			// A null bitmap or a task without a view leaves the view unchanged, so the placeholder
			// stays.
			if (bitmap != null && task.getImageView() != null)
				task.getImageView().setImageBitmap(BitmapUtils.createRoundBitmap(bitmap));
		}
	}

	/**
	 * Each overload from here on only forwards to show(). Those without a size pass 0 by 0, so
	 * their size comes from options or is left unset, and the overloads differ only in argument
	 * order and in which loose arguments they pass.
	 */
	public void display(String source, ImageView view) {
		show(source, 0, 0, view, null, null);
	}

	public void display(String source, ImageView view, Object extra) {
		show(source, 0, 0, view, extra, null);
	}

	public void display(ImageView view, String source, int width, int height) {
		show(source, width, height, view, null, null);
	}

	public void display(String source, int width, int height, ImageView view, Object extra) {
		show(source, width, height, view, extra, null);
	}

	public void displayImage(String source, ImageView view, Object extra) {
		show(source, 0, 0, view, extra, null);
	}

	public void displayImage(String source, ImageView view, Object extra, Object more) {
		show(source, 0, 0, view, extra, more);
	}

	public void displayImage(ImageView view, String source, int width, int height) {
		show(source, width, height, view, null, null);
	}

	public void displayImage(ImageView view, String source, int width, int height, Object extra, Object more) {
		show(source, width, height, view, extra, more);
	}

	public void displayAvatar(String source, ImageView view) {
		// AVATAR is passed as extra here, so it gives the 200 by 200 size, the default avatar
		// placeholder and rounding.
		show(source, 0, 0, view, AVATAR, null);
	}

	public void displayAvatar(String source, ImageView view, Object extra) {
		// AVATAR goes in the lower-priority slot, so options given in extra replace it, while a
		// callback in extra keeps AVATAR but turns off rounding.
		show(source, 0, 0, view, extra, AVATAR);
	}

	public void displayAd(String source, ImageView view) {
		show(source, 0, 0, view, null, null);
	}

	public void displayAdImage(String source, ImageView view) {
		show(source, 0, 0, view, null, null);
	}

	public void displayIcon(String source, ImageView view) {
		// ICON has no placeholder, so the view shows its previous image until the icon loads.
		show(source, 0, 0, view, ICON, null);
	}

	public void displayHg(String source, ImageView view, Object extra) {
		show(source, 0, 0, view, extra, null);
	}

	public void displayGoodsImage(String source, ImageView view, Object extra) {
		show(source, 0, 0, view, extra, null);
	}

	public void displayThumbnail(String source, ImageView view, Object extra) {
		show(source, 0, 0, view, extra, null);
	}

	public void displayImageOnly(String source, ImageView view) {
		show(source, 0, 0, view, null, null);
	}

	public void displayImageByUrl(String source, ImageView view, Object extra) {
		show(source, 0, 0, view, extra, null);
	}

	public void displayImageUri(String source, ImageView view, Object extra) {
		show(source, 0, 0, view, extra, null);
	}

	public void displayImageUrl(String source, ImageView view, Object extra) {
		show(source, 0, 0, view, extra, null);
	}

	public void displayUri(String source, ImageView view, Object extra) {
		show(source, 0, 0, view, extra, null);
	}

	public void displayWithOptions(String source, ImageView view, Object extra) {
		show(source, 0, 0, view, extra, null);
	}

	public void displayImageWithOptions(String source, ImageView view, Object extra) {
		show(source, 0, 0, view, extra, null);
	}

	public void showImage(String source, ImageView view, Object extra) {
		show(source, 0, 0, view, extra, null);
	}

	public void displayResizedImage(ImageView view, String source, int width, int height, Object extra, Object more) {
		show(source, width, height, view, extra, more);
	}

	public void displayLogo(String source, ImageView view, Object extra) {
		show(source, 0, 0, view, extra, null);
	}

	public void displayImageId(String imageId, ImageView view, Object extra) {
		show(imageId, 0, 0, view, extra, null);
	}

	public void displayImageById(String imageId, ImageView view, Object extra) {
		show(imageId, 0, 0, view, extra, null);
	}

	public void displayImageById(ImageView view, String imageId, int width, int height) {
		show(imageId, width, height, view, null, null);
	}

	public void displayImageById(ImageView view, String imageId, int width, int height, Object extra, Object more) {
		show(imageId, width, height, view, extra, more);
	}

	public void displayImageWithSize(String source, ImageView view, int width, int height, Object extra, Object more) {
		show(source, width, height, view, extra, more);
	}

	public void displayImageWithSize(ImageView view, String source, int width, int height, Object extra, Object more) {
		show(source, width, height, view, extra, more);
	}

	public void displayScaledImage(String source, int width, int height, ImageView view, Object extra) {
		show(source, width, height, view, extra, null);
	}

	public void displayScaledImage(ImageView view, String source, int width, int height, Object extra, Object more) {
		show(source, width, height, view, extra, more);
	}

	public void displayImageInfo(ImageInfo info, ImageView view, Object extra) {
		// A null info gives a null source, which show() treats as blank: only the placeholder from
		// options is set.
		show(info == null ? null : info.getImageId(), 0, 0, view, extra, null);
	}

	public void displaySizedImage(ImageInfo info, ImageView view, int width, int height, Object extra) {
		show(info == null ? null : info.getImageId(), width, height, view, extra, null);
	}

	public void displayDrawable(String source, ImageView view) {
		show(source, 0, 0, view, null, null);
	}

	public void displayDrawable(String source, ImageView view, Object extra) {
		show(source, 0, 0, view, extra, null);
	}

	public void displayDrawable(int resId, ImageView view) {
		// Resource ids bypass show(): no options, no callback, and the resource is set at once.
		displayResource(resId, view);
	}

	public void displayResource(int resId, ImageView view) {
		if (view != null)
			view.setImageResource(resId);
	}

	public void displayLocal(String path, ImageView view, Object extra) {
		show(path, 0, 0, view, extra, null);
	}

	public void displayLocal(String path, int width, int height, ImageView view, Object extra) {
		show(path, width, height, view, extra, null);
	}

	public void displayLocalImage(String path, ImageView view, Object extra) {
		show(path, 0, 0, view, extra, null);
	}

	public void displayLocalImage(String path, int width, int height, ImageView view, Object extra) {
		show(path, width, height, view, extra, null);
	}

	public void loadImage(String source, ImageView view) {
		show(source, 0, 0, view, null, null);
	}

	public void loadImage(String source, ImageView view, Object extra) {
		show(source, 0, 0, view, extra, null);
	}

	public void loadImage(String source, int width, int height, ImageView view, Object extra) {
		show(source, width, height, view, extra, null);
	}

	public void loadImage(ImageView view, String source, int width, int height) {
		show(source, width, height, view, null, null);
	}

	public void loadImage(ImageView view, String source, int width, int height, Object extra) {
		show(source, width, height, view, extra, null);
	}

	public void loadImage(ImageView view, String source, int width, int height, Object extra, Object more) {
		show(source, width, height, view, extra, more);
	}

	public void loadLocalImage(String path, int width, int height, ImageView view, Object extra) {
		show(path, width, height, view, extra, null);
	}

	public void loadBitmap(String source, int width, int height, ImageView view, Object extra) {
		show(source, width, height, view, extra, null);
	}

	/**
	 * Loads the image into the cache, then tells listener with the source as key.
	 */
	public void load(final String source, final BitmapRecycler.LoadListener listener) {
		// Unlike show(), no view or options are involved; the manager downloads the source and
		// reports to listener.
		if (manager != null)
			manager.download(source, listener);
	}

	/**
	 * Drops the loads of these sources that have not started; a load already running ends.
	 */
	public void cancel(Collection<String> sources, boolean interrupt) {
		// Only the sources are handed to the manager; the interrupt flag is not passed on.
		if (manager != null)
			manager.cancel(sources);
	}

	public void cancelAll() {
		if (manager != null)
			manager.cancelAll();
	}

	public void setPauseWork(boolean pause) {
		if (manager != null)
			manager.setPauseWork(pause);
	}

	public void setScrollPaused(boolean pause) {
		// Same as setPauseWork; pausing while a list scrolls is the manager's concern.
		setPauseWork(pause);
	}

	/**
	 * Lets go of the images kept in memory.
	 */
	public void flushCache() {
		if (manager != null)
			manager.clearCache();
	}

	/**
	 * Loads source through Glide and hands the bitmap to listener instead of a view.
	 */
	public void displayWithListener(Context context, String source, RequestListener<String, Bitmap> listener) {
		// preload() keeps the bitmap out of any view, so the listener is the only place the result
		// arrives.
		Glide.with(context).load(source).asBitmap().listener(listener).preload();
	}

	/**
	 * Loads source through Glide, scaled to fit width by height, and hands the bitmap to listener.
	 */
	public void loadBitmap(Context context, String source, int width, int height, RequestListener<String, Bitmap> listener) {
		// The same as displayWithListener, but Glide is asked for the bitmap at width by height
		// instead of its default size.
		Glide.with(context).load(source).asBitmap().listener(listener).preload(width, height);
	}

	public void displayImageWithListener(ImageView view, String source, int width, int height, Object extra, Object more) {
		show(source, width, height, view, extra, more);
	}
}

/*
 * Builds the bottom strip of square photo thumbnails for image drafts and passes clicks on them to
 * registered PhotoClickListeners. addImage inflates an item tagged with a deletable
 * GridItemHolder, sizes it for four per row and binds it. A cached bitmap for the draft's path is
 * shown directly; otherwise a local file or a resized remote URL is loaded, and the load callbacks
 * fill bitmapCache. GridClickListener reads photoClickListeners and the callbacks write
 * bitmapCache, so both are package-visible.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.optiondialog.SizeProvider;
import com.dormevio.zhiyue.android.view.activity.sub.img.PhotoClickListener;
import com.dormevio.zhiyue.android.view.activity.sub.img.grid.holder.GridHolders;
import com.dormevio.zhiyue.android.view.activity.sub.img.grid.holder.GridItemHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 底部图片缩略图栏
 *
 */
public class FolderPopup {

	/**
	 * Every listener receives every thumbnail click, in the order the listeners were added.
	 */
	final ArrayList<PhotoClickListener> photoClickListeners = new ArrayList<PhotoClickListener>(4);
	private final LinearLayout imgHolder;
	/**
	 * Keyed by the draft's path, not the resized URL; the initial capacity is the expected image
	 * count.
	 */
	final HashMap<String, Bitmap> bitmapCache;
	private final SizeProvider sizeProvider;
	private final View footer;
	private final ViewGroup.LayoutParams footerLayoutParams;
	private final ImageLoader imageLoader;
	private final Activity activity;

	public FolderPopup(Activity activity, ImageLoader imageLoader, int imageNum) {
		this.activity = activity;
		this.imageLoader = imageLoader;
		// The footer must exist in the activity's layout, since its layout params are read below.
		// The image holder may be missing and is checked before use.
		footer = activity.findViewById(R.id.footer);
		bitmapCache = new HashMap<String, Bitmap>(imageNum);
		imgHolder = (LinearLayout) activity.findViewById(R.id.post_img_holder);
		// getSize reads this.activity, so the activity field must be assigned before this line.
		sizeProvider = new SizeProvider(getSize());
		footerLayoutParams = footer.getLayoutParams();
	}

	public void addPhotoClickListener(PhotoClickListener listener) {
		photoClickListeners.add(listener);
	}

	public void onPause() {
	}

	public void recycle() {
		// Entries stay in the map after recycling; bindItem treats recycled bitmaps as misses and
		// loads the image again.
		for (Map.Entry<String, Bitmap> entry : bitmapCache.entrySet()) {
			Bitmap b = entry.getValue();
			if (b != null && b.isRecycled() == false) {
				b.recycle();
			}
		}
	}

	public void onImageChanged(final ImageDraftImpl imageDraft) {
	}

	public void addImage(ImageDraftImpl photo) {
		View item = createItemView();
		final GridItemHolder holder = (GridItemHolder) item.getTag();
		holder.setImageDraft(photo);
		// Each item gets its own listener bound to its holder, so a click reports the matching
		// draft.
		holder.getView().setOnClickListener(new GridClickListener(this, holder));

		RelativeLayout.LayoutParams paramHolder = new RelativeLayout.LayoutParams(this.sizeProvider.getWidth(), sizeProvider.getHeight());

		holder.getView().setLayoutParams(paramHolder);
		// The padding is in raw pixels: eight on the left and eight on the right.
		item.setPadding(8, 0, 8, 0);

		// bindItem sets the holder view's size again from sizeProvider before it loads the image.
		bindItem(item);
		// The thumbnails line up in the holder in the order they were added.
		if (imgHolder != null) {
			imgHolder.addView(item);
		}
	}

	/**
	 * Removes every thumbnail from the strip; the bitmaps stay cached for the next addImage.
	 */
	public void clearImages() {
		if (imgHolder != null) {
			imgHolder.removeAllViews();
		}
	}

	public void hide() {
		footer.setVisibility(View.GONE);
	}

	public void show() {
		footer.setVisibility(View.VISIBLE);

	}

	private View createItemView() {
		View item = this.activity.getLayoutInflater().inflate(R.layout.photo_item, null);
		// The item's tag must be a GridItemHolder, because addImage and bindItem both cast it.
		item.setTag(GridHolders.buildDeletableHolder(item));
		return item;
	}

	// 一行四张图片的边长
	private int getSize() {
		int maxWidth = ((ZhiyueApplication) this.activity.getApplication()).getModel().getMaxWidthPixels();
		int padding = this.activity.getResources().getDimensionPixelSize(R.dimen.photo_padding) * 2;
		// For example, a maxWidth of 1080 and a photo_padding of 12 give (1080 - 24) / 4 = 264;
		// the integer division drops any remainder.
		int size = (maxWidth - padding) / 4;
		return size;
	}

	private void bindItem(View itemView) {
		GridItemHolder holder = (GridItemHolder) itemView.getTag();
		holder.getView().setLayoutParams(new RelativeLayout.LayoutParams(sizeProvider.getWidth(), sizeProvider.getHeight()));
		// An item without a draft keeps its size but gets no image.
		if (holder.getImageDraft() == null) return;

		Bitmap cacheImg = this.bitmapCache.get(holder.getImageDraft().getPath());
		// A recycled bitmap counts as a miss, so the image is reloaded instead of drawn.
		if (cacheImg != null && cacheImg.isRecycled() == false) {
			holder.getImageView().setImageBitmap(cacheImg);
		} else {
			// 加载新的图片
			if (holder.getImageDraft().isLocal()) {
				// Local files are loaded at the thumbnail size, and the callback caches the result
				// under the path.
				imageLoader.loadLocalImage(holder.getImageDraft().getPath(), sizeProvider.getWidth(), sizeProvider.getHeight(), holder.getImageView(),
						new LocalBitmapCallback(this, holder));
			} else {
				// Remote images are fetched through a URL resized to the thumbnail size, but they
				// are cached under the original path.
				String imgUrl = ImageUrlBuilder.getResizedUrl(holder.getImageDraft().getPath(), sizeProvider.getWidth(), sizeProvider.getHeight());
				imageLoader.loadImage(imgUrl, holder.getImageView(), new RemoteBitmapCallback(this, holder));
			}
		}
	}

}

/*
 * Builds a paged image viewer inside a RelativeLayout: an UninterceptableViewPager fills the
 * container, and a text indicator is pinned bottom-centre over it. The constructor copies the
 * items into its own list and sets a GalleryAdapter that creates one ImageView per page, loading
 * each through the subclass's getImageUrl. A page listener calls showIndex on each selection to
 * update the indicator. The container is attached to root last, after the first indicator text is
 * set, and only when root is not null.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A swipeable row of images added to root, with a "current/total" indicator over it. A tap on an
 * image hands the image view (its tag is the index) to the click listener. Subclasses say where
 * each item's image is.
 *
 * @param <T> the item type
 */
public abstract class ImageGallery<T> {
	final Context context;
	/**
	 * A separate list from the caller's, so adding to or removing from the passed list later does
	 * not change the page count.
	 */
	final List<T> items = new ArrayList<T>();
	final View.OnClickListener clickListener;
	final RelativeLayout container;
	final UninterceptableViewPager pager;
	final TextView indicator;

	public ImageGallery(Context context, LinearLayout root, View.OnClickListener clickListener, List<T> items,
			LinearLayout.LayoutParams params) {
		this.context = context;
		this.clickListener = clickListener;
		if (items != null) {
			// A null list leaves the gallery empty: getCount returns 0 and showIndex hides the
			// indicator.
			this.items.addAll(items);
		}
		this.container = new RelativeLayout(context);
		this.pager = new UninterceptableViewPager(context);
		this.container.addView(this.pager, new RelativeLayout.LayoutParams(-1, -1));
		this.indicator = new TextView(context);
		this.indicator.setTextColor(Color.WHITE);
		this.indicator.setBackgroundColor(0x66000000);
		this.indicator.setPadding(12, 4, 12, 4);
		// -2 is WRAP_CONTENT, so the indicator is only as large as its text plus padding.
		RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(-2, -2);
		indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		indicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		this.container.addView(this.indicator, indicatorParams);
		this.pager.setAdapter(new GalleryAdapter());
		this.pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndex(position);
			}
		});
		// Sets the text for the first page before any swipe, so three items show "1/3" at once.
		showIndex(0);
		if (root != null) {
			root.addView(this.container, params);
		}
	}

	/**
	 * The url of item's image.
	 */
	protected abstract String getImageUrl(T item);

	public void setIndicatorParams(RelativeLayout.LayoutParams params) {
		this.indicator.setLayoutParams(params);
	}

	public UninterceptableViewPager getPager() {
		return this.pager;
	}

	void showIndex(int position) {
		// Hidden for zero or one item, so a single image shows no "1/1" and an empty gallery shows
		// no "1/0".
		this.indicator.setVisibility(this.items.size() > 1 ? View.VISIBLE : View.GONE);
		// position is zero-based, so the third of five pages (position 2) reads "3/5".
		this.indicator.setText((position + 1) + "/" + this.items.size());
	}

	class GalleryAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup parent, int position) {
			ImageView imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// The tag carries the page index, which is how the shared click listener learns which
			// image was tapped.
			imageView.setTag(position);
			if (clickListener != null) {
				imageView.setOnClickListener(clickListener);
			}
			// The page must be added to parent here, because destroyItem removes it and
			// isViewFromObject expects the returned object to be this same view.
			parent.addView(imageView, new ViewGroup.LayoutParams(-1, -1));
			// The url is looked up only when the pager builds a page, so pages never created never
			// load an image.
			ImageLoader.getInstance().displayImage(getImageUrl(items.get(position)), imageView, ImageLoader.getDefaultOptions());
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup parent, int position, Object object) {
			parent.removeView((View) object);
		}
	}
}

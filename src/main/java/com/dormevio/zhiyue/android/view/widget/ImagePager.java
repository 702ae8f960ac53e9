/*
 * Builds a swipeable image gallery: the constructor inflates a layout holding a ViewPager, a row
 * of dot indicators and an optional contact button, sizes the pager to the given width and height,
 * and attaches an adapter that starts empty. Callers then pass images to setData, which swaps the
 * adapter's list and, only when the paths differ, recycles old bitmaps, rebuilds the pages and
 * rebuilds the dots. Each page loads its image through the ImageLoader and reports taps with its
 * index to the PagerListener, which also receives scroll-state changes and contact-button clicks.
 * Callers add getRootView to their own view hierarchy.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.widget.imagezoom.ImageViewTouch;
import com.dormevio.zhiyue.android.view.widget.imagezoom.ImageViewTouchBase.DisplayType;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

public class ImagePager {

	/**
	 * One instance receives page-state changes, image taps (by click or, in zoom mode, by single
	 * tap) and contact-button clicks.
	 */
	public static interface PagerListener {
		void onPageStateChanged(int state, int currentItem);

		void onImageClick(int index);

		void onContactClick();
	}

	/**
	 * One dot per image, rebuilt by setupIndicators and recoloured by PageChangeListener; stays
	 * null until setData is given a non-empty list.
	 */
	ImageView[] indicators;
	Context context;
	LayoutInflater inflater;
	ViewGroup rootView;
	RelativeLayout headlineLayout;
	ViewPager viewPager;
	LinearLayout indicatorLayout;
	ImageLoader imageLoader;
	PagerListener listener;
	int width;
	int height;

	ImagePagerAdapter pagerAdapter;

	/**
	 * Chooses the zoomable or plain page layout; it is read in instantiateItem each time a page is
	 * built, so assigning it after the other constructor has run still takes effect.
	 */
	boolean zoomEnabled = true;

	public ImagePager(Context context, int width, int height, ImageLoader imageLoader, String buttonMsg, PagerListener listener,
			boolean zoomEnabled) {
		this(context, width, height, imageLoader, buttonMsg, listener);
		this.zoomEnabled = zoomEnabled;
	}

	public ImagePager(Context context, int width, int height, ImageLoader imageLoader, final String buttonMsg, PagerListener listener) {
		this.listener = listener;
		this.context = context;
		this.imageLoader = imageLoader;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.width = width;
		this.height = height;
		this.rootView = (ViewGroup) inflater.inflate(R.layout.pager_images, null);
		this.headlineLayout = (RelativeLayout) rootView.findViewById(R.id.headline);
		this.viewPager = (ViewPager) rootView.findViewById(R.id.headline_pager);
		this.indicatorLayout = (LinearLayout) rootView.findViewById(R.id.headline_nav);

		// Overrides the layout's pager size with the requested pixel dimensions before the pager
		// is first laid out.
		this.viewPager.getLayoutParams().height = height;
		this.viewPager.getLayoutParams().width = width;

		// add listener
		viewPager.setOnPageChangeListener(new PageChangeListener());

		// Only a non-blank buttonMsg makes the contact button visible and wires its click to
		// listener.onContactClick.
		if (StringUtils.isNotBlank(buttonMsg)) {
			final TextView buttonMsgTextView = (TextView) rootView.findViewById(R.id.pic_contact_msg);
			buttonMsgTextView.setVisibility(View.VISIBLE);
			buttonMsgTextView.setText(buttonMsg);
			buttonMsgTextView.setOnClickListener(new ContactClickListener(this, listener));
		}
		this.pagerAdapter = new ImagePagerAdapter();
		viewPager.setAdapter(pagerAdapter);
	}

	public void setIndicatorHeight(int height) {
		this.indicatorLayout.getLayoutParams().height = height;
	}

	public void setCurrentItem(int index) {
		// Negative indexes are clamped to 0, so -1 opens the first page.
		index = index < 0 ? 0 : index;
		viewPager.setCurrentItem(index);
	}

	/**
	 * Null against non-null counts as changed and both null as unchanged; different sizes count as
	 * changed; otherwise items are compared by getPath in order, so [a,b] against [a,c] is true
	 * while new draft objects with the same paths give false.
	 */
	private boolean isDataChanged(List<ImageDraftImpl> old, List<ImageDraftImpl> news) {
		if (old == null || news == null) {
			return (old != null || news != null);
		}
		if (old.size() != news.size()) {
			return true;
		}
		for (int i = 0; i < old.size(); i++) {
			ImageDraftImpl oldItem = old.get(i);
			ImageDraftImpl newItem = news.get(i);
			if (!oldItem.getPath().equals(newItem.getPath())) {
				return true;
			}
		}
		return false;
	}

	public void setData(List<ImageDraftImpl> images) {
		// A null list is ignored and leaves the current images in place; an empty list is what
		// clears the pager.
		if (images == null) {
			return;
		}
		// The old list is captured before the swap so it can be compared; on the first call it is
		// null, so any non-null input counts as a change.
		List<ImageDraftImpl> olds = pagerAdapter.getImages();
		pagerAdapter.setImages(images);
		boolean needRefresh = isDataChanged(olds, pagerAdapter.getImages());
		Logger.d("PagerImages", "needRefresh = " + needRefresh);
		if (needRefresh) {
			// Bitmaps are recycled only if images were shown before; notifyDataSetChanged then
			// rebuilds every page because getItemPosition returns POSITION_NONE.
			if (olds != null && olds.size() > 0) {
				recycleImages();
			}
			pagerAdapter.notifyDataSetChanged();
			setupIndicators();
		}
	}

	/**
	 * set different indicators
	 */
	private void setupIndicators() {
		// Every dot shares one LayoutParams of the configured size with a left margin of the
		// configured edge, which spaces the dots apart.
		int indicatorWidth = context.getResources().getDimensionPixelSize(R.dimen.headline_pager_indicator_size);
		int indicatorEdge = context.getResources().getDimensionPixelSize(R.dimen.headline_pager_indicator_edge);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(indicatorWidth, indicatorWidth);
		lp.setMargins(indicatorEdge, 0, 0, 0);

		// Old dots are removed first, so repeated calls never stack a second row.
		indicatorLayout.removeAllViews();
		if (pagerAdapter.getCount() > 0) {
			this.indicators = new ImageView[pagerAdapter.getCount()];
			for (int i = 0; i < pagerAdapter.getCount(); i++) {
				ImageView imageView = new ImageView(context);
				imageView.setLayoutParams(lp);
				indicators[i] = imageView;
				if (i == 0) {
					indicators[i].setBackgroundResource(R.drawable.indicator_headline_pager_focus);
				} else {
					indicators[i].setBackgroundResource(R.drawable.indicator_headline_pager_normal);
				}
				indicatorLayout.addView(indicators[i]);
			}
			// Returns to the first page so the pager matches the dot highlighted at index 0;
			// callers wanting another start page must set it after setData.
			viewPager.setCurrentItem(0);
		}
		// A lone image hides the dot row but keeps its space (INVISIBLE, not GONE); zero or
		// several images leave it visible.
		if (pagerAdapter.getCount() == 1) {
			indicatorLayout.setVisibility(View.INVISIBLE);
		} else {
			indicatorLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Releases bitmaps held under the pager view and in each indicator dot before the pages are
	 * replaced.
	 */
	private void recycleImages() {
		Logger.d("PagerImages", "ViewUtils.recycleImageViewChilds(pager)");
		BitmapRecycler.recycle(viewPager);
		if (indicators != null) {
			for (int i = 0; i < indicators.length; i++) {
				ImageView iv = indicators[i];
				if (iv != null) {
					BitmapRecycler.recycle(iv);
				}
			}

		}
	}

	class ImagePagerAdapter extends PagerAdapter {

		/**
		 * Lets the click and tap listeners reach the outer pager's listener through the adapter.
		 */
		final ImagePager pager = ImagePager.this;

		List<ImageDraftImpl> images;

		private ImagePagerAdapter() {
		}

		public List<ImageDraftImpl> getImages() {
			return images;
		}

		public void setImages(List<ImageDraftImpl> images) {
			this.images = images;
		}

		@Override
		public int getCount() {
			// An unset list counts as zero pages.
			return images == null ? 0 : images.size();
		}

		@Override
		public Object instantiateItem(final ViewGroup container, final int position) {
			final View imageLayout;
			// Zoom mode needs a layout whose img view is an ImageViewTouch, since the cast below
			// relies on it.
			if (zoomEnabled) {
				imageLayout = inflater.inflate(R.layout.pager_pic_zoom_item, null);
			} else {
				imageLayout = inflater.inflate(R.layout.pager_pic_item, null);
			}

			final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.img);
			if (zoomEnabled) {
				ImageViewTouch imageViewTouch = (ImageViewTouch) imageView;
				imageViewTouch.setDisplayType(DisplayType.FIT_TO_SCREEN);
				// In zoom mode a single tap on the image also reports this page's index, through
				// PagerTapListener.
				imageViewTouch.setSingleTapListener(new PagerTapListener(this, position));
			}
			// Local drafts go through displayLocalImage and others through displayImage, both with
			// the draft's path and the pager's width and height.
			if (images.get(position).isLocal()) {
				pager.imageLoader.displayLocalImage(images.get(position).getPath(), width, height, imageView, null);
			} else {
				pager.imageLoader.displayImage(images.get(position).getPath(), width, height, imageView);
			}
			container.addView(imageLayout);

			imageLayout.setOnClickListener(new PagerItemClickListener(this, position));
			return imageLayout;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			View view = (View) object;
			// Bitmaps are recycled before the view is detached; a page shown again is built afresh
			// by instantiateItem.
			BitmapRecycler.recycle(view);
			container.removeView(view);
		}

		@Override
		public int getItemPosition(Object object) {
			// Reporting every page as gone makes notifyDataSetChanged destroy and rebuild all
			// pages, so new images appear even at unchanged positions.
			return POSITION_NONE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The object returned by instantiateItem is the page view itself.
			return view == object;
		}

	}

	@NBSInstrumented
	private class PageChangeListener implements OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
			// Reports each scroll state change together with the page current at that moment.
			listener.onPageStateChanged(state, viewPager.getCurrentItem());
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			NBSActionInstrumentation.onPageSelectedEnter(position, this);
			// Marks the dot at position as focused and every other dot as normal.
			for (int i = 0; i < indicators.length; i++) {
				indicators[position].setBackgroundResource(R.drawable.indicator_headline_pager_focus);

				if (position != i) {
					indicators[i].setBackgroundResource(R.drawable.indicator_headline_pager_normal);
				}

			}
			NBSActionInstrumentation.onPageSelectedExit();
		}
	}

	public ViewGroup getRootView() {
		return rootView;
	}

}

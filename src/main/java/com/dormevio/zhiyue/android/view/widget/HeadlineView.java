/*
 * Builds a headline carousel: a ViewPager of banner images with a title line, indicator dots and
 * an optional auto-advance timer. setData filters the list to entries with image, ids and title.
 * When that list differs from the current one, setData hands it to the pager adapter, refreshes
 * the pages and rebuilds the indicators. Page selection moves the focused indicator and swaps the
 * title, and scroll state changes go to OnHeadlineListener. scheduleAutoScroll posts a
 * CarouselAdvanceTask on a Handler after scrollDelay milliseconds; onPause cancels the post and
 * onResume posts again, with the paused flag, handler and runnable guarded by the instance lock.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.image.ImageDisplayManager;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

public class HeadlineView {
	
	ViewGroup rootView;
	final LayoutInflater inflater;
	final UninterceptableViewPager pager;
	final RelativeLayout headlineContainer;
	final LinearLayout indicatorLayout;
	final OnHeadlineListener listener;
	final Context context;
	HeadlinePagerAdapter pagerAdapter;
	final TextView title;
	View footer;
	int pageIndex = 0;
	List<HeadLine> headLines;
	ImageView[] indicators;
	private final int width;
	Handler handler;
	Runnable runnable;
	boolean autoPlay = false;
	int scrollDelay;

	private boolean hasPadding;
	private int height;
	/**
	 * Shared by every instance and overwritten by each call to the full constructor. The shorter
	 * constructors pass its current value, so they reuse the ratio of the last view built.
	 */
	public static float aspectRatio = 9f / 16f;
	public HeadlineView(Context context, int width, int scrollDelay, final OnHeadlineListener l) {
		this(context, width, aspectRatio, scrollDelay, l);
	}
	
	public HeadlineView(Context context, int width, float aspectRatio, int scrollDelay, final OnHeadlineListener l) {
		this(context, width, aspectRatio, scrollDelay, l, false);
	}

	public HeadlineView(Context context, int width, float aspectRatio, int scrollDelay, final OnHeadlineListener l, boolean hasPadding) {
		this.listener = l;
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.hasPadding = hasPadding;
		this.width = width;
		HeadlineView.aspectRatio = aspectRatio;
		this.scrollDelay = scrollDelay;

		// Height follows width, so 1080 px at 9/16 gives 607 px. A width of 0 gives 0, which falls
		// back to 117 dp converted to pixels.
		height = (int) (width * aspectRatio);
		if (height == 0)
			height = (int) (117f * context.getResources().getDisplayMetrics().density);
		rootView = (ViewGroup) inflater.inflate(R.layout.headline, null);
		headlineContainer = (RelativeLayout) rootView.findViewById(R.id.headline);
		pager = (UninterceptableViewPager) rootView.findViewById(R.id.headline_pager);
		pager.getOffscreenPageLimit();
		// Keeps up to two pages on each side of the current one attached.
		pager.setOffscreenPageLimit(2);
		title = (TextView) rootView.findViewById(R.id.headline_title);
		footer=rootView.findViewById(R.id.headline_footer);
		indicatorLayout = (LinearLayout) rootView.findViewById(R.id.headline_nav);
		headlineContainer.setOnTouchListener(new CarouselTouchListener(this));
		
		pager.setOnPageChangeListener(new PageChangeListener());
		pagerAdapter = new HeadlinePagerAdapter();
		pager.setAdapter(pagerAdapter);

		// Starts the first auto-advance post at construction, so the constructing thread needs a
		// Looper for the Handler created there.
		scheduleAutoScroll();
	}

	/**
	 * Updates the stored height used for later image requests and the pager's layout height. The
	 * 16 dp side padding applies only when hasPadding was set.
	 */
	public void setHeight(int height) {
		this.height = height;
		pager.getLayoutParams().height = height;
        if (hasPadding && headlineContainer != null) {
            headlineContainer.setPadding(
                    DisplayUtils.dpToPx(context, 16f),
                    DisplayUtils.dpToPx(context, 0f),
                    DisplayUtils.dpToPx(context, 16f), 0);
        }
	}
	/**
	 * True when exactly one list is null, the sizes differ, or some index holds unequal entries.
	 * Two lists of three equal headlines give false.
	 */
	private boolean isDataChanged(List<HeadLine> $headLines, List<HeadLine> data) {
		if (($headLines == null) || (data == null))
			return ($headLines != null) || (data != null);
		if ($headLines.size() != data.size())
			return true;
		for (int i = 0;; i++) {
			if (i >= $headLines.size())
				return false;
			if (!$headLines.get(i).equals(data.get(i)))
				break;
		}
		return true;
	}

	/**
	 * filterValid never returns null, so after the first call headLines holds a list. An empty
	 * list first compares unequal to the initial null and clears the pager; later empty lists
	 * compare equal and change nothing.
	 */
	public void setData(List<HeadLine> data) {

		data = filterValid(data);

		boolean needRefresh = isDataChanged(data, headLines);
		Logger.d("MainListHeadLine", "needRefresh = " + needRefresh);
		if (needRefresh) {
			headLines = pagerAdapter.getHeadLines();
			if (data == null || data.size() == 0) {
				pager.removeAllViews();
			}
			this.headLines = data;
			List<HeadLine> ds = getHeadLines2();
			// getHeadLines2 returns the list just stored, so the adapter and this view share one
			// list.
			pagerAdapter.setHeadLines(ds);
			notifyDataSetChanged();
			updateIndicators();
		}
	}
	/**
	 * Keeps, in order, only headlines with non-null image info, non-blank image id and item id,
	 * and a non-null title. Three entries where one has a blank item id give two, and null or
	 * empty input gives an empty list.
	 */
	private List<HeadLine> filterValid(List<HeadLine> data) {
		List<HeadLine> result = new ArrayList<HeadLine>();
		if (data != null && data.size() > 0) {
			for (int i = 0; i < data.size(); i++) {
				HeadLine map = data.get(i);
				if (map.getImageInfo() == null)
					continue;
				if (!StringUtils.isNotBlank(map.getImageId()))
					continue;
				if (!StringUtils.isNotBlank(map.getItemId()))
					continue;
				if (map.getTitle() == null)
					continue;
				result.add(map);
			}
		}

		return result;
	}

	public void notifyDataSetChanged() {
		pagerAdapter.notifyDataSetChanged();
	}

	public ViewGroup getRootView() {
		return rootView;
	}

	class HeadlinePagerAdapter extends PagerAdapter {
		/** The view this adapter pages for, for the item listeners. */
		final HeadlineView owner = HeadlineView.this;
		List<HeadLine> headLines;

		public List<HeadLine> getHeadLines() {
			return headLines;
		}

		public void setHeadLines(List<HeadLine> headLines) {
			this.headLines = headLines;
		}

		@Override
		public int getCount() {
			return headLines == null ? 0 : headLines.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {

			// The page is inflated without a parent and added to the container further down, after
			// its image and listeners are set.
			View layout = inflater.inflate(R.layout.headline_item, null);
			HeadLine hl = headLines.get(position);
			
			if(hl == null || hl.getAtom() == null) return layout;
			final CardMetaAtom atom = hl.getAtom();
			RoundImageView imageView = (RoundImageView) layout.findViewById(R.id.img);
			ZhiyueApplication application = (ZhiyueApplication) context.getApplicationContext(); 
			// The image is loaded and a click listener attached unless the feature is enabled at
			// level 1 and the article carries an ad with a non-blank android value. In that case
			// the page gets only its long-click and touch listeners.
			if (!application.isFeatureEnabled() || application.getFeatureLevel() != 1 
			        || hl.getAtom().getArticle() == null || hl.getAtom().getArticle().getAd() == null
			        || !StringUtils.isNotBlank(hl.getAtom().getArticle().getAd().getAndroid())) {
				ImageDisplayManager.getInstance().displayResizedImage(imageView, headLines.get(position).getImageId(), width,
						height, null, ImageDisplayManager.getHeadlineImageOptions());

				if (atom != null) {
					layout.setOnClickListener(new AtomClickListener(this,atom,position));
				} else {
					layout.setOnClickListener(null);
				}
			}
			// Rounded corners are applied only when the view was built with padding, the same flag
			// that makes setHeight add padding.
			if (hasPadding) {
				imageView.setBorderRadius(4);
            }
			container.addView(layout);
			layout.setOnLongClickListener(new AtomLongClickListener(this));
			layout.setOnTouchListener(new CarouselItemTouchListener(this));
			return layout;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object view) {
			// Detaches the page, then clears its children as well.
			container.removeView((View) view);
			if(view instanceof ViewGroup){
				ViewGroup vg = (ViewGroup)view;
				vg.removeAllViews();
			}
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
			// so the pages follow a newly set headline list.
			return PagerAdapter.POSITION_NONE;
		}
	}

	/**
	 * The focused indicator is indicator width by indicator size, while createIndicatorParams
	 * gives a square of the size. Both carry the same left margin.
	 */
	public static LinearLayout.LayoutParams createSelectedIndicatorParams() {
		ZhiyueApplication app = ZhiyueApplication.getInstance();
		int h = app.getResources().getDimensionPixelSize(R.dimen.headline_pager_indicator_size);
		int w = app.getResources().getDimensionPixelSize(R.dimen.headline_pager_indicator_width);
		int m = app.getResources().getDimensionPixelSize(R.dimen.headline_pager_indicator_edge);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
		params.setMargins(m, 0, 0, 0);
		return params;
	}

	public static LinearLayout.LayoutParams createIndicatorParams() {
		ZhiyueApplication app = ZhiyueApplication.getInstance();
		int h = app.getResources().getDimensionPixelSize(R.dimen.headline_pager_indicator_size);
		int m = app.getResources().getDimensionPixelSize(R.dimen.headline_pager_indicator_edge);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(h, h);
		params.setMargins(m, 0, 0, 0);
		return params;
	}

	private void updateIndicators() {
		// One params object is shared by every unfocused indicator.
		LinearLayout.LayoutParams params = createIndicatorParams();
		indicatorLayout.removeAllViews();

		// With zero or one page no indicators are built, and the indicators array keeps its
		// previous contents. A single page gets its title, and the footer is left as it was.
		if (pagerAdapter.getCount() <= 1) {
			if (pagerAdapter.getCount() == 1)
				title.setText(pagerAdapter.getHeadLines().get(0).getTitle());
			return;
		}
		if (pagerAdapter.getCount() > 0) {
			// The array is rebuilt to match the page count, and onPageSelected indexes into it by
			// page position.
			indicators = new ImageView[pagerAdapter.getCount()];

			for (int i = 0; i < pagerAdapter.getCount(); i++) {
				ImageView img = new ImageView(context);
				img.setLayoutParams(params);
				indicators[i] = img;
				if (i == 0) {
					indicators[i].setBackgroundResource(R.drawable.indicator_headline_pager_focus_new);
					indicators[i].setLayoutParams(createSelectedIndicatorParams());
				} else {
					indicators[i].setBackgroundResource(R.drawable.indicator_headline_pager_normal);
				}
				indicatorLayout.addView(indicators[i]);
			}
			// Resets the carousel to the first page, matching the focused first indicator and the
			// title.
			pager.setCurrentItem(0);
			title.setText(pagerAdapter.getHeadLines().get(0).getTitle());
			indicatorLayout.setVisibility(View.VISIBLE);
			footer.setVisibility(View.VISIBLE);
		}
	}

	@NBSInstrumented
	private class PageChangeListener implements ViewPager.OnPageChangeListener {
		
		@Override
		public void onPageScrollStateChanged(int state) {
			// Reports the scroll state together with the page the pager is on.
			listener.onPageStateChanged(state, pager.getCurrentItem());
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}
		
		@Override
		public void onPageSelected(int pos) {
			NBSActionInstrumentation.onPageSelectedEnter(pos, this);
			title.setText(pagerAdapter.getHeadLines().get(pos).getTitle());
			LinearLayout.LayoutParams params = createIndicatorParams();
			// Gives every other indicator the square unfocused style, then the selected one the
			// wider focused style. For page 2 of 4, indicators 0, 1 and 3 turn normal.
			for (int i = 0; i < indicators.length; i++) {
				if (pos != i) {
					indicators[i].setBackgroundResource(R.drawable.indicator_headline_pager_normal);
					indicators[i].setLayoutParams(params);
				}
			}
			indicators[pos].setBackgroundResource(R.drawable.indicator_headline_pager_focus_new);
			indicators[pos].setLayoutParams(createSelectedIndicatorParams());
			indicatorLayout.setVisibility(View.VISIBLE);
			footer.setVisibility(View.VISIBLE);
			NBSActionInstrumentation.onPageSelectedExit();
		}
	}

	public static interface OnHeadlineListener {
		public void onHeadlineClick( CardMetaAtom atom,int position);
		public void onPageStateChanged(int state, int currentItem);
	}
	/**
	 * Set by onPause and cleared by onResume; while it is set, scheduleAutoScroll posts nothing.
	 */
	private boolean paused = false;
	public void onPause() {
		synchronized (this) {
			paused = true;
			if (handler != null && runnable != null)
				handler.removeCallbacks(runnable);
		}
	}

	public void onResume() {
		synchronized (this) {
			paused = false;
			scheduleAutoScroll();
		}
	}

	/**
	 * A scrollDelay of 0 or less turns auto-advance off. The handler and runnable are created once
	 * and reused, and removing pending callbacks before posting keeps at most one post from here
	 * queued.
	 */
	final void scheduleAutoScroll() {
		synchronized (this) {
			if (scrollDelay > 0 && !paused) {
				if (handler == null)
					handler = new Handler();
				if (runnable == null)
					runnable = new CarouselAdvanceTask(this);
				if (handler != null && runnable != null)
					handler.removeCallbacks(runnable);
				handler.postDelayed(runnable, scrollDelay);
			}
		}
	}
	
	/**
	 * Returns the headLines field as is, which setData passes to the adapter.
	 */
	public List<HeadLine> getHeadLines2() {
		List<HeadLine> result = new ArrayList<HeadLine>();
		List<HeadLine> hs = new ArrayList<HeadLine>();
		ZhiyueApplication app = (ZhiyueApplication) context.getApplicationContext();
	
		return headLines;
	}

	public UninterceptableViewPager getPager() {
		return pager;
	}

	
}

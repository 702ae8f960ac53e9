/*
 * Builds the service home page: a list whose row 0 is an inflated header (auto-scrolling headline
 * pager, paged category grid, special product sections) and whose remaining rows are topics loaded
 * five per page. bindViews wires the buttons and the list, then loadData starts three independent
 * queries; their callbacks fill the header through showHeadlines, setCategoryList and
 * showSpecials, and fill the topic adapter page by page. Headline auto-scroll shares one Handler
 * and Runnable, which onPause stops through headlineStopped and onResume restarts.
 * openServiceAround turns a "key=value&..." string into the arguments for the service-around
 * screen.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeHeader;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeSpecial;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeTopic;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.view.activity.optiondialog.ActivityPageBase;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceAroundActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.UninterceptableViewPager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CallHomeView extends ActivityPageBase {

	/**
	 * Becomes true only at the end of bindViews, just before loading starts; isReady reports it.
	 */
	boolean ready = false;
	/**
	 * Starts true, is cleared in onResume and set again in onDestroy.
	 */
	boolean paused = true; // 暂停

	private Handler handler;
	private Runnable runnable;
	private UninterceptableViewPager headlinePager;
	private CategoryPagerAdapter categoryAdapter;
	HeadlinePagerAdapter headlineAdapter;
	TopicListAdapter topicAdapter;
	LoadMoreListView listView;
	View headerView;
	private ImageView[] headlineIndicators;
	ImageView[] districtIndicators;

	/**
	 * True between a down event and an up, cancel or outside event on the headline area, as set by
	 * HeaderTouchListener.
	 */
	boolean touching = false;
	final ZhiyueApplication application = ZhiyueApplication.getInstance();
	int pageIndex;
	int itemCount;

	public CallHomeView(final Activity activity, View view, int codeIn) {
		super(activity, view);
	}

	@Override
	public void finish() {
	}

	@Override
	public boolean isReady() {
		return ready;
	}

	@Override
	public boolean bindViews(Bundle state, Object extra) {
		super.bindViews(state, extra);

		findViewById(R.id.btn_header_search).setOnClickListener(
				new SearchClickListener(this));
		findViewById(R.id.btn_header_post).setOnClickListener(
				new LoginOrEditClickListener(this));

		listView = (LoadMoreListView) findViewById(R.id.list);
		headerView = View.inflate(activity, R.layout.sp_servicearound_head,
				null);

		if (topicAdapter == null) {
			topicAdapter = new TopicListAdapter();
		}
		listView.setAdapter(topicAdapter);
		listView.setOnRefreshListener(new RefreshListener(this));
		// Header and list start hidden; nothing in this method shows them again.
		headerView.setVisibility(View.INVISIBLE);
		listView.setVisibility(View.INVISIBLE);

		// Set before loadData so that isReady is already true while the queries run.
		ready = true;
		loadData();
		return true;
	}

	final int codeOne = 1;
	final int codeTwo = 2;
	final int codeThree = 3;
	final int codeFour = 4;

	/**
	 * The three queries run independently and may finish in any order; each callback fills only
	 * its own part of the page, so no part waits for another.
	 */
	final void loadData() {
		new HomeHeaderQuery(this).setCallback(new HomeHeaderCallback(this))
				.execute();
		new HomeSpecialQuery(this).setCallback(new HomeSpecialCallback(this))
				.execute();
		loadTopicPage(0);
	}

	/**
	 * The same page number goes to the task and to its callback, so the callback can tell page 0,
	 * which addPage treats as a reset, from later pages.
	 */
	final void loadTopicPage(int page) {
		new TopicQueryTask(this, page).setCallback(
				new TopicCallback(this, page)).execute();
	}

	/**
	 * Old sections are removed first so a reload does not stack duplicates; each entry gets its
	 * own inflated section and grid, with the entry title passed as the grid's clipId.
	 */
	final void showSpecials(List<SpCallHomeSpecial.DataEntity> dataList) {
		LinearLayout layout = (LinearLayout) headerView
				.findViewById(R.id.ll_special_container);
		layout.removeAllViews();

		if (dataList == null || dataList.size() == 0) {
			layout.setVisibility(View.GONE);
		} else {
			layout.setVisibility(View.VISIBLE);
			for (SpCallHomeSpecial.DataEntity dataBean : dataList) {
				View addView = View.inflate(
						activity,
						R.layout.sp_servicearound_special_item,
						null);

				TextView tv_title = (TextView) addView.findViewById(R.id.tv_title);
				TextView tv_subtitle = (TextView) addView.findViewById(R.id.tv_subtitle);
				tv_title.setText(dataBean.getTitle());
				tv_subtitle.setText(dataBean.getSubtitle());

				GridView grid = (GridView) addView.findViewById(R.id.grid);
				grid.setAdapter(new SpecialGridAdapter(
						dataBean.getProductList(), dataBean.getTitle()));
				layout.addView(addView);
			}
		}
	}

	/**
	 * The first non-empty call creates the adapter, sizes the pager and attaches the page
	 * listener; later calls only swap the data. Indicators are rebuilt on every non-empty call,
	 * and a null or empty list hides the whole navigation block.
	 */
	final void setCategoryList(
			List<SpCallHomeHeader.DataEntity.CategoryListEntity> data) {
		View navLayout = headerView.findViewById(R.id.nav_container);
		UninterceptableViewPager categoryPager = (UninterceptableViewPager) headerView
				.findViewById(R.id.nav_grid_pager);
		LinearLayout navFooter = (LinearLayout) headerView
				.findViewById(R.id.nav_footer);

		if (data != null && data.size() > 0) {
			navLayout.setVisibility(View.VISIBLE);
			if (categoryAdapter == null) {
				categoryAdapter = new CategoryPagerAdapter(data);
				// 设置动态分类栏的高度
				categoryPager.getLayoutParams().height = categoryAdapter
						.getPagerHeight();
				categoryPager.setAdapter(categoryAdapter);
				bindPageListener(categoryPager);
			} else {
				categoryAdapter.setData(data);
			}
			buildCategoryIndicators(categoryPager, navFooter);
		} else {
			navLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Looks the pager up again on each call, reuses one adapter, rebuilds the indicator dots to
	 * match the new count and restarts the 4000 ms auto-scroll; startAutoScroll does nothing while
	 * headlineStopped is set.
	 */
	final void showHeadlines(
			List<SpCallHomeHeader.DataEntity.ImageListEntity> data) {
		final View headlineLayout = headerView.findViewById(R.id.headline);
		headlinePager = (UninterceptableViewPager) headerView
				.findViewById(R.id.headline_pager);
		LinearLayout navLayout = (LinearLayout) headerView
				.findViewById(R.id.headline_nav);

		// Keeps up to three pages on each side of the current one attached instead of destroying
		// them.
		headlinePager.setOffscreenPageLimit(3);
		headlinePager.setOnPageChangeListener(new HeadlinePageListener());

		if (headlineAdapter == null) {
			headlineAdapter = new HeadlinePagerAdapter();
		}
		headlineAdapter.setImageList(data);

		headlinePager.setAdapter(headlineAdapter);
		buildHeadlineIndicators(headlinePager, navLayout);
		startAutoScroll(headlinePager, 4000);
		headlineLayout.setOnTouchListener(new HeaderTouchListener(this));
	}

	/**
	 * Replaces any earlier page listener on that pager.
	 */
	public void bindPageListener(final UninterceptableViewPager pager) {
		pager.setOnPageChangeListener(new PageIndicatorListener(this));
	}

	// 解析 "key=value&..." 形式的参数并打开周边服务页
	final void openServiceAround(String query) {
		ArrayList<String> categories = new ArrayList<String>();
		String[] params = query.split("&");
		String sortOrder = "";
		String desc = "";
		for (String param : params) {
			String value;
			try {
				value = param.substring(param.indexOf("=") + 1, param.length());
			} catch (Exception e) {
				continue;
			}
			// Each key is matched with contains on the whole part, and the checks run in this
			// order, so the first matching branch wins.
			if (param.contains("filter_category")) {
				categories.addAll(Arrays.asList(value.split(",")));
			} else if (param.contains("sort_order")) {
				sortOrder = value;
			} else if (param.contains("desc")) {
				desc = value;
			}
		}
		ServiceAroundActivity.start(activity, categories, "", desc, sortOrder, -1);
	}

	/**
	 * Splits the category list into pages of eight (four columns, two rows) and builds one
	 * GridView per page up front; instantiateItem only attaches those prebuilt views.
	 */
	class CategoryPagerAdapter extends PagerAdapter {
		final CallHomeView owner = CallHomeView.this;
		private final int columns = 4;
		private final int rowCount = 2;
		private List<View> pageViews = new ArrayList<View>();
		private int pageCount;
		private int iconSize;

		public CategoryPagerAdapter(
				List<SpCallHomeHeader.DataEntity.CategoryListEntity> data) {
			iconSize = DisplayUtils.dipToPx(getActivity(), 51);
			setData(data);
		}

		private void setData(
				List<SpCallHomeHeader.DataEntity.CategoryListEntity> data) {
			pageViews.clear();
			// setCategoryList only calls this with a non-empty list; clearing first drops the
			// previous grids before new ones are built.
			if (data == null || data.size() == 0)
				return;
			// Rounds up: 17 items give 17 / 8 = 2 plus 1 for the remainder, so 3 pages; 16 items
			// give exactly 2.
			pageCount = data.size() / (columns * rowCount)
					+ (data.size() % (columns * rowCount) == 0 ? 0 : 1);
			for (int i = 0; i < pageCount; i++) {
				GridView gridView = (GridView) View.inflate(activity,
						R.layout.nav_district_menu_pager_grid, null);
				// Every grid adapter gets the full list and its page index and works out its own
				// slice from them.
				CategoryGridAdapter adapter = new CategoryGridAdapter(i);
				adapter.setData(data);
				gridView.setAdapter(adapter);
				pageViews.add(gridView);
			}
			// Together with getItemPosition returning POSITION_NONE, this makes the pager drop and
			// re-create all of its pages.
			notifyDataSetChanged();
		}

		/**
		 * 设置分类页主要内容区域的高度
		 * 
		 * @return 分类主要内容区域的高度
		 */
		public int getPagerHeight() {
			// 170 dp for the grid, plus the two navigation dimensions, plus 10 dp of padding, all
			// in pixels.
			SystemManagers sm = application.getSystemManagers();
			int height = DisplayUtils.dipToPx(activity, 170)
					+ sm.getDimensionPixelSize(R.dimen.nav_split_district_margin_top)
					+ sm.getDimensionPixelSize(R.dimen.nav_split_district_item_text_top)
					+ DisplayUtils.dipToPx(activity, 10);
			return height;
		}

		/**
		 * Shows one page's slice of the shared category list; the slice comes from pageIndex and
		 * the outer adapter's pageCount.
		 */
		class CategoryGridAdapter extends BaseAdapter {
			final CategoryPagerAdapter pagerAdapter = CategoryPagerAdapter.this;
			private int pageIndex;
			private List<SpCallHomeHeader.DataEntity.CategoryListEntity> list = new ArrayList<SpCallHomeHeader.DataEntity.CategoryListEntity>();

			public CategoryGridAdapter(int _pageIndex) {
				this.pageIndex = _pageIndex;
			}

			public void setData(List<SpCallHomeHeader.DataEntity.CategoryListEntity> data) {
				this.list = data;
				notifyDataSetChanged();
			}

			@Override
			public int getCount() {
				// Every page but the last holds 8 items, and the last holds the rest: with 17
				// items and 3 pages, page 2 shows 17 - 2 * 8 = 1. With 16 items the last page
				// still shows 8.
				return pageIndex < pageCount - 1 ? columns * rowCount
						: list.size() - (pageCount - 1)
								* (columns * rowCount);
			}

			public SpCallHomeHeader.DataEntity.CategoryListEntity getCategoryItem(int index) {
				// Maps a grid position to the whole list, for example page 1, position 3 gives 1 *
				// 8 + 3 = 11.
				return list.get(pageIndex * columns * rowCount + index);
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public Object getItem(int position) {
				return getCategoryItem(position);
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The item is stored as the view's tag so the one shared click listener can tell
				// which category was tapped.
				final SpCallHomeHeader.DataEntity.CategoryListEntity item = getCategoryItem(position);
				if (convertView == null) {
					convertView = View
							.inflate(activity,
									R.layout.nav_district_menu_pager_grid_item_round,
									null);
				}
				ImageView imgView = (ImageView) convertView
						.findViewById(R.id.nav_grid_item_img);
				TextView textName = (TextView) convertView
						.findViewById(R.id.nav_grid_clip_name);

				// Applied on every bind because a recycled cell may carry other layout sizes.
				setIconSize(imgView);
				ImageLoader.getInstance().displayImage(item.getImage(), imgView);
				textName.setText(item.getName());
				convertView.setTag(item);
				convertView.setOnClickListener(itemClickListener);
				return convertView;
			}

			protected void setIconSize(ImageView imgView) {
				imgView.getLayoutParams().height = iconSize;
				imgView.getLayoutParams().width = iconSize;
			}

			/**
			 * A single listener serves every cell of this grid and relies on the tag set in
			 * getView.
			 */
			private View.OnClickListener itemClickListener = new CategoryClickListener(this);
		}

		@Override
		public int getCount() {
			return pageCount;
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

		@Override
		public int getItemPosition(Object object) {
			// Reporting every page as gone makes notifyDataSetChanged rebuild all pages instead of
			// keeping stale ones.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Returns a prebuilt view, so the same view object is added and removed again as the
			// user pages back and forth.
			View view = pageViews.get(position);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object view) {
			container.removeView((View) view);
		}
	}

	/**
	 * Builds one headline page per image, inflating a new view on each instantiateItem; the count
	 * is 0 until setImageList has given it a list.
	 */
	class HeadlinePagerAdapter extends PagerAdapter {
		final CallHomeView owner = CallHomeView.this;
		private List<SpCallHomeHeader.DataEntity.ImageListEntity> list;

		private HeadlinePagerAdapter() {
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			View view = View.inflate(activity, R.layout.headline_item, null);
			final SpCallHomeHeader.DataEntity.ImageListEntity item = list.get(position);
			ImageView img = (ImageView) view.findViewById(R.id.img);
			ImageLoader.getInstance().displayImage(item.getImage(), img);

			container.addView(view);
			// Each page gets its own touch and click listeners; the click listener also receives
			// the item and its position.
			view.setOnTouchListener(new TouchStateListener(this));
			view.setOnClickListener(new HeaderItemClickListener(this, item, position));

			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object view) {
			// The page's children are removed as well as the page itself.
			container.removeView((View) view);
			if (view instanceof ViewGroup) {
				((ViewGroup) view).removeAllViews();
			}
		}

		/**
		 * Keeps the caller's list itself, with no copy, and asks the pager to rebuild.
		 */
		public void setImageList(List<SpCallHomeHeader.DataEntity.ImageListEntity> data) {
			list = data;
			notifyDataSetChanged();
		}
	}

	/**
	 * An empty first page means no data at all; a total below 5, the page size, means one page
	 * holds everything, so no more is offered; otherwise the load-more callback is attached. A
	 * total of 4 gives no more data, a total of 12 enables load more, and a null result counts as
	 * no data.
	 */
	void updateLoadMore(SpCallHomeTopic firstPage) {
		if (firstPage != null) {
			if (firstPage.getData().size() == 0
					&& firstPage.getPage().getCurPage() == 0) {
				listView.setNoData();
			} else {
				if (firstPage.getPage().getTotalCount() < 5) {
					listView.setNoMoreData();
				} else {
					listView.setMore(loadMoreListener);
				}
			}
		} else {
			listView.setNoData();
		}
	}

	/**
	 * One callback object is shared by every load-more request of this list.
	 */
	LoadMoreListView.LoadMoreCallback loadMoreListener = new LoadMoreHandler(
			this);

	/**
	 * Adds one dot per headline, highlights dot 0 and moves the pager to page 0 so the highlight
	 * matches. The array is rebuilt so its indices line up with the adapter's pages; with no
	 * headlines the row is only emptied.
	 */
	private void buildHeadlineIndicators(UninterceptableViewPager pager,
			LinearLayout indicatorLayout) {
		int picIcoWH = activity.getResources().getDimensionPixelSize(
				R.dimen.headline_pager_indicator_size);
		int picIcoMargin = activity.getResources().getDimensionPixelSize(
				R.dimen.headline_pager_indicator_edge);
		LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(picIcoWH, picIcoWH);
		vParams.setMargins(picIcoMargin, 0, 0, 0);
		indicatorLayout.removeAllViews();

		if (headlineAdapter.getCount() > 0) {
			headlineIndicators = new ImageView[headlineAdapter.getCount()];
			for (int i = 0; i < headlineAdapter.getCount(); i++) {
				ImageView imageView = new ImageView(activity);
				imageView.setLayoutParams(vParams);
				headlineIndicators[i] = imageView;
				if (i == 0) {
					headlineIndicators[i]
							.setBackgroundResource(R.drawable.indicator_headline_pager_focus);
				} else {
					headlineIndicators[i]
							.setBackgroundResource(R.drawable.indicator_headline_pager_normal);
				}
				indicatorLayout.addView(headlineIndicators[i]);
			}
			pager.setCurrentItem(0);
		}
	}

	/**
	 * Same as the headline dots, but for category pages; with a single page the dot row is hidden
	 * because there is nothing to page through.
	 */
	private void buildCategoryIndicators(UninterceptableViewPager pager,
			LinearLayout indicatorLayout) {
		int picIcoWH = activity.getResources().getDimensionPixelSize(
				R.dimen.headline_pager_indicator_size);
		int picIcoMargin = activity.getResources().getDimensionPixelSize(
				R.dimen.headline_pager_indicator_edge);
		LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(picIcoWH, picIcoWH);
		vParams.setMargins(picIcoMargin, 0, 0, 0);
		indicatorLayout.removeAllViews();
		indicatorLayout.setVisibility(View.VISIBLE);

		if (categoryAdapter.getCount() > 0) {
			districtIndicators = new ImageView[categoryAdapter.getCount()];
			for (int i = 0; i < categoryAdapter.getCount(); i++) {
				ImageView imageView = new ImageView(activity);
				imageView.setLayoutParams(vParams);
				districtIndicators[i] = imageView;
				if (i == 0) {
					districtIndicators[i]
							.setBackgroundResource(R.drawable.indicator_district_menu_pager_focus);
				} else {
					districtIndicators[i]
							.setBackgroundResource(R.drawable.indicator_district_menu_pager_normal);

				}
				indicatorLayout.addView(districtIndicators[i]);
			}
			if (indicatorLayout.getChildCount() <= 1)
				indicatorLayout.setVisibility(View.GONE);
			pager.setCurrentItem(0);
		}
	}

	/**
	 * The Handler is created once, on the calling thread. The Runnable is also created only once,
	 * so the pager and delay of the first call stay in force for later calls. Removing before
	 * posting keeps at most one post pending, so calling this twice does not double the scroll
	 * speed. A delay of 0 or less, or a stopped headline, posts nothing.
	 */
	void startAutoScroll(final UninterceptableViewPager pager,
			int delay) {
		if (delay > 0 && !headlineStopped) {
			if (handler == null) {
				handler = new Handler();
			}
			if (runnable == null) {
				runnable = new AutoScrollTask(this, pager, delay);
			}
			if (handler != null) {
				handler.removeCallbacks(runnable);
			}
			handler.postDelayed(runnable, delay);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Set before removing the post so that any later startAutoScroll call does nothing until
		// onResume clears the flag.
		headlineStopped = true;
		// pause headline scrolling
		if (handler != null && runnable != null) {
			handler.removeCallbacks(runnable);
		}
	}

	private boolean headlineStopped = false;

	@Override
	public void onResume(Object extra, boolean returning) {
		paused = false;
		headlineStopped = false;
		// resume headline scrolling
		if (headlinePager != null) {
			startAutoScroll(headlinePager, 4000);
		}
	}

	@Override
	public void onDestroy() {
		paused = true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@NBSInstrumented
	private class HeadlinePageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int currentPage) {
			NBSActionInstrumentation.onPageSelectedEnter(currentPage, this);
			// Highlights the selected dot and resets all the others. It indexes headlineIndicators
			// by page, so the array must have as many entries as the adapter has pages, as
			// buildHeadlineIndicators makes sure.
			for (int i = 0; i < headlineIndicators.length; i++) {
				headlineIndicators[currentPage]
						.setBackgroundResource(R.drawable.indicator_headline_pager_focus);
				if (currentPage != i) {
					headlineIndicators[i]
							.setBackgroundResource(R.drawable.indicator_headline_pager_normal);
				}
			}
			NBSActionInstrumentation.onPageSelectedExit();
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}

	@Override
	public void onPullRefresh() {
		super.onPullRefresh();
		// A refresh starts only while the list is idle, so a pull never overlaps a running load or
		// refresh.
		if (listView != null && !listView.isLoading()
				&& !listView.isRefreshing()) {
			listView.setRefreshing(true);
		}
	}

	/**
	 * Row 0 is the shared header view and topic rows are shifted by one, so getCount is the topic
	 * count plus 1 and the header still shows when there are no topics.
	 */
	class TopicListAdapter extends BaseAdapter {
		final CallHomeView owner = CallHomeView.this;

		private List<SpCallHomeTopic.DataEntity> dataList = new ArrayList<SpCallHomeTopic.DataEntity>();

		private TopicListAdapter() {
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public Object getItem(int position) {
			// Position 0 is the header and has no topic, so it returns null.
			return position == 0 ? null : getTopic(position - 1);
		}

		/**
		 * Page index 0 clears the list so a refresh replaces it; any other index appends, and a
		 * page added twice appears twice.
		 */
		public void addPage(List<SpCallHomeTopic.DataEntity>  page, int index) {
			if (index == 0) {
				dataList.clear();
			}
			dataList.addAll(page);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return dataList.size() + 1;
		}

		public SpCallHomeTopic.DataEntity getTopic(int index) {
			return dataList.get(index);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Two view types keep the list from recycling the header as a topic row or a topic row
			// as the header.
			if (getItemViewType(position) == 0) {
				return headerView;
			} else {
				int topic_position = position - 1;
				SpCallHomeTopic.DataEntity item = getTopic(topic_position);
				if (convertView == null) {
					convertView = View.inflate(activity,
							R.layout.sp_servicearound_list_item, null);
				}

				bindItem(convertView, item, topic_position);
				return convertView;
			}
		}

		private void bindItem(final View view,
				final SpCallHomeTopic.DataEntity topicBean,
				final int position) {
			LinearLayout ll_avatars = (LinearLayout) KeyboardUtils2.findView(view,R.id.ll_avatars);
			TextView tv_title = (TextView) KeyboardUtils2.findView(view,R.id.tv_title);
			TextView tv_subtitle = (TextView) KeyboardUtils2.findView(view,R.id.tv_subtitle);
			ImageView iv_bg = (ImageView) KeyboardUtils2.findView(view,R.id.iv_bg);
			LinearLayout ll_hsv_container = (LinearLayout) KeyboardUtils2.findView(view,R.id.ll_hsv_container);

			tv_title.setText(topicBean.getTitle());
			List<SpCallHomeTopic.DataEntity.CategoryListEntity> categorys = topicBean.getCategoryList();
			// Joins the category names with "/": [A, B, C] gives "A/B/C" once the trailing slash
			// is removed; an empty list gives "".
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < categorys.size(); i++) {
				sb.append(categorys.get(i).getName() + "/");
			}
			if (sb.length() > 0) {
				sb.deleteCharAt(sb.length() - 1);
			}
			tv_subtitle.setText(sb.toString());

			ImageLoader.getInstance().displayImage(topicBean.getImage(), iv_bg);
			iv_bg.setOnClickListener(new TopicItemClickListener(this, topicBean,
					position, categorys));

			List<SpCallHomeTopic.DataEntity.ProviderListEntity> providers = topicBean.getProviderList();
			// The avatar row is expected to hold at least six child ImageViews. Up to six
			// providers are shown and the rest are hidden, so with 2 providers children 0 and 1
			// are visible and 2 to 5 are gone.
			for (int i = 0; i < 6; i++) {
				ImageView imageView = (ImageView) ll_avatars.getChildAt(i);
				if (i < providers.size()) {
					imageView.setVisibility(View.VISIBLE);
					SpCallHomeTopic.DataEntity.ProviderListEntity spUser = providers.get(i);
					ImageLoader.getInstance().displayImageWithOptions(spUser.getAvatarImageUrl(),imageView, ImageLoader.getAvatarOptions());
					imageView.setOnClickListener(new ProviderItemClickListener(this, i, iv_bg, spUser));
				} else {
					imageView.setVisibility(View.GONE);
				}
			}

			List<SpCallHomeTopic.DataEntity.ProductListEntity> productList =topicBean.getProductList();
			// Cleared because the row may be recycled and still hold another topic's products.
			ll_hsv_container.removeAllViews();
			for (SpCallHomeTopic.DataEntity.ProductListEntity product : productList) {
				View addView = View.inflate(activity,R.layout.sp_servicearound_special_item_hsv_item, null);
				ImageLoader.getInstance().loadImage(product.getImage(),(ImageView) addView.findViewById(R.id.iv), null);
				((TextView) addView.findViewById(R.id.tv_title)).setText(product.getTitle());
				String price = product.getPrice();
				// Any price containing "-1" shows a fixed text label instead of an amount; every
				// other price is shown after a "¥" sign.
				if (!TextUtils.isEmpty(price) && price.contains("-1")) {
					((TextView) addView.findViewById(R.id.tv_price)).setText("面议");
				} else {
					((TextView) addView.findViewById(R.id.tv_price)).setText("¥"+ price);
				}
				ll_hsv_container.addView(addView);
				addView.setOnClickListener(new ProductItemClickListener(this, product, position));
			}
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			return position == 0 ? 0 : 1;
		}
	}

	/**
	 * Shows the products of one special section; clipId holds the section title passed in from
	 * showSpecials.
	 */
	class SpecialGridAdapter extends BaseAdapter {
		final CallHomeView owner = CallHomeView.this;

		private List<SpCallHomeSpecial.DataEntity.ProductListEntity> productList;
		String clipId;

		public SpecialGridAdapter( List<SpCallHomeSpecial.DataEntity.ProductListEntity> productList, String clipId) {
			this.productList = productList;
			this.clipId = clipId;
			notifyDataSetChanged();
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		@Override
		public Object getItem(int i) {
			return getProduct(i);
		}

		@Override
		public int getCount() {
			return productList == null ? 0 : productList.size();
		}

		public SpCallHomeSpecial.DataEntity.ProductListEntity getProduct( int index) {
			return productList.get(index);
		}

		@Override
		public View getView(int i, View convertView, ViewGroup viewGroup) {
			SpCallHomeSpecial.DataEntity.ProductListEntity product = getProduct(i);
			// Inflates a new view on every call, never reusing convertView, so each cell gets its
			// own click listener bound to its own product.
			convertView = View.inflate( activity, R.layout.sp_servicearound_special_item_grid_item, null);
			ImageView imageView = (ImageView) convertView.findViewById(R.id.iv);
			ImageLoader.getInstance().loadImage(product.getImage(),imageView, null);
			((TextView) convertView.findViewById(R.id.tv)).setText(product.getTitle());
			convertView.setOnClickListener(new SpecialItemClickListener(this, product, i));
			return convertView;
		}

	}

}

/*
 * Lays out a list of tags as pages of icon cells in a ViewPager, with a row of indicator dots
 * below. TagPaging maps a page and a slot to a tag in the shared tags list. TagPagerAdapter builds
 * every page up front, each a GridView backed by a GridPageAdapter for one page index, and sizes
 * the cells from screen width and density. Tapping a cell goes through TagClickListener to
 * onTagSelected, and page changes go to IndicatorPageListener, which reads indicators and footer.
 * With null or empty tags the constructor builds nothing, and getView returns null.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta.Tag;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.navigation.clip.config.ItemSize;

import java.util.ArrayList;
import java.util.List;

public class ClipTagPagerView {

	public interface TagSelectListener {
		void onTagSelected(ClipMeta.Tag tag);
	}

	class GridItemHolder {
		ImageView icon;
		TextView name;
	}

	/**
	 * Serves the tags of one page, asking TagPaging for the count and for the tag at each slot.
	 */
	class GridPageAdapter extends BaseAdapter {

		// owning view, reached by the item click listener
		final ClipTagPagerView pagerView = ClipTagPagerView.this;

		private TagPaging pager;
		private final int pageIndex;
		// 各item尺寸
		final ItemSize itemSize;
		final int iconSize;

		public GridPageAdapter(TagPaging pager, int pageIndex,
				ItemSize itemSize, int iconSize) {
			this.pager = pager;
			this.itemSize = itemSize;
			this.iconSize = iconSize;
			this.pageIndex = pageIndex;
		}

		public int getCount() {
			return pager.getItemCountOnPage(pageIndex);
		}

		public Object getItem(int position) {
			return pager.getTagOnPage(pageIndex, position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			Tag item = (Tag) getItem(position);
			GridItemHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.nav_clip_sub_menu_pager_grid_item_round, null);
				holder = new GridItemHolder();
				holder.icon = (ImageView) convertView
						.findViewById(R.id.nav_grid_item_img);
				holder.name = (TextView) convertView
						.findViewById(R.id.nav_grid_clip_name);
				convertView.setTag(holder);
			} else {
				holder = (GridItemHolder) convertView.getTag();
			}

			holder.name.setText(item.getName());
			// The icon is forced to an iconSize square. A blank icon URL falls back to the bundled
			// clip_sub_ico drawable.
			if (holder.icon != null) {
				holder.icon.getLayoutParams().width = iconSize;
				holder.icon.getLayoutParams().height = iconSize;
				if (StringUtils.isNotBlank(item.getIcon())) {
					ImageLoader.getInstance().displayImage(item.getIcon(), holder.icon, ImageLoader.getDefaultOptions());
				} else {
					ImageLoader.getInstance().displayResource(R.drawable.clip_sub_ico, holder.icon);
				}
			}

			// A new listener per bind, so a recycled cell reports its current tag.
			convertView.setOnClickListener(new TagClickListener(this, item));
			applyItemSize(convertView);
			return convertView;
		}

		protected void applyItemSize(View convertView) {
			// Cells inflated without a parent have no layout parameters, so both width and height
			// are set; otherwise only the height is changed.
			if (convertView.getLayoutParams() == null) {
				convertView
						.setLayoutParams(new AbsListView.LayoutParams(itemSize
								.getWidth(), itemSize.getHeight()));
			} else {
				convertView.getLayoutParams().height = itemSize.getHeight();
			}
		}

	}

	/**
	 * Each page holds columns times rowCount cells. All page views are built in init and are only
	 * attached and detached afterward.
	 */
	private class TagPagerAdapter extends PagerAdapter {

		private int columns = 4;
		private final int rowCount = 2;
		private int iconSize;
		private TagPaging pager;
		private ItemSize itemSize;
		private List<View> pages = new ArrayList<>();

		public TagPagerAdapter() {
			init();
		}

		public void init() {
			pages.clear();

			// Three tags or fewer use three columns, so a page holds 6 cells; otherwise there are
			// four columns and 8 cells.
			if (tags != null && tags.size() <= 3)
				columns = 3;
			pager = new TagPaging(columns * rowCount);

			// 41 dp rounded to pixels; at density 2.0 that is 82.5, stored as 82.
			iconSize = (int) (41 * app.getDisplayMetrics().density + 0.5);
			itemSize = computeItemSize();
			for (int i = 0; i < pager.getPageCount(); i++) {
				View page = inflater.inflate(
						R.layout.nav_clip_sub_menu_pager_grid_nav, null);
				GridView grid = (GridView) page
						.findViewById(R.id.nav_grid_page_grid);
				grid.setNumColumns(columns);
				grid.setAdapter(new GridPageAdapter(pager, i, itemSize,
						iconSize));
				pages.add(page);
			}
			// This adapter's own pager field is the TagPaging, so the outer ViewPager is reached
			// through ClipTagPagerView.this. A limit of page count minus one keeps every page
			// attached once created.
			ClipTagPagerView.this.pager.setOffscreenPageLimit(pages.size() - 1);
			notifyDataSetChanged();
		}

		/**
		 * @return （元素宽度，元素高度）
		 */
		private ItemSize computeItemSize() {
			// Example at 1080 px wide, density 2.0 and four columns: width 270, icon 82, text 42
			// and margin 30, so each cell is 270 by 154.
			int columnWidth = computeColumnWidth(app.getDisplayMetrics().widthPixels);
			int textMargin = (int) (15 * app.getDisplayMetrics().density);
			int textSize = (int) (21 * app.getDisplayMetrics().density + 0.5);
			return new ItemSize(columnWidth, iconSize + textSize + textMargin);
		}

		private int computeColumnWidth(int totalWidthPx) {
			return totalWidthPx / columns;
		}

		private int computePagerHeight() {

			// Up to four tags fit in one row; otherwise two rows are reserved.
			int rows = (tags != null && tags.size() <= 4) ? 1 : 2;

			// More than eight tags take their padding from a dimension resource that leaves room
			// for the indicator footer. Otherwise the padding matches the 10 dp bottom padding
			// that init puts on the pager. Example: six tags at density 2.0 give 2 × 154 + 20 =
			// 328 px.
			int padding = hasManyTags() ? app.getResources()
					.getDimensionPixelSize(R.dimen.nav_split_district_footer)
					: (int) (paddingDp * app.getDisplayMetrics().density + 0.5);

			return rows * itemSize.getHeight() + padding;

		}

		public int getCount() {
			return pager.getPageCount();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View page = pages.get(position);
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Pages are only detached, not discarded, so instantiateItem can reattach the same
			// view later.
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the ViewPager drop and re-add every page after
			// notifyDataSetChanged, which init calls once the pages are rebuilt.
			return POSITION_NONE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}

	public class TagPaging {

		public final int pageSize;

		public TagPaging(int pageSize) {
			this.pageSize = pageSize;
		}

		/**
		 * 总页数
		 */
		public int getPageCount() {
			if (tags == null)
				return 0;
			// Ceiling division: 10 tags with pageSize 8 give 1 full page, and since 8 < 10 a
			// second page is added, for 2.
			int pageCount = tags.size() / pageSize;
			return (pageCount * pageSize < tags.size() ? pageCount + 1
					: pageCount);
		}

		/**
		 * 某一页的实际数据量
		 */
		public int getItemCountOnPage(int pageIndex) {
			if (tags == null)
				return 0;
			// Counts the tags left from this page's start, capped at pageSize; page 1 of 10 tags
			// with size 8 holds 10 − 8 = 2.
			int leftCount = tags.size() - pageIndex * pageSize;
			if (leftCount < 0)
				return 0;
			return Math.min(leftCount, pageSize);
		}

		public Tag getTagOnPage(int pageIndex, int tagIndex) {
			if (tags == null || tags.size() == 0)
				return null;

			// Flat index into tags. Page 1, slot 1 at size 8 is tags[9], and any index past the
			// end gives null.
			int destIndex = tagIndex + pageIndex * pageSize;
			if (destIndex >= tags.size())
				return null;
			return tags.get(destIndex);
		}

	}

	private LayoutInflater inflater;
	TagSelectListener listener;
	ZhiyueApplication app = ZhiyueApplication.getInstance();

	private ViewGroup rootView;
	private View navRoot;
	LinearLayout footer;
	private ViewPager pager;
	private TagPagerAdapter pagerAdapter;

	private List<Tag> tags;

	/**
	 * Bottom padding in dp, read both by init and by computePagerHeight so the two stay in step.
	 */
	private static int paddingDp = 10;

	ImageView[] indicators;

	public ClipTagPagerView(List<Tag> tags, TagSelectListener listener) {
		if (tags != null && tags.size() > 0) {
			this.tags = tags;
			this.listener = listener;

			app = ZhiyueApplication.getInstance();
			inflater = (LayoutInflater) app
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			init();
		}
	}

	public View getView() {
		return rootView;
	}

	private void init() {

		if (rootView == null) {
			rootView = (ViewGroup) inflater.inflate(
					R.layout.clip_sub_paper_selector_root, null);
		}

		pager = (ViewPager) rootView.findViewById(R.id.nav_grid_pager);
		navRoot = rootView.findViewById(R.id.nav_root);
		footer = (LinearLayout) rootView.findViewById(R.id.nav_footer);

		// Eight or fewer tags always fit on one page, so the indicator area is hidden and replaced
		// by bottom padding.
		if (!hasManyTags()) {
			navRoot.setVisibility(View.GONE);
			pager.setPadding(0, 0, 0,
					(int) (paddingDp * app.getDisplayMetrics().density + 0.5));
		}

		// The adapter must exist before the height is set and before buildIndicators, since both
		// read its item size or page count.
		pagerAdapter = new TagPagerAdapter();
		pager.getLayoutParams().height = pagerAdapter.computePagerHeight();
		pager.setAdapter(pagerAdapter);
		bindPageListener();

		buildIndicators();
	}

	private boolean hasManyTags() {
		return tags != null && tags.size() > 8;
	}

	private void bindPageListener() {
		pager.setOnPageChangeListener(new IndicatorPageListener(this));
	}

	private void buildIndicators() {
		int size = app.getResources().getDimensionPixelSize(
				R.dimen.headline_pager_indicator_size);
		int margin = app.getResources().getDimensionPixelSize(
				R.dimen.headline_pager_indicator_edge);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size,
				size);
		params.setMargins(margin, 0, 0, 0);

		// Old dots are removed first. The first dot starts focused to match setCurrentItem(0), and
		// each dot has only a left margin separating it from the one before.
		footer.removeAllViews();
		if (pagerAdapter.getCount() > 0) {
			indicators = new ImageView[pagerAdapter.getCount()];
			for (int i = 0; i < pagerAdapter.getCount(); i++) {
				ImageView header = new ImageView(app);
				header.setLayoutParams(params);

				indicators[i] = header;
				if (i == 0) {
					indicators[i]
							.setBackgroundResource(R.drawable.indicator_district_menu_pager_focus);
				} else {
					indicators[i]
							.setBackgroundResource(R.drawable.indicator_district_menu_pager_normal);
				}

				footer.addView(indicators[i]);
			}
			pager.setCurrentItem(0);
			footer.setVisibility(View.VISIBLE);
		}
	}

}

/*
 * Shows one filter category as a title over a grid of its child filters, hidden until bind
 * receives a category. The constructor inflates the root once, and bind then installs a new
 * FilterGridAdapter over the children. Taps on a grid cell go through FilterItemClickListener to
 * onFilterSelected, and taps on the title row go through FilterTitleClickListener to onTitleClick.
 * Both skip the call when no FilterListener is set.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;

import java.util.List;

public class ClipTagFilterView {

	class FilterGridAdapter extends BaseAdapter {

		/**
		 * Caches a cell's child views in the view's tag, so recycled cells skip findViewById.
		 */
		class FilterItemHolder {
			ImageView hotIcon;
			TextView title;
			View topBorder;
		}

		// owning view, reached by the item click listener
		final ClipTagFilterView filterView = ClipTagFilterView.this;

		private List<ClipTagFilterMeta> list;

		@Override
		public int getCount() {
			// A null list, as before setList, gives an empty grid.
			return list != null ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ClipTagFilterMeta meta = list.get(position);
			FilterItemHolder item = null;
			if (convertView == null) {
				// Inflated without a parent, so the item layout's own root layout attributes are
				// not applied here.
				convertView = inflater.inflate(
						R.layout.clip_tag_filter_grid_item, null);
				item = new FilterItemHolder();
				item.hotIcon = (ImageView) convertView
						.findViewById(R.id.iv_ctfgi_hot);
				item.title = (TextView) convertView
						.findViewById(R.id.tv_ctfgi_title);
				item.topBorder = convertView.findViewById(R.id.v_top_border);
				convertView.setTag(item);
			} else {
				item = (FilterItemHolder) convertView.getTag();
			}

			item.title.setText(meta.getName());
			// Positions 0 to 3 show the top border and later ones hide it; for example, position 5
			// hides it. Both branches set it because a recycled cell keeps its last visibility.
			if (position >= 4) {
				item.topBorder.setVisibility(View.GONE);
			} else {
				item.topBorder.setVisibility(View.VISIBLE);
			}

			if (meta.isHot()) {
				item.hotIcon.setVisibility(View.VISIBLE);
			}
			else {
				item.hotIcon.setVisibility(View.GONE);
			}

			// A new listener on every bind, since a recycled cell must report the meta of its
			// current position.
			convertView.setOnClickListener(new FilterItemClickListener(this,
					meta));

			return convertView;
		}

		public void setList(List<ClipTagFilterMeta> list) {
			this.list = list;
		}

	}

	public interface FilterListener {
		void onFilterSelected(ClipTagFilterMeta meta);

		void onTitleClick();
	}

	LayoutInflater inflater;
	FilterListener listener;
	private ZhiyueApplication app;

	private ViewGroup rootView;
	private String clipId;
	private GridView gridView;
	private TextView titleView;
	private View titleLayout;

	public ClipTagFilterView(String clipId, FilterListener listener) {
		this.clipId = clipId;
		this.listener = listener;

		app = ZhiyueApplication.getInstance();
		inflater = (LayoutInflater) app
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		initViews();
	}

	private void initViews() {
		// Inflates only once; the root starts GONE until bind shows it.
		if (rootView == null) {
			rootView = (ViewGroup) inflater.inflate(
					R.layout.clip_tag_filter_root, null);
			gridView = (GridView) rootView.findViewById(R.id.gv_ctfr_tags);
			rootView.setVisibility(View.GONE);
			titleView = (TextView) rootView
					.findViewById(R.id.tv_ctfr_tags_title);
			titleLayout = rootView.findViewById(R.id.rl_ctfr_title);
			titleLayout.setOnClickListener(new FilterTitleClickListener(this));
		}
	}

	public void bind(ClipTagFilterMeta filterMeta) {
		// A null category hides the whole view and leaves the previous adapter in place.
		if (filterMeta == null) {
			rootView.setVisibility(View.GONE);
			return;
		}

		rootView.setVisibility(View.VISIBLE);
		titleView.setText(filterMeta.getName());

		// A fresh adapter each bind, so nothing from the previous category carries over.
		FilterGridAdapter adapter = new FilterGridAdapter();
		adapter.setList(filterMeta.getChildren());
		gridView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	public View getView() {
		return rootView;
	}

	public void setBottomPaddingVisible(boolean visible){
		// GONE removes the padding view's height entirely, not just its drawing.
		View paddingView = rootView.findViewById(R.id.v_bottom_padding);
		if (visible) {
			paddingView.setVisibility(View.VISIBLE);
		} else {
			paddingView.setVisibility(View.GONE);
		}
	}
}

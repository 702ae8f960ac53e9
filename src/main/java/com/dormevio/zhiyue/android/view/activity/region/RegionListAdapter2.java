/*
 * Feeds a ListView with region rows, an optional search-guide row at the top, and one placeholder
 * row when there are no regions. The selected region id starts from the user's region and lives in
 * the adapter. The selected row's check icon, tap area and name view live there too;
 * RegionViewHolder.bind and RegionItemClickListener2 both read and overwrite this shared state.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.main.FeedFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配地区列表和引导信息
 */
public class RegionListAdapter2 extends BaseAdapter {

	/**
	 * A null list becomes an empty one, so the row methods need no null check. With no model, user
	 * or user region, the selected id stays the empty string.
	 */
	public RegionListAdapter2(List<PortalRegion> regions,
			LayoutInflater inflater, ZhiyueApplication app, Activity activity,
			FeedFilter callback, boolean showGuide) {
		this.regions = regions;
		if (regions == null)
			this.regions = new ArrayList<PortalRegion>();
		this.inflater = inflater;
		this.app = app;
		this.activity = activity;
		this.callback = callback;
		this.showGuide = showGuide;
		showEmptyHint = false;

		model = app.getModel();
		if (model != null) {
			user = model.getUser();
			if (user != null) {
				PortalRegion region = user.getRegion();
				if (region != null)
					selectedRegionId = region.getId();
			}
		}
	}

	/**
	 * Replaces the list (null becomes empty), sets whether the placeholder shows its no-region
	 * text, then redraws.
	 */
	public void setRegions(List<PortalRegion> regions, boolean showEmpty) {
		this.regions = regions;
		if (regions == null)
			this.regions = new ArrayList<PortalRegion>();
		this.showEmptyHint = showEmpty;
		notifyDataSetChanged();
	}

	public String getSelectedRegionId() {
		return this.selectedRegionId;
	}

	@Override
	public int getCount() {
		// With no regions there is exactly one row, the placeholder, even when the guide is on.
		if (regions.size() == 0)
			return 1;

		// The guide adds one row; 5 regions with the guide give 6 rows.
		if (showGuide)
			return 1 + regions.size();

		return regions.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	};

	/**
	 * 0: region row, 1: empty placeholder, 2: search guide row
	 */
	@Override
	public int getItemViewType(int position) {
		// At position 0 the empty placeholder wins over the guide.
		if (position == 0 && (regions == null || regions.size() == 0))
			return 1;
		if (position == 0 && showGuide) {
			return 2;
		}
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		switch (type) {
		case 1:

			// The placeholder and guide rows are inflated anew each time; convertView is not
			// reused for them.
			View emptyView = inflater.inflate(R.layout.region_empty_item, null);

			if (showEmptyHint)
				emptyView.findViewById(R.id.no_region_text).setVisibility(
						View.VISIBLE);
			else
				emptyView.findViewById(R.id.no_region_text).setVisibility(
						View.INVISIBLE);

			return emptyView;

		case 2:
			View v = inflater.inflate(R.layout.region_search_guide_item, null);
			if (v != null) {
				v.setOnClickListener(new RegionGuideClickListener(this));
			}
			return v;

		default:
			View view = convertView;
			// the guide row occupies the first position
			if (showGuide) {
				position = position - 1;
			}
			// With the guide on, list position 3 reads regions.get(2).
			PortalRegion region = regions.get(position);
			// A recycled view may come from another row type, so a view is reused only when its
			// tag is a RegionViewHolder.
			if ((view == null) || !(view.getTag() instanceof RegionViewHolder)) {
				view = newItemView();
			}

			((RegionViewHolder) view.getTag()).bind(region);

			return view;
		}
	}

	private View newItemView() {

		View v = inflater.inflate(R.layout.region_guide_list_item, null);
		v.setTag(new RegionViewHolder(v));

		return v;
	}

	LayoutInflater inflater;
	private List<PortalRegion> regions;
	String selectedRegionId = "";
	ZhiyueApplication app;
	Activity activity;

	private boolean showEmptyHint;
	private ZhiyueModel model;
	private User user;
	/**
	 * Views of the highlighted row, kept so the old highlight can be cleared when another row is
	 * chosen.
	 */
	View selectedCheckView, selectedArea;
	TextView selectedNameView;

	FeedFilter callback;
	private final boolean showGuide;

	class RegionViewHolder {
		TextView name;
		ImageView checkedIcon;
		View moveArea, view;
		final RegionListAdapter2 adapter = RegionListAdapter2.this;

		public RegionViewHolder(View v) {
			view = v;
			name = (TextView) v.findViewById(R.id.text_name);
			moveArea = v.findViewById(R.id.move_area);
			checkedIcon = (ImageView) v.findViewById(R.id.image_checked);
		}

		public void bind(PortalRegion region) {

			// In city mode every row shows user.getBigcityAreaName() instead of its own region
			// name.
			if (!model.isCity()) {
				// Two fixed region names are shown as a blank label.
				if ("未选地区".equals(region.getName())
						|| "未选小区".equals(region.getName())) {
					name.setText("");
				} else {
					name.setText(region.getName());
				}
			} else {
				name.setText(user.getBigcityAreaName());
			}

			// The selected row records itself as the adapter's selection and takes no click
			// listener, so tapping it again does nothing.
			if (StringUtils.equals(selectedRegionId, region.getId())) {

				// This clear is needed because a recycled view may still hold a listener from
				// another region.
				moveArea.setOnClickListener(null);
				selectedCheckView = checkedIcon;
				selectedArea = moveArea;
				selectedNameView = name;
				name.setTextColor(activity.getResources().getColor(
						R.color.iOS7_g__district));
				moveArea.setBackgroundColor(Color.parseColor("#eeeeee"));

				checkedIcon.setVisibility(View.VISIBLE);
			} else {
				name.setTextColor(activity.getResources().getColor(
						R.color.font_black));
				moveArea.setBackgroundColor(activity.getResources().getColor(
						R.color.bg_white));
				checkedIcon.setVisibility(View.GONE);
				moveArea.setOnClickListener(new RegionItemClickListener2(this,
						region));
			}

		}

	}

}

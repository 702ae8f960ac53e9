/*
 * List adapter that shows either the provinces or the cities of one province, beneath a fixed
 * header row. Position 0 is always the header view from CityListHeader, and data rows start at
 * position 1, so position n reads index n-1 of whichever list inCityMode selects. setMeta and
 * reset return to province mode, CityItemClickListener switches to city mode and sets cityList,
 * and each mode change is followed by notifyDataSetChanged.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.selectApp.AppListAndRegionMeta;

import java.util.List;

public class CityListAdapter extends BaseAdapter {
	Activity activity;

	String phones;

	CityListHeader listener;
	int source;

	private LayoutInflater inflater;

	/**
	 * false shows provinces, true shows cityList.
	 */
	boolean inCityMode = false;

	List<AppListAndRegionMeta.CityBvo> cityList;
	List<AppListAndRegionMeta.ProvinceBvo> provinces;


	public CityListAdapter(Activity context, CityListHeader listener, String
			phone, int source) {
		inflater = LayoutInflater.from(context);
		this.activity = context;
		this.listener = listener;
		this.phones = phone;
		this.source = source;
	}

	public void setMeta(AppListAndRegionMeta meta) {
		if (meta != null) {
			inCityMode = false;
			provinces = meta.getProvinceBvo();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		// A null or empty list leaves count at 0, so the list still holds one row: the header.
		int count = 0;
		if (inCityMode) {
			if (cityList != null && cityList.size() > 0) {
				count = cityList.size();
			}
		} else {
			if (provinces != null && provinces.size() > 0) {
				count = provinces.size();
			}
		}

		// 第一行是头部
		return count + 1;
	}

	@Override
	public Object getItem(int position) {
		// Rows are built straight from the lists, so no item object is exposed.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 1 is the header and type 0 a data row; getViewTypeCount returns 2 so a recycled
		// view of one type is never handed to the other.
		if (position == 0) {
			return 1;
		}
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		if (type == 1) {
			// The header view is returned as it is, without reusing convertView.
			return listener.getHeaderView();
		}

		ViewHolder viewHolder;
		// Stays null in city mode, so city rows give their listener no province.
		AppListAndRegionMeta.ProvinceBvo pInfo = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.select_city_district_list_item, null);

			viewHolder = new ViewHolder();
			viewHolder.rootView = convertView.findViewById(R.id.scdli_root);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.scdli_tv_name);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		String name = "";
		String appId = "";
		// Example: position 3 shows entry 2 of the current list.
		int index = position - 1;
		if (inCityMode) {
			AppListAndRegionMeta.CityBvo cInfo = cityList.get(index);
			if (cInfo != null) {
				name = cInfo.getName();
				// Concatenated into a string to match the String type of a province id.
				appId = "" + cInfo.getAppId();
			}
		} else {
			pInfo = provinces.get(index);
			if (pInfo != null) {
				name = pInfo.getName();
				appId = pInfo.getId();
			}
		}

		viewHolder.nameView.setText(name);
		// A new listener is set on every bind, so a recycled row never keeps the previous row's id
		// and name.
		viewHolder.rootView.setOnClickListener(new CityItemClickListener(this, appId, name, pInfo));

		return convertView;
	}

	/**
	 * Returns to province mode and clears the header's province name; cityList stays set but is
	 * unused until the next province click.
	 */
	public void reset() {
		inCityMode = false;
		listener.setProvinceName("");
		notifyDataSetChanged();
	}

	class ViewHolder {
		View rootView;
		TextView nameView;
	}

}

/*
 * Lists searched cities. A tap on a row sets RESULT_OK with that city's app id and name, then
 * finishes the activity, so its caller reads both under the two keys below.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.selectApp.AppListAndRegionMeta;

import java.util.ArrayList;
import java.util.List;

/**
 * The cities found by a search. Tapping one returns its app id and name to the city list.
 */
public class SearchCityAdapter extends BaseAdapter {
	/**
	 * Both extras are Strings, so the caller must read them with getStringExtra.
	 */
	static final String RESULT_APP_ID = "result_app_id";
	static final String RESULT_NAME = "result_name";

	final Activity activity;
	private final LayoutInflater inflater;
	/**
	 * The adapter keeps its own list. setData copies into it, so later changes to the caller's
	 * list are not shown.
	 */
	private final List<AppListAndRegionMeta.CityBvo> cities = new ArrayList<>();

	public SearchCityAdapter(Activity activity) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}

	public void setData(List<AppListAndRegionMeta.CityBvo> data) {
		cities.clear();
		// null clears the list to an empty one instead of failing.
		if (data != null) {
			cities.addAll(data);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with a null parent because the view is created without the list's layout
			// params.
			convertView = inflater.inflate(R.layout.select_city_district_list_item, null);
		}
		final AppListAndRegionMeta.CityBvo city = cities.get(position);
		((TextView) convertView.findViewById(R.id.scdli_tv_name)).setText(city.getName());
		// A new listener on every bind, so a recycled row returns the city it now shows.
		convertView.findViewById(R.id.scdli_root).setOnClickListener(new CityClickListener(city));
		return convertView;
	}

	class CityClickListener implements View.OnClickListener {
		final AppListAndRegionMeta.CityBvo city;

		CityClickListener(AppListAndRegionMeta.CityBvo city) {
			this.city = city;
		}

		@Override
		public void onClick(View v) {
			Intent data = new Intent();
			// Concatenating with "" stores the app id as a String, whatever its type.
			data.putExtra(RESULT_APP_ID, "" + city.getAppId());
			data.putExtra(RESULT_NAME, city.getName());
			// The result is set before finish so that it is delivered to the caller.
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		}
	}
}

package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.selectApp.AppListAndRegionMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * The first row of the city list: the city picked last and the province whose cities are shown.
 * Tapping the province name returns to the provinces through the text listener.
 */
public class CityListHeader {

	public interface OnTextChangedListener {
		void onTextChanged(String keyword);
	}

	private final View headerView;
	private final TextView cityNameView;
	private final TextView provinceNameView;
	private final OnTextChangedListener listener;
	AppListAndRegionMeta meta;

	public CityListHeader(Activity activity, OnTextChangedListener listener) {
		this.listener = listener;
		headerView = LayoutInflater.from(activity).inflate(R.layout.select_city_district_header, null);
		cityNameView = (TextView) headerView.findViewById(R.id.scdh_tv_city);
		provinceNameView = (TextView) headerView.findViewById(R.id.scdh_tv_province);
		provinceNameView.setOnClickListener(new ProvinceClickListener());
	}

	public View getHeaderView() {
		return headerView;
	}

	public void setMeta(AppListAndRegionMeta meta) {
		this.meta = meta;
		provinceNameView.setEnabled(meta != null);
	}

	public void setCityName(String name) {
		cityNameView.setText(StringUtils.isBlank(name) ? "" : name);
	}

	/**
	 * A blank name hides the province row (province mode).
	 */
	public void setProvinceName(String name) {
		provinceNameView.setText(StringUtils.isBlank(name) ? "" : name);
		provinceNameView.setVisibility(StringUtils.isBlank(name) ? View.GONE : View.VISIBLE);
	}

	class ProvinceClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (listener != null) {
				listener.onTextChanged("");
			}
		}
	}
}

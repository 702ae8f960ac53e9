package com.dormevio.zhiyue.android.view.activity.region;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;

class FilterTextWatcher implements TextWatcher {

	final SecondFilterView.FilterHolder holder;

	final SecondFilterView filterView;

	FilterTextWatcher(SecondFilterView.FilterHolder holder, SecondFilterView filterView) {
		this.holder = holder;
		this.filterView = filterView;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Typing a price drops any selected preset view and clears minPrice and maxPrice.
		// selectedView is then cleared. Blank text changes nothing, so clearing the fields on
		// reset is a no-op here.
		if (StringUtils.isNotBlank(s.toString())) {
			if (holder.selectedView != null) {
				holder.selectedView.setSelected(false);
				((TextView) holder.selectedView)
						.setTextColor(holder.filterView
								.getResources().getColor(
										R.color.iOS7_a));
				holder.filterParams.minPrice = -1;
				holder.filterParams.maxPrice = -1;
				holder.selectedView = null;
			}
		}
	}
}

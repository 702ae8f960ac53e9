package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.async.CouponNotifyLoader;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Shows the coupon's notice setting on the checkbox while the spinner hides; a tap on the checkbox
 * changes the setting, and a failed change puts the box back.
 */
class CouponNotifyCallback implements AsyncQueryTask.ActionCallback<CouponItemMeta>, CompoundButton.OnCheckedChangeListener {
	final CouponCustomerListActivity activity;
	final CheckBox checkBox;
	final ProgressBar progressBar;
	final String itemId;

	CouponNotifyCallback(CouponCustomerListActivity activity, CheckBox checkBox, ProgressBar progressBar, String itemId) {
		this.activity = activity;
		this.checkBox = checkBox;
		this.progressBar = progressBar;
		this.itemId = itemId;
	}

	@Override
	public void onBegin() {
		progressBar.setVisibility(View.VISIBLE);
		checkBox.setEnabled(false);
	}

	@Override
	public void handle(Exception e, CouponItemMeta coupon, int count) {
		progressBar.setVisibility(View.GONE);
		checkBox.setOnCheckedChangeListener(null);
		if (e != null || coupon == null) {
			if (e != null) {
				ToastUtils.showError(activity.getActivity(), e);
			}
			// A failed change puts the box back as the setting was before the tap (kept in the tag).
			if (checkBox.getTag() instanceof Boolean) {
				checkBox.setChecked((Boolean) checkBox.getTag());
			}
		} else {
			checkBox.setChecked(coupon.isNotify());
		}
		checkBox.setTag(null);
		checkBox.setEnabled(true);
		checkBox.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		checkBox.setTag(Boolean.valueOf(!isChecked));
		new CouponNotifyLoader(((ZhiyueApplication) activity.getApplication()).getModel()).update(itemId, isChecked, this);
	}
}

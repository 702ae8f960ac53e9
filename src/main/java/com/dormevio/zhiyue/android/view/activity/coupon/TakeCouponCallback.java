/*
 * Handles the result of taking a coupon. While the request runs, the view that started it is not
 * clickable and the spinner shows. On success it stores the taken coupon, lowers the left count by
 * one, switches the buttons to the taken state, releases location and opens the QR code screen.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.view.task.CouponApi;

/**
 * 领用回调
 */
class TakeCouponCallback implements CouponApi.CouponCallback {
	final CouponCustomerDetailCheckActivity activity;
	private final View view;

	TakeCouponCallback(CouponCustomerDetailCheckActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onBegin() {
		view.setClickable(false);
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	@Override
	public void onResult(Exception e, CouponItemMeta meta) {
		// Clickability comes back before any checks, so a failed take can be tried again.
		view.setClickable(true);
		activity.findViewById(R.id.header_progress).setVisibility(View.GONE);

		//领用失败
		if (e != null || meta == null) {
			// An exception or a missing result gives a generic notice, while a non-zero result
			// code below shows the server's own message.
			activity.notice(R.string.action_fail);
			return;
		}

		//领用失败
		if (meta.getResult() != 0) {
			activity.noticeMessage(meta.getMessage());
			return;
		}

		//领用成功, 保存返回的信息
		activity.takenCoupon = meta;

		//调整可领用人数
		final int _left = activity.coupon.getLeft() - 1;
		// Clamped at zero: e.g. left 0 gives -1, which is stored as 0, so the count never goes
		// negative.
		final int left = _left < 0 ? 0 : _left;
		activity.coupon.setLeft(left);

		//变更领用按钮可用能状态
		activity.buttonsView.bindState(activity.coupon.getTotal(), activity.coupon.getLeft(), CouponButtonsView.CouponState.TAKED, true);
		// From here on, the check button opens the QR code screen for the taken coupon.
		activity.buttonsView.setCheckClickListener(new TakeCouponClickListener(this));
		activity.notice(R.string.take_coupon_success);
		if (activity.locationController != null) {
			// The location controller exists only for coupons that needed location, hence the null
			// check.
			activity.locationController.release();
		}

		//查看领用
		CouponCustomerInfoQrcodeActivity.start(activity.getActivity(),
				activity.takenCoupon, activity.getIntent().getBooleanExtra("Canjump", false),
				0);
	}
}

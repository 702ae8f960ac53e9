/*
 * Handles the coupon load request in two modes. A full load hides the body while loading, stores
 * the returned coupon, builds the view and starts location once if the coupon needs it. A refresh
 * keeps the body visible and copies only the counts and the client start and end times into the
 * existing coupon.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.view.task.CouponApi;

/**
 * 加载优惠券回调处理
 */
class LoadCouponCallback implements CouponApi.CouponCallback {
	private final boolean refresh;
	private final CouponCustomerDetailCheckActivity activity;

	LoadCouponCallback(CouponCustomerDetailCheckActivity activity,	boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void onBegin() {
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
		if (!refresh) {
			activity.findViewById(R.id.body).setVisibility(View.GONE);
		}
	}

	@Override
	public void onResult(Exception e, CouponItemMeta meta) {
		activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
		// The pull refresh is completed on every result, success or failure, so its spinner always
		// stops.
		activity.refreshView.onRefreshComplete();

		//读取优惠失败
		if (meta == null || meta.getResult() != 0) {
			// Failure covers a null result and any non-zero result code; the exception is not
			// checked.
			activity.notice(R.string.load_fail);
			return;
		}

		if (refresh) {
            //仅刷新数量和时间
			if (activity.coupon == null) {
				// A refresh before any full load has no coupon to update, so it is dropped.
				return;
			}
			activity.coupon.setLeft(meta.getLeft());
			activity.coupon.setTotal(meta.getTotal());
			activity.coupon.setClientStartTime(meta.getClientStartTime());
			activity.coupon.setClientEndTime(meta.getClientEndTime());

			// Applied after all four fields are copied, so the view sees the updated counts and
			// times together.
			activity.updateCoupon(true);

			if (activity.startTimeView != null) {
				activity.startTimeView.refresh();
			}

			return;
		}

		activity.coupon = meta;
		activity.initCoupon();

		if (activity.startTimeView != null) {
			activity.startTimeView.refresh();
		}

		//需要开始定位业务
		if (activity.coupon.isEnableLbs() && activity.locationController == null) {
			// The null check starts the controller at most once per activity, even when full loads
			// repeat.
			activity.locationController = new CustomerLocationController(activity.getActivity());
			activity.locationController.startLocation();
		}

		// The body is shown only after the coupon is built, so a failed full load leaves it
		// hidden.
		activity.findViewById(R.id.body).setVisibility(View.VISIBLE);
	}
}

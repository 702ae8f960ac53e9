package com.dormevio.zhiyue.android.view.activity.coupon;

import com.dormevio.zhiyue.android.view.commen.LoadMoreController;

import java.util.List;

/**
 * Loads the users of the coupon page by page: the list's set-up loads from the saved offset (a
 * restored one appends), a pull starts again from the first page, the list's bottom asks for the
 * page after the saved offset.
 */
class CouponMemberLoader implements LoadMoreController.LoadMoreCallback {

	final CouponCustomerListActivity activity;

	CouponMemberLoader(CouponCustomerListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMoreAvailable(boolean available) {
		if (available) {
			activity.offset = null;
		}
		activity.new CouponUsersTask().execute(new Void[0]);
	}

	@Override
	public void onLoadMore(List<Object> items) {
		activity.new CouponUsersTask().execute(new Void[0]);
	}
}

package com.dormevio.zhiyue.android.view.activity.coupon;

import com.dormevio.zhiyue.android.view.activity.community.ShareAction;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo2;

/**
 * A coupon shared from its page: the channel chosen takes the coupon's vendor binding, as a coupon
 * shared from the check page does.
 */
class ShareCallback implements ShareAction.ShareListener {
	private final CouponCustomerDetailInfoActivity activity;

	ShareCallback(CouponCustomerDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShare(ShareInfo2 shareInfo, String shareType) {
		ShareAction.bindVendor(activity.getActivity(), shareType, 11, 12, 13);
	}
}

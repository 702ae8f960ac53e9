/*
 * On share, binds the chosen share type to the activity through ShareAction, passing the fixed
 * codes 11, 12 and 13.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import com.dormevio.zhiyue.android.view.activity.community.ShareAction;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo2;

/**
 * 分享消息
 */
class ShareMessageListener implements ShareAction.ShareListener {
	private final CouponCustomerDetailCheckActivity activity;

	ShareMessageListener(CouponCustomerDetailCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShare(ShareInfo2 shareInfo, String shareType) {
		ShareAction.bindVendor(activity.getActivity(), shareType, 11, 12, 13);
	}
}

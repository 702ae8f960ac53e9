/*
 * Click listener that passes the shop owner's id and name to the activity's startChat.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

/**
 * Starts a private chat with the shop's owner.
 */
class ChatClickListener implements View.OnClickListener {
	final CouponCustomerDetailInfoActivity activity;
	final String ownerId;
	final String ownerName;

	ChatClickListener(CouponCustomerDetailInfoActivity activity, String ownerId, String ownerName) {
		this.activity = activity;
		this.ownerId = ownerId;
		this.ownerName = ownerName;
	}

	@Override
	public void onClick(View v) {
		// Opening the chat is left to the activity; this class only holds the two values.
		activity.startChat(ownerId, ownerName);
	}
}

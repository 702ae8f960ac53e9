/*
 * Share channel that is always available and, when clicked, passes the share to
 * ShareAction.shareBySms.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.view.activity.community.ShareAction.ShareChannel;

class ShareOtherAction implements ShareChannel {

	final ShareAction shareAction;

	ShareOtherAction(ShareAction shareAction) {
		this.shareAction = shareAction;
	}

	@Override
	public void onClick() {
		shareAction.shareBySms();
	}

	@Override
	public boolean isAvailable() {
		return true;
	}
}

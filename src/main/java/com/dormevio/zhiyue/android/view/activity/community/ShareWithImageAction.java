/*
 * Always-available share channel whose click calls shareToWeixin with true, the value
 * ShareImageClickListener treats as the timeline flag.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.view.activity.community.ShareAction.ShareChannel;

class ShareWithImageAction implements ShareChannel {

	final ShareAction shareAction;

	ShareWithImageAction(ShareAction shareAction) {
		this.shareAction = shareAction;
	}

	@Override
	public void onClick() {
		shareAction.shareToWeixin(true);
	}

	@Override
	public boolean isAvailable() {
		return true;
	}
}

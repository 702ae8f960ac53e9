/*
 * Always-available share channel whose click calls shareToWeixin with false, the value
 * ShareImageClickListener treats as not the timeline.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.view.activity.community.ShareAction.ShareChannel;

class ShareWithoutImageAction implements ShareChannel {

	final ShareAction shareAction;

	ShareWithoutImageAction(ShareAction shareAction) {
		this.shareAction = shareAction;
	}

	@Override
	public void onClick() {
		shareAction.shareToWeixin(false);
	}

	@Override
	public boolean isAvailable() {
		return true;
	}
}

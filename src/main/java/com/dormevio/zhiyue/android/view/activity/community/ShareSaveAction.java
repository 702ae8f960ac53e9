/*
 * Share channel that is always available and, when clicked, calls ShareAction.shareByEmail.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.view.activity.community.ShareAction.ShareChannel;

class ShareSaveAction implements ShareChannel {

	final ShareAction shareAction;

	ShareSaveAction(ShareAction shareAction) {
		this.shareAction = shareAction;
	}

	@Override
	public void onClick() {
		shareAction.shareByEmail();
	}

	@Override
	public boolean isAvailable() {
		return true;
	}
}

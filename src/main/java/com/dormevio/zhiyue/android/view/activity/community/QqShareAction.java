/*
 * Share channel that is available only when ShareAction's app key is not blank; a click checks the
 * key again before calling shareToQQ.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.community.ShareAction.ShareChannel;

class QqShareAction implements ShareChannel {

	final ShareAction shareAction;

	QqShareAction(ShareAction shareAction) {
		this.shareAction = shareAction;
	}

	@Override
	public boolean isAvailable() {
		return StringUtils.isNotBlank(shareAction.appKey);
	}

	@Override
	public void onClick() {
		if (StringUtils.isNotBlank(shareAction.appKey))
			shareAction.shareToQQ();
	}
}

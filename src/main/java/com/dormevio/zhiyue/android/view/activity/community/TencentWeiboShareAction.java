/*
 * Share channel keyed on Vender.TENGXUN_WEIBO_TAG: it is available only when ShareAction has a
 * vendor list holding that vendor, and a click hands the tag to loadShareInfo.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.view.activity.community.ShareAction.ShareChannel;

class TencentWeiboShareAction implements ShareChannel {

	final ShareAction shareAction;

	TencentWeiboShareAction(ShareAction shareAction) {
		this.shareAction = shareAction;
	}

	@Override
	public boolean isAvailable() {
		if (shareAction.vendors == null)
			return false;
		return shareAction.vendors.getVendor(Vender.TENGXUN_WEIBO_TAG) != null;
	}

	@Override
	public void onClick() {
		shareAction.loadShareInfo(Vender.TENGXUN_WEIBO_TAG);
	}
}

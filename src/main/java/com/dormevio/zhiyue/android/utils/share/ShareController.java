package com.dormevio.zhiyue.android.utils.share;

import com.dormevio.zhiyue.android.view.activity.community.ShareInfo;

/**
 * Share results for the article screens.
 */
public final class ShareController {

	private ShareController() {
	}

	/**
	 * Told that a share ended, with what was shared and to which target.
	 */
	public interface ShareActionListener {
		void onShareComplete(ShareInfo shareInfo);

		void onShareError(ShareInfo shareInfo);

		void onShareCancel(ShareInfo shareInfo);
	}
}

/*
 * Share callback that closes the share-success dialog once the share helper reports that a share
 * has completed.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.utils.share.ShareHelper;

class ShareCompleteListener implements ShareHelper.ShareListener {
	final ShareSuccessDialog dialog;

	ShareCompleteListener(ShareSuccessDialog shareSuccessDialog) {
		this.dialog = shareSuccessDialog;
	}

	@Override
	public void onComplete() {
		dialog.dismiss();
	}
}

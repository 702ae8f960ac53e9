package com.dormevio.zhiyue.android.feed;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.share.ShareSNSManager;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
/**
 * The server's answer to a share reported from the feed; a failure is logged, the feed keeps its
 * count until it is loaded again.
 */
class ShareCountCallback implements AsyncQueryTask.Callback {
	final ShareSNSManager.ShareActionListener owner;

	ShareCountCallback(ShareSNSManager.ShareActionListener owner) {
		this.owner = owner;
	}

	@Override
	public void onBegin() {
	}

	@Override
	public void handle(Exception e, Object result, int count) {
		if (e != null)
			Logger.e("ShareCountCallback", "share report", e);
	}
}

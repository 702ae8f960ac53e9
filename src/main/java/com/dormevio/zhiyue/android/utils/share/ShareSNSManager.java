package com.dormevio.zhiyue.android.utils.share;

import com.dormevio.zhiyue.android.view.task.ShareCallback;
import com.dormevio.zhiyue.android.view.activity.article.ShareSnsListener;

public class ShareSNSManager {
	private ShareSnsListener actionListener;
	private ShareCallback shareListener;

	public void setActionListener(ShareSnsListener actionListener) {
		this.actionListener = actionListener;
	}

	public void setShareListener(ShareCallback shareListener) {
		this.shareListener = shareListener;
	}
}

package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;

/**
 * First page of the area feed: replaces the list and keeps the cursor of the next page.
 */
class CommentControllerBase extends MixFeedPageCallback {

	final AreaKeyWordFeedActivity activity;

	CommentControllerBase(AreaKeyWordFeedActivity activity) {
		this.activity = activity;
	}

	@Override
	void onPage(MixFeedBvo page) {
		activity.nextCursor = page.getNext();
		if (activity.feedAdapter instanceof MixFeedListController) {
			((MixFeedListController) activity.feedAdapter).showPage(page, true, "暂无相关内容");
		}
	}

	@Override
	void onFailed(String message) {
		if (activity.feedAdapter instanceof MixFeedListController) {
			((MixFeedListController) activity.feedAdapter).showFailure(true,
					message != null ? message : "加载失败");
		}
	}
}

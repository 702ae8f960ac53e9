package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;

/**
 * First page of the keyword feed: replaces the list and keeps the cursor and inform for the next
 * page.
 */
class CategoryRefreshCallback extends MixFeedPageCallback {

	final KeyWordFeedActivity activity;

	CategoryRefreshCallback(KeyWordFeedActivity activity) {
		this.activity = activity;
	}

	@Override
	void onPage(MixFeedBvo page) {
		activity.cursor = page.getNext();
		activity.inform = page.getInform();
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

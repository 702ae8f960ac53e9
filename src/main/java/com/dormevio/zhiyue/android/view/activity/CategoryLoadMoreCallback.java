/*
 * Stores the next page's cursor and inform on the keyword feed activity, then appends the page to
 * the list controller, or reports a failure there without replacing the list.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;

/**
 * A further page of the keyword feed: appended to the list; the cursor moves on.
 */
class CategoryLoadMoreCallback extends MixFeedPageCallback {

	final KeyWordFeedActivity activity;

	CategoryLoadMoreCallback(KeyWordFeedActivity activity) {
		this.activity = activity;
	}

	@Override
	void onPage(MixFeedBvo page) {
		// Saved first, so the next load-more request starts where this page ended.
		activity.cursor = page.getNext();
		activity.inform = page.getInform();
		// False asks to append rather than replace; unlike a refresh, no empty-list text is given.
		if (activity.feedAdapter instanceof MixFeedListController) {
			((MixFeedListController) activity.feedAdapter).showPage(page, false, null);
		}
	}

	@Override
	void onFailed(String message) {
		if (activity.feedAdapter instanceof MixFeedListController) {
			((MixFeedListController) activity.feedAdapter).showFailure(false, message);
		}
	}
}

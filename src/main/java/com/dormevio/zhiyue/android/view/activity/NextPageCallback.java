/*
 * Takes a loaded follow-up page of the area feed: it stores the page's cursor on the activity,
 * then appends the items through the list controller. Failures go to the same controller. Both
 * controller steps are skipped when feedAdapter is not a MixFeedListController, but the cursor
 * still moves on.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;

/**
 * A further page of the area feed: appended; the cursor moves on.
 */
class NextPageCallback extends MixFeedPageCallback {

	final AreaKeyWordFeedActivity activity;

	NextPageCallback(AreaKeyWordFeedActivity activity) {
		this.activity = activity;
	}

	@Override
	void onPage(MixFeedBvo page) {
		activity.nextCursor = page.getNext();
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

/*
 * Stores the tab picked in SubColumnBar as the controller's page tag, then forces the current
 * page, if there is one, to update from the network. Always returns true.
 */
package com.dormevio.zhiyue.android.view.activity.main;

class FeedTagSelectListener implements SubColumnBar.TagSelectListener {

	final MainActivityController controller;

	FeedTagSelectListener(MainActivityController ctrl) {
		controller = ctrl;
	}

	@Override
	public boolean onTagSelected(String tagId) {
		controller.pageParams.setTag(tagId);

		FeedFragmentBase fragment = controller.getCurrentPage();
		if (fragment != null)
			fragment.updateView(true, true);

		return true;
	}
}

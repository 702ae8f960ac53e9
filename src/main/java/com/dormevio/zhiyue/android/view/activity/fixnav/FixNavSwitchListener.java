package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.optiondialog.ActivityPageBase;

/**
 * Footer taps: a new slot opens its page and then lets the footer move its selection; a tap on
 * the selected slot refreshes the page shown.
 */
class FixNavSwitchListener implements FixNavFooter.NavActionListener {
	final FixNavActivity activity;
	final ZhiyueApplication application;

	FixNavSwitchListener(FixNavActivity activity, ZhiyueApplication application) {
		this.activity = activity;
		this.application = application;
	}

	@Override
	public void onActionRequested(int targetItemIndex, FixNavFooter.NavItem sourceItem, ClipMeta clip,
			FixNavFooter.SwitchCallback callback) {
		// Tab 28 (column 47) has no page of its own: like tab 27 (column 46), whose clip the manager
		// takes as the same follow clip, it opens its clip by id.
		if (sourceItem.type == 28) {
			activity.getNavManager().getNavigator().openClipById(clip.getId());
			return;
		}
		activity.openNavPage(sourceItem.type, sourceItem, clip);
		if (callback != null) {
			callback.onSwitchComplete();
		}
	}

	@Override
	public void onSameItemClicked() {
		if (activity.navAdapter == null) {
			return;
		}
		ActivityPageBase page = activity.navAdapter.getCurrentPage();
		if (page != null && page.isShown()) {
			page.refresh();
		}
	}
}

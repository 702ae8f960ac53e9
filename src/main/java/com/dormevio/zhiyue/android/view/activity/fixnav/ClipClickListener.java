/*
 * Handles a tap on a footer item. It first hides the footer input if that is visible. A tap on the
 * type that is already selected is reported as onSameItemClicked. Types 9, 10, 11, 27 and 28 go to
 * the action listener with no switch callback. Every other type goes to the action listener with a
 * ClipSwitchCallback, so the listener can move the selection once it finishes.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavFooter.ClipItemView;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavFooter.NavItem;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipClickListener implements View.OnClickListener {
	final ClipItemView clipItem;
	final NavItem navItem;
	final ClipMeta clipMeta;

	ClipClickListener(ClipItemView clipItem, NavItem navItem, ClipMeta clipMeta) {
		this.clipItem = clipItem;
		this.navItem = navItem;
		this.clipMeta = clipMeta;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);

		// The footer input is hidden before anything else, so it closes even when the tap goes no
		// further.
		if (((FixNavActivity) clipItem.getFooter().context).getFooterInput().isVisible()) {
			((FixNavActivity) clipItem.getFooter().context).getFooterInput().setVisible(false);
		}
		// 点击了当前导航
		if (clipItem.getFooter().selectedItem != null
				&& clipItem.getFooter().selectedItem.type == navItem.type) {
			// Matching is by type, so any child with the selected type counts as the current item.
			if (clipItem.getFooter().actionListener != null)
				clipItem.getFooter().actionListener.onSameItemClicked();
			// Every return path calls onClickEventExit, which keeps it paired with the enter call.
			NBSActionInstrumentation.onClickEventExit();
			return;
		}

		switch (navItem.type) {
		case 9:
		case 10:
		case 11:
		case 27:
		case 28:
			if (clipItem.getFooter().actionListener != null)
				clipItem.getFooter().actionListener.onActionRequested(
						clipItem.getFooter().selectedItem != null
								? clipItem.getFooter().selectedItem.type : 29,
						navItem, clipMeta, null);
			NBSActionInstrumentation.onClickEventExit();
			return;

		default:
			break;
		}

		int currentNavItem = 29;
		if (clipItem.getFooter().selectedItem != null) {
			currentNavItem = clipItem.getFooter().selectedItem.type;
		}
		if (clipItem.getFooter().actionListener != null)
			clipItem.getFooter().actionListener.onActionRequested(currentNavItem,
					navItem, clipMeta, new ClipSwitchCallback(this));
		NBSActionInstrumentation.onClickEventExit();
	}
}

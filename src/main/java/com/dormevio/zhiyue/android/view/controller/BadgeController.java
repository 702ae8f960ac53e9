package com.dormevio.zhiyue.android.view.controller;

import android.content.Context;

import com.dormevio.zhiyue.android.view.badge.BadgeDisplay;

/**
 * Counts shown as badges outside the lists, e.g. the drafts being uploaded on the "me" entry.
 */
public final class BadgeController {

	/** What is counted; the name is the badge's tag. */
	public enum BadgeType {
		draft
	}

	private BadgeController() {
	}

	public static void updateBadge(Context context, int count, BadgeType type) {
		if (context == null || type == null) {
			return;
		}
		BadgeDisplay.show(context, BadgeDisplay.TYPE_USER_MESSAGE, type.name(), Math.max(0, count));
	}
}

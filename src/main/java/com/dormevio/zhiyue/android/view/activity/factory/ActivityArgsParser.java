/*
 * Builds the community screen's launch intent and turns either a saved-state bundle or the launch
 * extras back into CommunityArgs. Intent and bundle share one key set, so parseCommunityArgs reads
 * both the same way. openContributions wraps createContributionsIntent, saveCommunityArgs writes
 * the bundle, and parseCommunityArgs reads it, filling in defaults for any missing key.
 */
package com.dormevio.zhiyue.android.view.activity.factory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.api.contrib.ContribScopes;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActivity;

/**
 * Opens the contributions (community) screen and reads its arguments back: title, whether the user
 * may post, view and manage, the user, the list's scope and whether the user is a VIP. The saved
 * state, when there is one, wins over the intent.
 */
public final class ActivityArgsParser {

	/**
	 * The same keys serve as intent extras and saved-state entries.
	 */
	static final String EXTRA_TITLE = "community_title";
	static final String EXTRA_CAN_POST = "community_can_post";
	static final String EXTRA_CAN_VIEW = "community_can_view";
	static final String EXTRA_CAN_MANAGE = "community_can_manage";
	static final String EXTRA_USER_ID = "community_user_id";
	static final String EXTRA_SCOPE = "community_scope";
	static final String EXTRA_VIP = "community_vip";

	private ActivityArgsParser() {
	}

	public static Intent createContributionsIntent(Activity activity, String title, boolean canPost,
			boolean canView, boolean canManage, String userId, ContribScopes.ContribScope scope, boolean isVip) {
		Intent intent = new Intent(activity, CommunityActivity.class);
		intent.putExtra(EXTRA_TITLE, title);
		intent.putExtra(EXTRA_CAN_POST, canPost);
		intent.putExtra(EXTRA_CAN_VIEW, canView);
		intent.putExtra(EXTRA_CAN_MANAGE, canManage);
		intent.putExtra(EXTRA_USER_ID, userId);
		// A null scope is written as ALL's name, so every intent from here carries the scope key.
		intent.putExtra(EXTRA_SCOPE, scope == null ? ContribScopes.ContribScope.ALL.name() : scope.name());
		intent.putExtra(EXTRA_VIP, isVip);
		return intent;
	}

	public static void openContributions(Activity activity, String title, boolean canPost, boolean canView,
			boolean canManage, String userId, ContribScopes.ContribScope scope, boolean isVip) {
		// A null activity makes this a no-op instead of building an intent.
		if (activity == null) {
			return;
		}
		activity.startActivity(createContributionsIntent(activity, title, canPost, canView, canManage, userId,
				scope, isVip));
	}

	/** Keeps the arguments in outState, for parseCommunityArgs after the screen is recreated. */
	public static void saveCommunityArgs(CommunityActivity.CommunityArgs args, Bundle outState) {
		if (args == null || outState == null) {
			return;
		}
		outState.putString(EXTRA_TITLE, args.title);
		outState.putBoolean(EXTRA_CAN_POST, args.canPost);
		outState.putBoolean(EXTRA_CAN_VIEW, args.canView);
		outState.putBoolean(EXTRA_CAN_MANAGE, args.canManage);
		outState.putString(EXTRA_USER_ID, args.userId);
		// A null vendorInfo still stores the scope key, with a null value. The saved bundle then
		// still wins in parseCommunityArgs, and the scope falls back to ALL.
		outState.putString(EXTRA_SCOPE, args.vendorInfo == null ? null : args.vendorInfo.name());
		outState.putBoolean(EXTRA_VIP, args.isVip);
	}

	public static CommunityActivity.CommunityArgs parseCommunityArgs(Activity activity, Bundle savedInstanceState) {
		// The saved state is used only if it holds the scope key, the marker that
		// saveCommunityArgs wrote it. Otherwise the launch extras are used.
		Bundle b = savedInstanceState != null && savedInstanceState.containsKey(EXTRA_SCOPE) ? savedInstanceState
				: activity == null || activity.getIntent() == null ? null : activity.getIntent().getExtras();
		if (b == null) {
			// With neither source, the empty bundle gives the defaults: title "", may post and may
			// view, may not manage, null user, scope ALL, not VIP.
			b = new Bundle();
		}
		ContribScopes.ContribScope scope = ContribScopes.ContribScope.ALL;
		String scopeName = b.getString(EXTRA_SCOPE);
		if (scopeName != null) {
			try {
				// valueOf needs the exact enum name, so a null or mismatched name leaves the scope
				// at ALL.
				scope = ContribScopes.ContribScope.valueOf(scopeName);
			} catch (IllegalArgumentException ignored) {
				// unknown scope: all
			}
		}
		return new CommunityActivity.CommunityArgs(b.getString(EXTRA_TITLE, ""), b.getBoolean(EXTRA_CAN_POST, true),
				b.getBoolean(EXTRA_CAN_VIEW, true), b.getBoolean(EXTRA_CAN_MANAGE, false), b.getString(EXTRA_USER_ID),
				scope, b.getBoolean(EXTRA_VIP, false));
	}
}

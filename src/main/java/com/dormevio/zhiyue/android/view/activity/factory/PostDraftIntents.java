package com.dormevio.zhiyue.android.view.activity.factory;

import android.content.Intent;

/**
 * Carries a post draft (as JSON) to the posting screens, which start from it.
 */
public final class PostDraftIntents {

	public static final String EXTRA_DRAFT_JSON = "post_draft_json";

	private PostDraftIntents() {
	}

	public static Intent putDraftJson(Intent intent, String draftJson) {
		if (intent != null) {
			intent.putExtra(EXTRA_DRAFT_JSON, draftJson);
		}
		return intent;
	}

	/** The draft's JSON, null when the intent carries none. */
	public static String getDraftJson(Intent intent) {
		return intent == null ? null : intent.getStringExtra(EXTRA_DRAFT_JSON);
	}
}

package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.okhttplib.a.CallbackOk;
import com.okhttplib.HttpInfo;

import java.io.IOException;

/**
 * Whether the user follows the keyword: shows the follow bar with "已关注" or "+ 关注"; a tap
 * follows or unfollows. The bar stays hidden when the answer cannot be read.
 */
class FollowingTagCallback extends CallbackOk<String> {

	final KeyWordFeedActivity activity;

	FollowingTagCallback(KeyWordFeedActivity activity) {
		this.activity = activity;
	}

	@Override
	public Class<String> parserResultBean() {
		return String.class;
	}

	@Override
	public void onResponse(HttpInfo response) throws IOException {
		super.onResponse(response);
		if (response == null || !response.isSuccessful() || activity.isFinishing()) {
			return;
		}
		int state = FollowState.read(response.getBody());
		if (state < 0) {
			return;
		}
		show(activity, state == 1);
	}

	/** Shows the follow state and makes a tap toggle it. */
	static void show(final KeyWordFeedActivity activity, final boolean followed) {
		activity.followLayout.setVisibility(View.VISIBLE);
		activity.followView.setText(followed ? "已关注" : "+ 关注");
		activity.followView.setSelected(followed);
		activity.followView.setClickable(true);
		activity.followView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int action = followed ? 0 : 1;
				if (activity.zhiyueModel.isUserAnonymous()) {
					// Retried from onActivityResult after a successful login.
					activity.followTarget = action;
					com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity
							.startForResult(activity, activity.loginRequestCode);
					return;
				}
				activity.followTag(action);
			}
		});
	}
}

/*
 * Updates the more-actions star entry after a star request. On success the icon is deselected, the
 * label reads forum_star and the activity result is set to 11. On failure the icon is selected and
 * the label reads forum_star_cancel.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.likeview.StarAction;

class ForumStarCallback implements StarAction.Callback {
	private final ArticleForumActivity.MoreActionDialog activity;
	private final ImageView imageView;
	private final TextView textView;

	ForumStarCallback(ArticleForumActivity.MoreActionDialog moreAction, ImageView imageView, TextView textView) {
		activity = moreAction;
		this.imageView = imageView;
		this.textView = textView;
	}

	@Override
	public void success() {
		imageView.setImageResource(R.drawable.selector_article_more_action_item_like);
		imageView.setSelected(false);
		textView.setText(activity.forumActivity.getString(R.string.forum_star));
		// Code 11 is returned to whoever started the activity. fail leaves the result untouched.
		activity.forumActivity.setResult(11);
	}

	@Override
	public void fail() {
		imageView.setImageResource(R.drawable.selector_article_more_action_item_like);
		imageView.setSelected(true);
		textView.setText(activity.forumActivity.getString(R.string.forum_star_cancel));
	}
}

/*
 * Mirror of ForumStarCallback with the two states swapped: success selects the icon, shows
 * forum_star_cancel and sets result 11, while failure deselects it and shows forum_star.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.likeview.StarAction;

class ForumStarCancelCallback implements StarAction.Callback {
	private final ArticleForumActivity.MoreActionDialog activity;
	private final ImageView imageView;
	private final TextView textView;

	ForumStarCancelCallback(ArticleForumActivity.MoreActionDialog moreAction, ImageView imageView, TextView textView) {
		activity = moreAction;
		this.imageView = imageView;
		this.textView = textView;
	}

	@Override
	public void success() {
		imageView.setImageResource(R.drawable.selector_article_more_action_item_like);
		imageView.setSelected(true);
		textView.setText(activity.forumActivity.getString(R.string.forum_star_cancel));
		activity.forumActivity.setResult(11);
	}

	@Override
	public void fail() {
		// Both branches set the same drawable, so only the selected flag and the text tell the two
		// states apart.
		imageView.setImageResource(R.drawable.selector_article_more_action_item_like);
		imageView.setSelected(false);
		textView.setText(activity.forumActivity.getString(R.string.forum_star));
	}
}

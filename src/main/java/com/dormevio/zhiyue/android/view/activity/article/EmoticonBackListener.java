/*
 * When back is pressed in the emoticon editor, it collapses the comment view, makes the view with
 * id text unfocusable and then calls onCommentBarClick, in that order.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;

class EmoticonBackListener implements EmoticonTextEdit.BackListener{
	private final ArticleForumNewActivity activity;

	EmoticonBackListener(ArticleForumNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBack() {
		activity.commentView.setExpanded(false);
		activity.findViewById(R.id.text).setFocusable(false);
		activity.onCommentBarClick();
	}
}

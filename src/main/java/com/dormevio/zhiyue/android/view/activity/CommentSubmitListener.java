package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;

/**
 * Back key in the comment screen's input: closes the keyboard and the emoticon panel.
 */
class CommentSubmitListener implements EmoticonTextEdit.BackListener {

	final CommentActivity activity;

	CommentSubmitListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBack() {
		activity.hideInput();
	}
}

/*
 * Adapts an article action callback to a jump callback: each action calls the wrapped callback's
 * add, or does nothing when it is null.
 */
package com.dormevio.zhiyue.android.view.commen;

import com.dormevio.zhiyue.android.utils.ArticleOpener;

final class AddActionListener implements ArticleOpener.ActionCallback {

	
	final LinkJumper.JumpCallback callback;
	AddActionListener(LinkJumper.JumpCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onAction() {
		if (callback != null)
			callback.add();
	}
	
}

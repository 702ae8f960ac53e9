/*
 * Frees the stored view's bitmaps through BitmapRecycler.releaseView whenever the dialog is
 * dismissed, whatever the cause. The dialog argument is not read.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.content.DialogInterface;
import android.view.View;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;

class ViewReleaseOnDismissListener implements DialogInterface.OnDismissListener {
	private final ArticleForumActivity.MoreActionDialog activity;
	private final View view;

	ViewReleaseOnDismissListener(ArticleForumActivity.MoreActionDialog moreAction, View view) {
		activity = moreAction;
		this.view = view;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		BitmapRecycler.releaseView(view);
	}
}

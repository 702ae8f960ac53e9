/*
 * Opens the image viewer over the item holder's full imageUrls list, starting at the position
 * fixed when this listener was created. The remaining viewer options are left null or false.
 */
package com.dormevio.zhiyue.android.view.activity.article.comments;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.navigation.ImageViewerLauncher;

class ImageClickListener implements View.OnClickListener {

	final CommentAdapter.ImageItemHolder holder;
	final int position;

	ImageClickListener(CommentAdapter.ImageItemHolder itemHolder, int position) {
		holder = itemHolder;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		ImageViewerLauncher.launch(holder.adapter.activity, holder.imageUrls,
				position, null, null, null, false);

	}
}

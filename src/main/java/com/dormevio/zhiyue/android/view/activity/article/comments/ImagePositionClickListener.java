/*
 * Opens the image viewer over the given image list at a chosen index. Unlike
 * ImageListClickListener, the start index is stored per listener rather than fixed at 0.
 */
package com.dormevio.zhiyue.android.view.activity.article.comments;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.navigation.ImageViewerLauncher;

import java.util.List;

class ImagePositionClickListener implements View.OnClickListener {

	final CommentAdapter.CommentViewHolder holder;
	final List images;
	final int position;

	ImagePositionClickListener(CommentAdapter.CommentViewHolder viewHolder,
			List imageUrls, int position) {
		holder = viewHolder;
		images = imageUrls;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		ImageViewerLauncher.launch(holder.adapter.activity, images, position,
				null, null, null, false);
	}
}

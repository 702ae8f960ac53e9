/*
 * Opens the image viewer over the given list of image URLs, always starting at the first image,
 * with the adapter's activity as context.
 */
package com.dormevio.zhiyue.android.view.activity.article.comments;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.navigation.ImageViewerLauncher;

import java.util.List;

class ImageListClickListener implements View.OnClickListener {

	final CommentAdapter.CommentViewHolder holder;
	final List images;

	ImageListClickListener(CommentAdapter.CommentViewHolder viewHolder, List imageUrls) {
		holder = viewHolder;
		images = imageUrls;
	}

	@Override
	public void onClick(View view) {
		ImageViewerLauncher.launch(holder.adapter.activity, images, 0, null,
				null, null, false);
	}
}

package com.dormevio.zhiyue.android.feed;

import android.view.View;

/**
 * The holder of a plain post row of the feed (layout_item_list_posts); it binds as
 * BasePostsViewHolder does.
 */
public class PostsHolder extends BasePostsViewHolder {

	public PostsHolder(View view) {
		super(view);
	}
}

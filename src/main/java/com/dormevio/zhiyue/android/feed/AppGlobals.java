package com.dormevio.zhiyue.android.feed;

import android.view.View;

/**
 * The post holders' base under the name the post holder extends; it is BaseItemViewHolder.
 */
public class AppGlobals extends BaseItemViewHolder {

	public AppGlobals(View view) {
		super(view);
	}
}

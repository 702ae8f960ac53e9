package com.dormevio.zhiyue.android.feed;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidFeedBvo;

/**
 * The holder of a tabloid row of the square feed. The row shows only while it has an item.
 */
public class TabloidHolder extends com.dormevio.zhiyue.android.view.commen.GenericListController.ViewHolder {
	final View view;
	Activity activity;
	TabloidFeedBvo item;

	public TabloidHolder(View view) {
		this.view = view;
	}

	public TabloidFeedBvo getItem() {
		return item;
	}

	public void bind(Activity activity, TabloidFeedBvo item) {
		this.activity = activity;
		this.item = item;
		view.setVisibility(item == null ? View.GONE : View.VISIBLE);
	}
}

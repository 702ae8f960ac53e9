package com.dormevio.zhiyue.android.feed;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.UserDynamic;

/**
 * The holder of a user's dynamic row of the square feed. The row shows only while it has an item.
 */
public class SquareDynamicHolder extends com.dormevio.zhiyue.android.view.commen.GenericListController.ViewHolder {
	final View view;
	Activity activity;
	UserDynamic item;

	public SquareDynamicHolder(View view) {
		this.view = view;
	}

	public UserDynamic getItem() {
		return item;
	}

	public void bind(Activity activity, UserDynamic item) {
		this.activity = activity;
		this.item = item;
		view.setVisibility(item == null ? View.GONE : View.VISIBLE);
	}
}

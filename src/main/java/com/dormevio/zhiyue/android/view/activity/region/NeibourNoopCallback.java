/*
 * Item binder for the FragmentNeibour list whose bind step does nothing, so rows keep whatever the
 * layout and holder gave them.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.view.commen.GenericListController;

class NeibourNoopCallback implements GenericListController.ItemBinder {

	NeibourNoopCallback(FragmentNeibour fragment) {
		this.fragment = fragment;
	}

	@Override
	public void bind(View view, Object data, GenericListController.ItemPosition position) {

	}

	private final FragmentNeibour fragment;

}

/*
 * Handles a pick in the second filter tab of the goods list: stores the chosen type id on the
 * activity, marks this listener's view selected, calls reloadList(true) and shows the chosen name
 * on the second tab.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.second_hands.ITABImp;

class TypeSwitchListener extends ITABImp {

	TypeSwitchListener(SecondGoodsListActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void switch2(String id, String name) {
		super.switch2(id, name);

		// The new id is set before the reload starts.
		activity.typeId = id;
		activity.toggleSelected(view);
		activity.reloadList(true);

		activity.tabSecond.setText(name);
	}

	private final SecondGoodsListActivity activity;
	private final View view;

}

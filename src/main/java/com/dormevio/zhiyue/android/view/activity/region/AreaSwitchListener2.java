/*
 * Handles a pick in the third filter tab of the goods list: stores the chosen area id on the
 * activity, marks this listener's view selected, calls reloadList(true) and puts the chosen name
 * on the third tab.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.second_hands.ITABImp;

class AreaSwitchListener2 extends ITABImp {

	AreaSwitchListener2(SecondGoodsListActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void switch3(String id, String name) {
		super.switch3(id, name);

		// The new id is set before the reload starts.
		activity.areaId = id;
		activity.toggleSelected(view);
		activity.reloadList(true);

		activity.tabThird.setText(name);
	}

	private final SecondGoodsListActivity activity;
	private final View view;

}

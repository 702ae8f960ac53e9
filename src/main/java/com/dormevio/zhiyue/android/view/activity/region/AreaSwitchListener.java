/*
 * Reacts to a sort choice from the filter tabs by storing the new sort order on the activity,
 * marking this tab view selected, reloading the list and showing the chosen name on the first tab.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.second_hands.ITABImp;

class AreaSwitchListener extends ITABImp {
    final SecondGoodsListActivity activity;
    final View view;

    AreaSwitchListener(SecondGoodsListActivity secondGoodsListActivity, View view) {
        activity = secondGoodsListActivity;
        this.view = view;
    }

    @Override
    public void switch1(String newSortOrder, String sortName) {
        super.switch1(newSortOrder, sortName);
        // The order is set before the reload so that the query tasks, which read
        // activity.sortOrder, use the new value.
        this.activity.sortOrder = newSortOrder;
        this.activity.toggleSelected(this.view);
        this.activity.reloadList(true);
        this.activity.tabFirst.setText(sortName);
    }
}

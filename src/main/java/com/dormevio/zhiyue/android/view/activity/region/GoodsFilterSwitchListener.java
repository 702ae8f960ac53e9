/*
 * Applies the filter panel's result to the activity. It copies the flags and price bounds into the
 * fields that the list query tasks pass on, highlights the tab text unless the params are at their
 * default, and reloads the list.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.second_hands.ITABImp;

class GoodsFilterSwitchListener extends ITABImp {
    final SecondGoodsListActivity activity;
    final View view;

    GoodsFilterSwitchListener(SecondGoodsListActivity secondGoodsListActivity, View view) {
        activity = secondGoodsListActivity;
        this.view = view;
    }

    @Override
    public void switch5(FilterParams params) {
        super.switch5(params);
        // cachedWidth and cachedHeight carry the isNew and isFeatured values, while
        // selectedSortIndex and selectedAreaIndex carry the min and max price.
        this.activity.cachedWidth = params.isNew;
        this.activity.cachedHeight = params.isFeatured;
        this.activity.selectedSortIndex = params.minPrice;
        this.activity.selectedAreaIndex = params.maxPrice;
        if (params.isDefault()) {
            this.view.setSelected(false);
            ((TextView) this.view).setTextColor(this.activity.getResources().getColor(R.color.iOS7_i__district));
        } else {
            this.view.setSelected(true);
            ((TextView) this.view).setTextColor(this.activity.getResources().getColor(R.color.iOS7_d__district));
        }
        this.activity.reloadList(true);
    }
}

/*
 * Applies a trade type choice: the index becomes the activity's tradeType, this tab view is marked
 * selected, and the list reloads. The fourth tab then shows the text and keeps the index as its
 * tag.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.second_hands.ITABImp;

class GoodsTypeSwitchListener extends ITABImp {
    final SecondGoodsListActivity activity;
    final View view;

    GoodsTypeSwitchListener(SecondGoodsListActivity secondGoodsListActivity, View view) {
        activity = secondGoodsListActivity;
        this.view = view;
    }

    @Override
    public void switch4(int index, String text) {
        super.switch4(index, text);
        this.activity.tradeType = index;
        this.activity.toggleSelected(this.view);
        this.activity.reloadList(true);
        this.activity.tabForth.setTag(Integer.valueOf(index));
        this.activity.tabForth.setText(text);
    }
}

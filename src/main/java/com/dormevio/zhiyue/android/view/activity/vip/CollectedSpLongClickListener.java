/*
 * On a long press of a collected item, asks whether to cancel the collection, with the item's name
 * as the message and a confirm listener that carries the item and row position.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.AdapterView;

import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.view.widget.DialogHelper;

class CollectedSpLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyCollectedSpFragment fragment;

    CollectedSpLongClickListener(MyCollectedSpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions are one ahead of adapter indices, so row 1 maps to item 0.
        SpItem spItem = fragment.adapter.getList().get(position - 1);
        DialogHelper.showSimpleDialog(fragment.context, fragment.getLayoutInflater(null), "是否取消收藏",
                spItem.getName(), "确定", "取消", true, new CancelCollectConfirmListener(this,spItem, position), null);
        return true;
    }
}

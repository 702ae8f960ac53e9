/*
 * Handles a tap on a clip menu row built by ClipMenuAdapter. For most column types it first moves
 * the highlight. It then dispatches on the clip's column type to a ClipNavigator method, and for
 * types 2, 3 and the default case it closes the menu first.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.widget.MenuItemView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MenuItemClickListener implements View.OnClickListener {
    final ClipMenuAdapter adapter;
    final int columnType;
    final MenuItemView itemView;
    final int position;
    final ClipMeta meta;

    MenuItemClickListener(final ClipMenuAdapter ite,int columType,final MenuItemView ff,int pos,final ClipMeta mea){
        adapter = ite;
        columnType = columType;
        itemView = ff;
        position = pos;
        meta = mea;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.app.getModel().getAppCountsManager();
        int columnType = this.columnType;
        // column types 4, 6, 5 and 1 do not change the selected menu item
        if (columnType != 4
                && columnType != 6
                && columnType != 5
                && columnType != 1) {
            // Any other type highlights this row and stores its position so later getView calls
            // keep marking it. A type 3 row at position 5 sets selected to 5, while a type 1 row
            // reaches the default case and opens its clip without moving the highlight.
            adapter.menuView.setSelectedMenu(itemView);
            adapter.selected = position;
        }
        switch (meta.getColumnType()) {
            case 4:
                // The flag tells the navigator whether the signed-in user has new contributions.
                adapter.listener.openContributions(meta, adapter.hasNewContributions());
                break;
            case 5:
                adapter.listener.openTypeFiveColumn();
                break;
            case 6:
                adapter.listener.openTypeSixColumn(null);
                break;
            case 17:
                adapter.listener.openTypeSeventeenColumn();
                break;
            case 20:
                adapter.listener.openTypeTwentyColumn(null);
                break;
            case 3:
                // Types 2, 3 and the default close an open menu before opening the clip; the other
                // cases leave the menu as it is.
                adapter.menuController.closeMenuIfOpen();
                adapter.listener.openTypeThreeClip(meta, true);
                break;
            case 2:
                adapter.menuController.closeMenuIfOpen();
                adapter.listener.openTypeTwoClip(meta, true);
                break;
            case 19:
                adapter.listener.openClipItem(meta.getItemId(),meta.getName());
                break;
            case 10:
                adapter.listener.openTypeTenColumn();
                break;
            default:
                adapter.menuController.closeMenuIfOpen();
                adapter.listener.openClip(meta, true);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}

/*
 * Handles a tap on a second-level district. It records that row as the only selection for the
 * current first-level key, refreshes the list, closes the popup and reports both chosen levels to
 * onSecondLevelSelected.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Handle when second level item is selected and clicked.
 *
 */
@NBSInstrumented
class SecondLevelClickListener implements android.view.View.OnClickListener {


    final SecondLevelBinder holder;
    final GenericListController.ItemPosition itemInfo;
    final IdNameMeta meta;

    SecondLevelClickListener(SecondLevelBinder holder, GenericListController.ItemPosition itemInfo, IdNameMeta meta) {
        this.holder = holder;
        this.itemInfo = itemInfo;
        this.meta = meta;
    }

    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
		/*
		 * Single selection: only the clicked item stays selected.
		 */
        holder.popup.secondSelection.clear();
        holder.popup.secondSelection.put(itemInfo.getPosition(), true);
        // Clearing the whole map before the put keeps a stored selection only for the current
        // first-level key. Earlier picks under other first-level entries are dropped.
        holder.popup.secondSelectionsByFirst.clear();
        holder.popup.secondSelectionsByFirst.put(holder.popup.selectedFirstKey, holder.popup.secondSelection);
		/* Notify selection changed and update the list. */
        holder.popup.secondLevelController.notifyDataSetChanged();

		/* Call dismiss function. */
        holder.popup.dismiss();

		/* Call back the onSecondLevelSelected listener. */
        if (holder.popup.onSecondLevelSelected != null){
            // selectedFirstMeta is the meta that DistrictItemBinder last bound as selected. The
            // listener is called after the popup has been dismissed.
            holder.popup.onSecondLevelSelected.onDistrictSelected(holder.popup.selectedFirstMeta, meta);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}

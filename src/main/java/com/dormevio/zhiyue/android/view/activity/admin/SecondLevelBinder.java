/*
 * Binds each second-level district row and works out which row is checked. On every bind it finds
 * the selected first-level position and loads that position's saved second-level selection. It
 * then sets the row's name, check icon and color, and attaches a click listener.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.commen.GenericItemBinder;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

import java.util.Map;
import java.util.TreeMap;

class SecondLevelBinder extends GenericItemBinder<IdNameMeta> {
    final DistrictPickerPopup popup;
    SecondLevelBinder(DistrictPickerPopup popup){
        this.popup = popup;
    }
    @Override
    public void bindItem(View view,final  IdNameMeta meta,
                         GenericListController.ItemPosition itemInfo) {
		/* Get ViewHolder from the view */
        DistrictPickerPopup.SecondLevelHolder holder = (DistrictPickerPopup.SecondLevelHolder) view.getTag();

		/* Adjust the secondSelection according to firstSelection */
        if (popup.firstSelection != null && popup.firstSelection.size() > 0) {
            // When several entries are true, the last one in iteration order wins. When
            // firstSelection is empty, selectedFirstKey keeps its previous value.
            for (Map.Entry<Integer, Boolean> entry : popup.firstSelection
                    .entrySet()) {
                if (entry.getValue())
                    popup.selectedFirstKey = entry.getKey();
            }
        }

        // A first-level key with no stored selection gets a new empty map, so no row shows the
        // check icon. That new map is not stored in secondSelectionsByFirst until
        // SecondLevelClickListener puts it there on a click.
        popup.secondSelection = popup.secondSelectionsByFirst
                .get(popup.selectedFirstKey) == null ? new TreeMap<Integer, Boolean>()
                : popup.secondSelectionsByFirst
                .get(popup.selectedFirstKey);


		/* Set the name of the data */
        holder.nameText.setText(meta.getName());
		/*
		 * Adjust which one of the items is selected. The selected one shows
		 * the check icon and a different text color.
		 */
        if (popup.secondSelection.get(itemInfo.getPosition()) != null
                && popup.secondSelection.get(itemInfo.getPosition())) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.nameText.setTextColor(popup.activity.getResources().getColor(
                    R.color.iOS7_d__district));
        } else {
            holder.checkIcon.setVisibility(View.GONE);
            holder.nameText
                    .setTextColor(popup.activity.getResources().getColor(R.color.iOS7_a__district));
        }

        // The listener captures this row's position and meta, so a click reports the entry bound
        // here.
        view.setOnClickListener(new SecondLevelClickListener(this, itemInfo, meta));
    }

}

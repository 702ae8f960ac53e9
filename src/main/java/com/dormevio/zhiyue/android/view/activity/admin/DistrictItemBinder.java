package com.dormevio.zhiyue.android.view.activity.admin;

import android.os.Handler;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.commen.GenericItemBinder;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

/**
 * Populate data part for ViewHolder
 *
 */
class DistrictItemBinder extends GenericItemBinder<IdNameMeta> {
    final DistrictPickerPopup popup;
    DistrictItemBinder(DistrictPickerPopup popup) {this.popup=popup;}

    /**
     * Runs on every rebind. Each refresh of the selected row repeats the highlight, schedules
     * another delayed load and resets selectedFirstMeta. The map holds Boolean values, so a
     * missing position gives null, which is checked before unboxing.
     */
    @Override
    public void bindItem(View view, final IdNameMeta meta,
                         GenericListController.ItemPosition itemInfo) {
		/* Get the ViewHolder from the view by its tag. */
        DistrictPickerPopup.FirstLevelHolder holder = (DistrictPickerPopup.FirstLevelHolder) view.getTag();
		/* Set name of the data */
        holder.nameText.setText(meta.getName());
		/*
		 * Highlight the selected item: it gets a different background and
		 * text color, and its right-hand line is hidden.
		 */
        if (popup.firstSelection.get(itemInfo.getPosition()) != null && popup.firstSelection.get(itemInfo.getPosition())) {
            view.setBackgroundColor(popup.activity.getResources().getColor(R.color.iOS7_m__district));
            holder.lineView.setVisibility(View.GONE);
            holder.nameText.setTextColor(popup.activity.getResources().getColor(R.color.iOS7_d__district));
			/*
			 * If there is a onFirstLevelSelected callback, then call it
			 * after certain delay.
			 */
            if (popup.onFirstLevelSelected != null) {
                // The Handler posts on the binding thread's looper, so the load starts 500 ms
                // after this bind.
                new Handler().postDelayed(new DelayedSelectRunnable(this, meta), 500);
            }
            popup.selectedFirstMeta = meta;
        } else {
            view.setBackgroundColor(popup.activity.getResources().getColor(R.color.iOS7_e0__district));
            holder.lineView.setVisibility(View.VISIBLE);
            holder.nameText.setTextColor(popup.activity.getResources().getColor(R.color.iOS7_a__district));
        }

        // A new listener is attached on each bind, so a click uses this row's current position.
        view.setOnClickListener(new DistrictItemClickListener(this, itemInfo));
    }

}

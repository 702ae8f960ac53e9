/*
 * Binds each recommended feed item to its row. The item is first stamped with the clip share
 * source, the carpool module name, its own clip id as entry id and its list position.
 * MixFeedItemViewFactory then fills the view and attaches a click listener that logs analytics.
 */
package com.dormevio.zhiyue.android.view.activity.carpool;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.GenericItemBinder;
import com.dormevio.zhiyue.android.view.commen.GenericListController.ItemPosition;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;
import com.dormevio.zhiyue.android.view.task.ActionLogger;

class CarpoolRecommendItemHandler extends GenericItemBinder<MixFeedItemBvo> {
    final CarpoolRecommendActivity recommendActivity;

    CarpoolRecommendItemHandler(CarpoolRecommendActivity activity) {
        this.recommendActivity = activity;
    }

    @Override
    public void bind(View view, MixFeedItemBvo item, ItemPosition itemPosition) {
        super.bind(view, item, itemPosition);
        item.entry = ActionLogger.ShareSource.CLIP;
        item.subEntry = ActionLogger.ModuleName.PINCHE;
        item.entryId = item.getClipId();
        // Without an ItemPosition the item keeps whatever position it already held.
        if (itemPosition != null) {
            item.position = itemPosition.getPosition();
        }
        new MixFeedItemViewFactory(this.recommendActivity).bindItem(view, item, itemPosition, null).bindClick(view, new CarpoolRecommendClipListener(this), null);
    }
}

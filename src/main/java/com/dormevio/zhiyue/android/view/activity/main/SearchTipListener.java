/*
 * Takes the search card delivered by a sub-column and copies its search tip onto the main
 * controller and into the header's search text view.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.main.sub.ListControllerHost;

class SearchTipListener implements ListControllerHost.SubColumnCardCallback {
    final MainActivityController controller;

    SearchTipListener(MainActivityController mainActivityController) {
        this.controller = mainActivityController;
    }

    @Override
    public void onSearchTip(CardLink searchCard) {
        // The log runs before the null check and prints null when no card arrives.
        Logger.d("MainActivityController", "forumEvent onLoadSucceed " + (searchCard != null ? searchCard.getSearchTip() : null));
        if (searchCard != null) {
            this.controller.searchTip = searchCard.getSearchTip();
            TextView search_in = (TextView) this.controller.findViewById(R.id.tv_mf_search_in);
            // A blank tip is still stored on the controller but leaves the shown text unchanged,
            // and a missing view is skipped.
            if (search_in != null && StringUtils.isNotBlank(this.controller.searchTip)) {
                search_in.setText(this.controller.searchTip);
            }
        }
    }
}

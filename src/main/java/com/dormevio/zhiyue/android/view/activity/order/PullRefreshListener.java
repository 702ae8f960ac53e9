/*
 * On pull-to-refresh of the detail screen, this sets isSharing, clears the lay_assure_shop
 * container and reloads the product through loadProduct.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.NLPullRefreshView;

class PullRefreshListener implements NLPullRefreshView.OnRefreshListener {

    PullRefreshListener(OrderProductDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(NLPullRefreshView nlpullrefreshview) {
        activity.isSharing = true;
        ((LinearLayout) activity.findViewById(R.id.lay_assure_shop)).
                removeAllViews();
        // Because the container is cleared first, the reload starts from an empty lay_assure_shop.
        activity.loadProduct();
    }

    final OrderProductDetailInfoActivity activity;
}

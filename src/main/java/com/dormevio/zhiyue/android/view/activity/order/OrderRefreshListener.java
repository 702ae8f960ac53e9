package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.widget.NLPullRefreshView;

/**
 * Fetches the placed order again when the user pulls the detail screen down.
 */
class OrderRefreshListener implements NLPullRefreshView.OnRefreshListener {
    final OrderPlacedDetailActivity activity;

    OrderRefreshListener(OrderPlacedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(NLPullRefreshView view) {
        activity.fetchOrder();
    }
}

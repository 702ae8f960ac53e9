/*
 * After the share-discount dialog reports a share, asks the detail activity to load its share
 * image.
 */
package com.dormevio.zhiyue.android.view.activity.order;

class RefreshCallback implements ShareDiscountDialog.ShareListener {
    final OrderPlacedDetailActivity activity;

    RefreshCallback(OrderPlacedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShare() {
        activity.loadShareImage();
    }
}

/*
 * Watches the album image count and shows a toast once the selection reaches the maximum.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ImageDraftHelper.AlbumCountListener;

class ImageLimitListener implements AlbumCountListener {

    final ProductCommentCustomerActivity activity;

    ImageLimitListener(ProductCommentCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountChanged(int maxCount, int totalCount) {
        // The comparison is greater-or-equal, so with a max of 9 the toast already shows at a
        // total of 9.
        if (totalCount >= maxCount) {
            activity.showToast(R.string.images_reach_limit);
        }
    }

}

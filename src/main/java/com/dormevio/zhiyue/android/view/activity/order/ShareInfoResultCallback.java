/*
 * Handles the share-info request for the product detail screen. onBegin shows the progress dialog
 * passed in, and handleResult dismisses it. On a zero result it loads the product's first image at
 * 100 by 100 and passes it, with the share info, to ShareBitmapCallback, which opens the share
 * dialog. An exception shows the exception toast, and a null or non-zero result shows the
 * share-content error toast.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Dialog;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.ShareInfoMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class ShareInfoResultCallback implements AsyncQueryTask.ActionCallback {

    ShareInfoResultCallback(OrderProductDetailInfoActivity activity,Dialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void handle(Exception ex, Object obj, int i) {
        handleResult(ex, (ShareInfoMeta) obj, i);
    }

    @Override
    public void onBegin() {
        progressDialog.show();
    }

    public void handleResult(Exception ex, final ShareInfoMeta shareInfo, int i) {
        progressDialog.dismiss();
        if ((ex) != null) {
            ToastUtils.showException(activity.getActivity(), ex);
            return;
        } else {
            if (shareInfo != null && shareInfo.getResult() == 0) {
                String url = "";
                // Only the first image is used. With a null or empty list, url stays empty.
                if (activity.productMeta.getImages() != null && activity.productMeta.getImages().size() > 0) {
                    url = activity.productMeta.getImages().get(0).getImageId();
                }
                activity.bitmapLoader.loadImage(
                        url,
                        100,
                        100,
                        new ImageView(activity.getActivity()),
                        new ShareBitmapCallback(this, shareInfo)
                );
                // Returning here skips the error toast below, which only the null or non-zero
                // result path reaches.
                return;
            }
        }
        activity.showToast(activity.getActivity().getString(R.string.error_get_share_content));
    }

    final Dialog progressDialog;
    final OrderProductDetailInfoActivity activity;
}

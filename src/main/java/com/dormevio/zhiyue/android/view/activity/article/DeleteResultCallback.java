/*
 * Reports, as a toast on the gallery activity, the result of deleting a contribution from the
 * gallery share dialog.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.service.draft.ContribDestroyTask;
import com.dormevio.zhiyue.android.utils.ToastUtils;

class DeleteResultCallback implements ContribDestroyTask.DestroyListener {
    final GalleryMoreClickListener moreListener;

    DeleteResultCallback(GalleryMoreClickListener moreListener) {
        this.moreListener = moreListener;
    }

    @Override
    public void onResult(ActionMessage actionMessage) {
        // Code 0 shows a fixed "deleted successfully" message; any other code shows the message
        // text carried in the result.
        if (actionMessage.getCode() == 0) {
            ToastUtils.showToast(moreListener.galleryHolder.activity.getActivity(), "删除成功");
        } else {
            ToastUtils.showToast(moreListener.galleryHolder.activity.getActivity(), actionMessage.getMessage());
        }
    }
}

/*
 * Opens the share dialog for a group product once the share image has loaded, using that image and
 * the texts from the share-info response. ShareInfoResultCallback creates it with the loaded
 * ShareInfoMeta and supplies the activity through its own field.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.ShareInfoMeta;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

class ShareBitmapCallback extends BitmapRecycler.BitmapTask.BitmapTaskCallback {

    ShareBitmapCallback(
            ShareInfoResultCallback shareInfoResultCallback,
            ShareInfoMeta shareInfo)
    {
        this.shareCallback = shareInfoResultCallback;
        this.shareInfo = shareInfo;
    }

    @Override
    public void onBitmapLoaded(BitmapRecycler.BitmapTask bitmapTask, Bitmap bitmap) {
        // A null bitmap is replaced by the launcher icon, so the dialog still gets an image. The
        // cast requires that drawable to be a BitmapDrawable.
        if (bitmap == null)
            bitmap = ((BitmapDrawable) shareCallback.activity.getActivity()
                    .getResources().getDrawable(R.drawable.ic_launcher)).getBitmap();

        // The five share texts come from the response's data map under fixed keys, and each is
        // cast to String.
        CuttDialog.showShareDialog(
                (ZhiyueApplication) shareCallback.activity.getActivity().
                        getApplication(),
                shareCallback.activity.getActivity(),
                shareCallback.activity.getLayoutInflater(),
                shareCallback.activity.getActivity().getString(R.string.title_share_group_dialog),
                (String) shareInfo.getData().get("shareText"),
                (String) shareInfo.getData().get("shareDesc"),
                (String) shareInfo.getData().get("shareName"),
                (String) shareInfo.getData().get("shareCode"),
                (String) shareInfo.getData().get("shareUrl"),
                bitmap
        );
    }

    final ShareInfoMeta shareInfo;
    final ShareInfoResultCallback shareCallback;
}

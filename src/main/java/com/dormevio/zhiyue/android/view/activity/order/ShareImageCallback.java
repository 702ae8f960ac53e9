/*
 * Reacts to the loaded share image by building the share dialog from string entries of the order's
 * data map. A null bitmap is replaced by the app's launcher icon.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

/**
 * Receives the order's share image and opens the share dialog with the texts of the order's data
 * map, as OrderShareImageCallback does for the list.
 */
class ShareImageCallback extends BitmapRecycler.BitmapTask.BitmapTaskCallback {

    final OrderPlacedDetailActivity activity;

    ShareImageCallback(OrderPlacedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(BitmapRecycler.BitmapTask task, Bitmap bitmap) {
        // The load is asynchronous, so the activity may already be closing when it arrives.
        // Showing a dialog then would attach it to a window that is going away.
        if (activity.isFinishing()) {
            return;
        }
        Bitmap shared = bitmap;
        // A failed load still shares, using the launcher icon's bitmap instead of the order's
        // image.
        if (shared == null) {
            shared = ((BitmapDrawable) activity.getResources().getDrawable(R.drawable.ic_launcher)).getBitmap();
        }
        // Each text is looked up by key in activity.order's data map. Whatever the map returns for
        // a missing key is passed to the dialog unchanged.
        CuttDialog.showShareDialog((ZhiyueApplication) activity.getApplication(), activity.getActivity(),
                activity.getLayoutInflater(), activity.getString(R.string.title_share_group_dialog),
                activity.order.getData().get("shareText"), activity.order.getData().get("shareDesc"),
                activity.order.getData().get("shareName"), activity.order.getData().get("shareCode"),
                activity.order.getData().get("shareUrl"), shared);
    }
}

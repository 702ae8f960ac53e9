/*
 * Shows the share dialog once the share image load ends, using the loaded bitmap or, when it is
 * null, the launcher icon. The share text, description, name, code and URL all come from the
 * order's data map under their named keys.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

class OrderShareImageCallback extends com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.BitmapTask.BitmapTaskCallback {

    /**
     * Gives access to both the order and, through its holder, the activity.
     */
    final OrderShareClickListener shareListener;

    OrderShareImageCallback(OrderShareClickListener ordershareclicklistener) {
        shareListener = ordershareclicklistener;
    }

    @Override
    public void onLoaded(BitmapRecycler.BitmapTask bitmaptask, Bitmap bitmap) {
        Bitmap bitmap1 = bitmap;
        // Fall back to the launcher icon when no product image could be loaded
        if(bitmap == null)
            bitmap1 = ((BitmapDrawable)shareListener.holder.adapter.activity.getActivity().getResources().getDrawable(R.drawable.ic_launcher)).getBitmap();
        // The title is the share-group string; every other text is read from the order the click
        // listener captured.
        CuttDialog.showShareDialog((ZhiyueApplication)shareListener.holder.adapter.activity.getActivity().getApplication(), shareListener.holder.adapter.activity.getActivity(), shareListener.holder.adapter.activity.getLayoutInflater(), shareListener.holder.adapter.activity.getActivity().getString(R.string.title_share_group_dialog), shareListener.meta.getData().get("shareText"), shareListener.meta.getData().get("shareDesc"), shareListener.meta.getData().get("shareName"), shareListener.meta.getData().get("shareCode"), shareListener.meta.getData().get("shareUrl"), bitmap1);
    }
}

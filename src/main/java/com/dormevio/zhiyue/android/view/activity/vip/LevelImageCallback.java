package com.dormevio.zhiyue.android.view.activity.vip;

import android.graphics.Bitmap;
import android.view.View;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.BitmapTask;

/**
 * The user's level badge in the profile header: shown with the loaded bitmap, hidden when no
 * bitmap came.
 */
class LevelImageCallback extends BitmapTask.BitmapTaskCallback {
    final OtherUserInfoHeaderView header;

    LevelImageCallback(OtherUserInfoHeaderView header) {
        this.header = header;
    }

    @Override
    public void onBitmapLoaded(BitmapTask bitmapTask, Bitmap bitmap) {
        if (bitmap != null) {
            header.levelIcon.setImageBitmap(bitmap);
            header.levelIcon.setVisibility(View.VISIBLE);
        } else {
            header.levelIcon.setVisibility(View.GONE);
        }
    }
}

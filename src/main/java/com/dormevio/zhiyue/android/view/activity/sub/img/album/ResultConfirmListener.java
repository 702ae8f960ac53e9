/*
 * Stores the album screen's current selection in ZhiyueBundle, returns the new key under "image"
 * (the key start() uses) with RESULT_OK, and finishes.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.album;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.ZhiyueBundle;

class ResultConfirmListener implements ButtonBar.ConfirmListener {

    final AlbumActivity activity;

    ResultConfirmListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent();
        // Stores the activity's list object itself, unlike start(), which wraps the caller's list
        // in a new ArrayList first.
        long name = ZhiyueBundle.getInstance().put(activity.selectedImages);
        intent.putExtra("image", name);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}

/*
 * Stores a locally loaded thumbnail in the FolderPopup's bitmap cache under its draft's path. The
 * next bind of that draft then shows it without loading again. The holder's draft must still be
 * set when the load ends.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.adapter;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapWorker;
import com.dormevio.zhiyue.android.view.activity.sub.img.grid.holder.GridItemHolder;

class LocalBitmapCallback extends BitmapWorker.BitmapTask.BitmapTaskCallback {

FolderPopup target;

private final GridItemHolder holder;

LocalBitmapCallback(FolderPopup target, GridItemHolder holder) {
this.target = target;
		this.holder = holder;
	}

@Override
public void onBitmapLoaded(BitmapWorker.BitmapTask task, Bitmap bitmap) {
target.bitmapCache.put(holder.getImageDraft().getPath(), bitmap);
	}
}

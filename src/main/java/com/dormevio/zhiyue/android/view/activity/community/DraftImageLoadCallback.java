package com.dormevio.zhiyue.android.view.activity.community;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;

/**
 * Load of a remote draft image into its thumbnail: an image that cannot be loaded is taken out of
 * the strip (and so out of the draft), as an unreadable local file is.
 */
class DraftImageLoadCallback extends BitmapRecycler.BitmapTask.BitmapTaskCallback {
    final CommunityPostActivity activity;
    final ImageDraftImpl imageDraft;
    final ImageView imageView;

    DraftImageLoadCallback(CommunityPostActivity activity, ImageDraftImpl imageDraft, ImageView imageView) {
        this.activity = activity;
        this.imageDraft = imageDraft;
        this.imageView = imageView;
    }

    @Override
    public void onLoaded(BitmapRecycler.BitmapTask task, Bitmap bitmap) {
        if (bitmap == null && !activity.isFinishing()) {
            activity.showNoticeText("图片加载失败");
            activity.imageSelector.removeImageByPath(imageDraft.getPath());
        }
    }
}

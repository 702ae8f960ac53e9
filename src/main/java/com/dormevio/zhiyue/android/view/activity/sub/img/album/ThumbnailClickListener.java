/*
 * Handles thumbnail clicks from the folder popup by opening the image preview dialog over the
 * current selection, starting at the clicked draft's position.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.album;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.view.activity.sub.img.PhotoClickListener;
import com.dormevio.zhiyue.android.view.activity.sub.img.grid.holder.GridItemHolder;
import com.dormevio.zhiyue.android.view.widget.ImagePreviewDialog;

class ThumbnailClickListener implements PhotoClickListener {

    final AlbumActivity activity;

    ThumbnailClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoClick(View view) {
        // The clicked view's tag must be a GridItemHolder, or this cast fails.
        GridItemHolder holder = (GridItemHolder) view.getTag();

        //图片预览
        ImagePreviewDialog.show(activity.getActivity(), activity.getLayoutInflater(),
                activity.selectedImages, getIndex(holder.getImageDraft()), null);
    }

    private int getIndex(ImageDraftImpl draft) {
        int index = activity.selectedImages.indexOf(draft);
        // indexOf gives -1 for a draft not in the selection, which clamps to 0, e.g. -1 becomes 0
        // while 3 stays 3.
        return index <= 0 ? 0 : index;
    }
}

/*
 * Base view holder for a grid cell. It caches the cell's root view and its image view, and records
 * which image or video draft is currently bound to that cell.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.grid.holder;

import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;

public class GridItemHolder {
    private View itemView;
    private ImageView imageView;
    private ImageDraftImpl imageDraft;


    public View getView() {
        return itemView;
    }

    public void setView(View view) {
        this.itemView = view;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public ImageDraftImpl getImageDraft() {
        return imageDraft;
    }

    public void setImageDraft(ImageDraftImpl imageDraft) {
        this.imageDraft = imageDraft;
    }

}

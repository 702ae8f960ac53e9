/*
 * Calls ImagePickerActivity.onImageListScrolled both when the scroll state changes and on every
 * scroll step.
 */
package com.imagepicker.activity;

import android.support.v7.widget.RecyclerView;

class FolderScrollListener extends RecyclerView.OnScrollListener {

    final ImagePickerActivity activity;

    FolderScrollListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The super call runs first, and the activity is then notified on every event, even one
        // with a delta of zero.
        super.onScrollStateChanged(recyclerView, newState);
        this.activity.onImageListScrolled();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        this.activity.onImageListScrolled();
    }
}

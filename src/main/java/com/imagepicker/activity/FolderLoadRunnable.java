/*
 * Applies the result of a folder scan to ImagePickerActivity. It fills the grid with the first
 * folder's images, builds the folder popup and closes the progress dialog.
 */
package com.imagepicker.activity;

import com.dormevio.zhiyue.android.R;
import com.imagepicker.model.ImageFolder;
import com.imagepicker.view.FolderPopupWindow;

import java.util.ArrayList;
import java.util.List;

class FolderLoadRunnable implements Runnable {

    final ImagePickerActivity.DataLoadCallback owner;
    final List folders;

    FolderLoadRunnable(ImagePickerActivity.DataLoadCallback owner, List folders) {
        this.owner = owner;
        this.folders = folders;
    }

    @Override
    public void run() {
        // An empty folder list skips all setup and leaves folderPopupWindow unset, so later popup
        // clicks do nothing.
        if (!this.folders.isEmpty()) {
            // Only the first folder's images go into the grid. The raw list is cast element by
            // element to ImageFolder.
            this.owner.activity.images.addAll(((ImageFolder) this.folders.get(0)).getImages());
            this.owner.activity.imageAdapter.notifyDataSetChanged();
            // The activity gets its own copy of the list.
            this.owner.activity.folders = new ArrayList<>(this.folders);
            this.owner.activity.folderPopupWindow = new FolderPopupWindow(this.owner.activity, this.owner.activity.folders);
            this.owner.activity.folderPopupWindow.setAnimationStyle(R.style.imageFolderAnimator);
            this.owner.activity.folderPopupWindow.getFolderAdapter().setOnFolderClickListener(this.owner.activity);
            this.owner.activity.folderPopupWindow.setOnDismissListener(new FolderDismissListener(this));
            this.owner.activity.updateCompleteButton();
        }
        // The dialog is cancelled whether or not any folders were found.
        this.owner.activity.mProgressDialog.cancel();
    }
}

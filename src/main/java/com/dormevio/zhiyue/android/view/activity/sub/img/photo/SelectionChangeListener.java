/*
 * On any selection change, whatever the value of willExceed, rebuilds the activity's preview panel
 * from the current selection.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.photo;

class SelectionChangeListener implements PhotoSelection.OnSelectionChangeListener {

    final PhotoActivity activity;

    SelectionChangeListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(boolean willExceed) {
        activity.refreshPreview();
    }
}

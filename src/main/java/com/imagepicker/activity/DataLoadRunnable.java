/*
 * Wraps ImagePickerActivity.loadData as a Runnable so it can be handed to a thread or a handler.
 */
package com.imagepicker.activity;

class DataLoadRunnable implements Runnable {

    final ImagePickerActivity activity;

    DataLoadRunnable(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadData();
    }
}

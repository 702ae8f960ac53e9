/*
 * Passes the title bar's finish request to PhotoActivity.finishWithResult, which returns the
 * selection with result code 100.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.photo;

class FinishListener implements PhotoTitleBar.OnFinishListener {

    final PhotoActivity activity;

    FinishListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinishRequested() {
        activity.finishWithResult();
    }

}

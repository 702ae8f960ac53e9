/*
 * Supplies the image grid manager with a dialog callback whose action has an empty body, so it
 * changes nothing.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.view.activity.ImageGridManager;

class EmptyDialogCallback implements ImageGridManager.DialogCallback {
    final PostArticleActivity activity;


    EmptyDialogCallback(PostArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogAction() {

    }
}

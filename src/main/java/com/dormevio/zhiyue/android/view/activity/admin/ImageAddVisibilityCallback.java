/*
 * Shows or hides the add-image notice on the submission screen when the image grid picker asks for
 * it.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ImageGridPicker;

class ImageAddVisibilityCallback implements ImageGridPicker.KeyboardListener{
    final TougaoActivity activity;
    ImageAddVisibilityCallback(TougaoActivity activity){
        this.activity=activity;
    }
    @Override
    public void hideImageAdd() {
        // GONE rather than INVISIBLE makes the notice give up its layout space while it is hidden.
        activity.findViewById(R.id.notice_add_img).setVisibility(
                View.GONE);
    }

    @Override
    public void showImageAdd() {
        activity.findViewById(R.id.notice_add_img).setVisibility(View.VISIBLE);
    }
}

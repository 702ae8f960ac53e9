/*
 * Image-button callback for the comment input. When the clicked view is the image select button,
 * it marks the image select icon as selected. On every click it hides the soft keyboard.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.view.activity.ImageUploadController;

class ImageSelectCallback implements ImageUploadController.ImageButtonListener {
    final CommentInputController owner;
    final CuttInputView inputView;
    final Activity activity;

    ImageSelectCallback(CommentInputController controller, CuttInputView view, Activity activity) {
        owner = controller;
        inputView = view;
        this.activity = activity;
    }

    @Override
    public void onImageButtonClick(View v) {
        if (v == inputView.imageSelectButton) {
            inputView.imageSelectIcon.setSelected(true);
        }
        KeyboardUtils2.hideSoftInput(inputView.editText, activity, true);

        // The audio panel is shown only when the image grid already holds at least one image. An
        // empty grid leaves the panels as they are.
        if (owner.imageGrid.getImageInfos().size() > 0) {
            owner.showAudioPanel();
        }
    }
}

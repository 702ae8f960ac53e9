/*
 * Album count listener that keeps the image count badge in step with the selection count.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.AlbumPicker;

class InputCountListener implements AlbumPicker.AlbumCountListener {
    final CommentInputController owner;
    final CuttInputView inputView;

    InputCountListener(CommentInputController controller, CuttInputView view) {
        owner = controller;
        inputView = view;
    }

    @Override
    public void onCountChanged(int i, int count) {
        // A positive count is shown as text, so 3 shows "3". Zero or below hides the badge and the
        // image panel and deselects the image button.
        if (count > 0) {
            inputView.countText.setText(count + "");
            inputView.countText.setVisibility(View.VISIBLE);
        } else {
            inputView.countText.setVisibility(View.GONE);
            inputView.imagePanel.setVisibility(View.GONE);
            inputView.imageButton.setSelected(false);
        }
    }
}

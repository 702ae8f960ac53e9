/*
 * Handles the image button of the comment input. The footer image area is opened, and the album
 * icon set to selected, only when the panel already holds images. The emoji and voice panels are
 * collapsed on every click, with each icon lookup null-checked. Keyboard focus then goes back to
 * the edit text.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentview;

import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.view.activity.ImageUploadController;

class ImagePanelListener implements ImageUploadController.ImageButtonListener {
    final ArticleCommentInputController controller;
    final CommentInputView2 inputView;

    ImagePanelListener(ArticleCommentInputController controller, CommentInputView2 inputView) {
        this.controller = controller;
        this.inputView = inputView;
    }

    @Override
    public void onImageButtonClick(View v) {
        // With no images yet, the footer and album icon are left as they are, and the click only
        // collapses the other panels.
        if (controller.imagePanel.getImageInfos().size() > 0) {
            // 显示相册背景
            inputView.footerView.setVisibility(View.VISIBLE);
            if ((ImageView) inputView.rootView.findViewById(R.id.ico_comment_album) != null) {
                ((ImageView) inputView.rootView.findViewById(R.id.ico_comment_album)).setImageResource(R.drawable.comment_switch_album_selected);
            }
        }

        // 收起表情
        inputView.emojiPanel.setVisibility(View.GONE);
        if ((ImageView) inputView.rootView.findViewById(R.id.ico_comment_emoji) != null) {
            ((ImageView) inputView.rootView.findViewById(R.id.ico_comment_emoji)).setImageResource(R.drawable.comment_switch_emoji_unselect);
        }

        // 隐藏语音
        inputView.voicePanel.setVisibility(View.GONE);
        if ((ImageView) inputView.rootView.findViewById(R.id.img_switch_voice) != null) {
            ((ImageView) inputView.rootView.findViewById(R.id.img_switch_voice)).setImageResource(R.drawable.comment_switch_voice_unselect);
        }
        // Runs last, after all the panel changes above.
        KeyboardUtils2.setKeyboardFocus(inputView.inputEditText, controller.activity, true);
    }
}

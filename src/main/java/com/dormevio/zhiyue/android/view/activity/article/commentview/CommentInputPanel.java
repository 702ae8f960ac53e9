package com.dormevio.zhiyue.android.view.activity.article.commentview;

import android.view.View;

import com.dormevio.zhiyue.android.event.draft.CommentDraftEvent;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonItem;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/**
 * The forum article screen's comment input: an ArticleCommentInputController with the few calls
 * that screen makes under its own names.
 */
public class CommentInputPanel extends ArticleCommentInputController {

    public CommentInputPanel(ZhiyueActivity activity, CommentInputView2 inputView, int inputType, boolean replyHidden,
                             ReplyMeta defaultReplyMeta, int activityPickerRequestCode, int activityCameraRequestCode,
                             BackCallback backCallback) {
        super(activity, inputView, inputType, replyHidden, defaultReplyMeta, activityPickerRequestCode,
                activityCameraRequestCode, backCallback);
    }

    /** The send bar: its loading state while a comment is on its way. */
    public final CommentBar commentBar = new CommentBar();

    public class CommentBar {
        /** While loading, the text and the send button are disabled. */
        public void setLoading(boolean loading) {
            if (commentView instanceof CommentInputView2) {
                ((CommentInputView2) commentView).setInputEnabled(!loading);
            }
        }
    }

    /** Sends a recorded voice comment through controller, as a controller's own bar does. */
    public static void sendVoice(ArticleCommentInputController controller, String fileName, long duration, String text) {
        new CommentSubmitCallback(controller).onVoiceRecorded(fileName, duration, text);
    }

    /** Sends the typed text with the picked images through controller. */
    public static void sendText(ArticleCommentInputController controller) {
        controller.inputType = 0;
        controller.onSubmitClick();
    }

    public boolean isDefaultReply() {
        return isDefaultReplyMeta();
    }

    public void inputEmoticon(EmoticonItem item) {
        insertEmoticon(item);
    }

    /**
     * Keeps the unsent text of the current reply target.
     */
    public void setDraftEvent(CommentDraftEvent event) {
        postDraftEvent(event);
    }

    /**
     * Hides the text row and its panels, leaving the screen's own entry bar.
     */
    public void hideInput() {
        setInputVisible(false);
    }

    /**
     * Opens or collapses the text row and its panels.
     */
    public void setExpanded(boolean expanded) {
        setInputVisible(expanded);
    }

    /**
     * Shows or hides the strip of picked images.
     */
    public void showImagePanel(boolean show) {
        View footer = ((CommentInputView2) commentView).footerView;
        if (footer != null) {
            footer.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}

/*
 * Handles the action key of the comment field's keyboard. After the login, restriction and
 * readiness checks, a send or done action with non-blank text is queued as a TextCommentDraft
 * through DraftUploadService.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentview;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dormevio.zhiyue.android.model.meta.draft.TextCommentDraft;
import com.dormevio.zhiyue.android.service.draft.DraftUploadService;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.LoginChecker;

class EditorActionListener implements TextView.OnEditorActionListener {
    final CommentInputController controller;

    EditorActionListener(CommentInputController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // False here means the login or phone-binding screen was launched instead.
        if (!this.controller.checkLoginAndBind()) {
            return false;
        }
        // A restricted user or an unready listener consumes the action with true, so nothing is
        // sent.
        if (LoginChecker.isRestricted(this.controller.zhiyueModel.getUser(), this.controller.activity)) {
            return true;
        }
        if (this.controller.readyListener != null && !this.controller.readyListener.isReady()) {
            return true;
        }
        // Blank text only shows a toast. Unlike onTextSubmit, this path neither hides the view nor
        // resets the reply target.
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
            String text = v.getText().toString();
            if (StringUtils.isNotBlank(text)) {
                // The draft takes the current reply target's IDs and the controller's area ID, and
                // the reply target is left unchanged after sending.
                TextCommentDraft draft = new TextCommentDraft(System.currentTimeMillis(), this.controller.replyMeta.articleId, this.controller.replyMeta.articleItemId, this.controller.replyMeta.commentId, text, false, 0);
                draft.setAreaId(this.controller.areaId);
                DraftUploadService.start2(this.controller.activity, draft, false);
                return true;
            }
            ToastUtils.show(this.controller.activity, "评论内容不能为空");
        }
        // Other action IDs and blank text return false, so the editor's default handling of the
        // action can run.
        return false;
    }
}

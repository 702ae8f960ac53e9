/*
 * Editor action handler for the comment box. It turns a send or done action into a text comment
 * draft and hands it to the upload service.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dormevio.zhiyue.android.model.meta.draft.TextCommentDraft;
import com.dormevio.zhiyue.android.service.draft.DraftUploadService;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.LoginChecker;

class EditorActionListener implements TextView.OnEditorActionListener {
    final CommentInputController owner;

    EditorActionListener(CommentInputController controller) {
        owner = controller;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId,
                                  KeyEvent event) {
        // Nothing happens unless ensureLoggedIn returns true, and the method then returns false.
        if (owner.ensureLoggedIn()) {
            // A true result from promptLogin consumes the action before any text is read.
            if (LoginChecker.promptLogin(owner.zhiyueModel.getUser(), owner.activity)) {
                return true;
            }
            // Other action IDs fall through to return false, which leaves them to the default
            // editor handling.
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
                String comment = textView.getText().toString();
                if (StringUtils.isNotBlank(comment)) {
                    // The draft is stamped with the current time. It takes the article, item and
                    // comment IDs from commentTarget and the controller's areaId. Returning true
                    // marks the action as handled once the upload has started.
                    TextCommentDraft draft = new TextCommentDraft(
                            System.currentTimeMillis(),
                            owner.commentTarget.articleId, owner.commentTarget.articleItemId,
                            owner.commentTarget.commentId, comment, false, 0);
                    draft.setAreaId(owner.areaId);
                    DraftUploadService.startWithoutToast(owner.activity, draft, false);
                    return true;
                } else {
                    // Text that isNotBlank rejects shows a toast saying the comment cannot be
                    // empty, and the action is not consumed.
                    ToastUtils.show(owner.activity, "评论内容不能为空");
                }
            }
        }
        return false;
    }
}

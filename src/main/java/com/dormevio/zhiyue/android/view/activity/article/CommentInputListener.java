/*
 * Input listener for the comment box on the question-answers screen; it takes no action on text
 * changes.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.activity.article.commentview.CommentInputView2;

class CommentInputListener implements CommentInputView2.InputViewListener {

    final ArticleQuestionAnswersActivity activity;

    CommentInputListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    /**
     * The body is empty, so typing triggers nothing.
     */
    @Override
    public void onInputChanged(CharSequence s) {

    }
}

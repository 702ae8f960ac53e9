/*
 * Calls onContentTouched when a press starts while the comment input layout is gone. It returns
 * false so the touched view still handles the event itself.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.MotionEvent;
import android.view.View;

class QuestionAnswersTouchListener implements View.OnTouchListener {

    final ArticleQuestionAnswersActivity activity;

    QuestionAnswersTouchListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && activity.commentInputLayout.getVisibility() == View.GONE) {
            activity.onContentTouched();

        }
        return false;
    }
}

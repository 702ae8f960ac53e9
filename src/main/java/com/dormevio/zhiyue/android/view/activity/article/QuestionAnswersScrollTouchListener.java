/*
 * Watches touches on the scrolling content and calls onContentTouched on each press while the
 * comment input layout is gone. It always returns false, so the view underneath still receives the
 * events and scrolls.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.MotionEvent;
import android.view.View;

class QuestionAnswersScrollTouchListener implements View.OnTouchListener {

    final ArticleQuestionAnswersActivity activity;

    /**
     * 手指触屏
     */
    boolean touchActive = false;

    QuestionAnswersScrollTouchListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchActive = true;
                if (activity.commentInputLayout.getVisibility() == View.GONE) {
                    activity.onContentTouched();
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            // A move clears touchActive, so the flag stays true only for a press that has not
            // moved yet; ACTION_UP leaves it unchanged.
            case MotionEvent.ACTION_MOVE:
                touchActive = false;
                break;
            default:
                break;
        }
        return false;
    }
}

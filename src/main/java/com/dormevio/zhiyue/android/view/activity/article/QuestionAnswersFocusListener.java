/*
 * Changes how the window reacts to the soft keyboard as focus moves. While the watched view has
 * focus, the window pans; otherwise, it resizes. Both modes also carry SOFT_INPUT_STATE_HIDDEN.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.view.WindowManager;

class QuestionAnswersFocusListener implements View.OnFocusChangeListener {

    final ArticleQuestionAnswersActivity activity;

    QuestionAnswersFocusListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Pan keeps the layout size and shifts the window content, while resize shrinks the layout
        // to the space left beside the keyboard.
        if (hasFocus)
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        else
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
}

/*
 * Back-key handler for the emoticon text box on the question-answers screen. It clears the input's
 * busy state, makes the text view unfocusable and hides the emoticon panel.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;

class EmoticonBackListener2 implements EmoticonTextEdit.BackListener {
    final ArticleQuestionAnswersActivity activity;

    EmoticonBackListener2(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.commentInputController.setInputBusy(false);
        // The activity's layout must contain R.id.text, or this call fails on null.
        activity.findViewById(R.id.text).setFocusable(false);
        activity.hideEmoticonPanel();
    }
}

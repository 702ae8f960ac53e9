/*
 * Handles taps in the article's bottom option dialog. It reads an integer action code from the
 * tapped view's tag and then answers the question, opens the inform screen for the article, or
 * copies the title to the clipboard.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.clipboard.ClipboardHelper;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.InformActivity;
import com.dormevio.zhiyue.android.view.activity.optiondialog.OptionBottomDialog;

class ArticleActionClickListener implements
        OptionBottomDialog.OptionClickListener {

    final ArticleQuestionAnswersActivity activity;

    ArticleActionClickListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionClick(View view) {
        // The tag must be an Integer; a null or non-Integer tag throws here.
        int action = (Integer) view.getTag();

        // Only codes 0, 1 and 3 have a branch; any other code falls through and does nothing.
        if (action == 0) {
            // 直接回答问题
            if (activity.answerView.getVisibility() == View.VISIBLE) {
                activity.answer();
            }
        } else if (action == 3) {
            // 举报
            InformActivity.launch(activity.getActivity(),
                    activity.article.getItemId(), 3);

        } else if (action == 1) {
            // 复制标题
            ClipboardHelper clipboardHelper = new ClipboardHelper(activity);
            clipboardHelper.copyText(activity.article.getTitle());

            // The toast follows the clipboard write, so it appears after the title has been
            // copied.
            ToastUtils.showToastRes(activity, R.string.copy_success);
        }

    }
}

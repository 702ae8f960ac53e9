/*
 * Switches between oldest-first and newest-first comment order on the question-answers screen.
 * Each click flips the mode, reorders the list, records the choice for this article in the reverse
 * manager, toggles the activity's toggled flag and updates the button's selected state and text.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReverseToggleListener implements View.OnClickListener {

        final ArticleQuestionAnswersActivity activity;
        final TextView toggleView;

        ReverseToggleListener(ArticleQuestionAnswersActivity activity,
                              TextView textView) {
            this.activity = activity;
            this.toggleView = textView;
        }

        @Override
    public void onClick(View v) {
      NBSActionInstrumentation.onClickEventEnter(v,this);
            // A selected button means reverse order is on, so this click turns it off.
            if (toggleView.isSelected()) {
                activity.reverseMode = false;
                // The second argument is 1 when reverseMode is false and 0 when it is true; here
                // reverseMode was just set to false, so it passes 1.
                activity.commentList.setOrder(null, !activity.reverseMode ? 1 : 0, 1);
                activity.zhiyueModel.getMyArticleReverseManager().resetArticleReverse(activity.getArticle().getId());

                // Flips on every click, so two clicks leave it at its starting value.
                activity.reverseToggled = !activity.reverseToggled;
                toggleView.setSelected(false);
                toggleView.setText(activity.getString(R.string.early_article_comment));
            } else {
                activity.reverseMode = true;
                // reverseMode is now true, so the order argument is 0.
                activity.commentList.setOrder(null, !activity.reverseMode ? 1 : 0, 1);
                // The choice is stored per article id; it is written to storage by a separate save
                // task.
                activity.zhiyueModel.getMyArticleReverseManager().setArticleReverse(activity.getArticle().getId());

                activity.reverseToggled = !activity.reverseToggled;
                toggleView.setSelected(true);
                toggleView.setText(activity.getString(R.string.new_article_comment));
            }
      NBSActionInstrumentation.onClickEventExit();
        }
    }

/*
 * Click handler that opens the screen listing the users who helped with this article, passing the
 * current article id.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.help.HelpArticleUsersActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HelpUsersClickListenerCopy implements View.OnClickListener {

        final ArticleQuestionAnswersActivity activity;

        HelpUsersClickListenerCopy(ArticleQuestionAnswersActivity activity) {
            this.activity = activity;
        }

        @Override
    public void onClick(View v) {
      NBSActionInstrumentation.onClickEventEnter(v,this);
            // Needs a non-null activity.article. The id passed is getId(), not the item id that
            // the profile listeners use.
            HelpArticleUsersActivity.start(activity.getActivity(), activity.article.getId());
      NBSActionInstrumentation.onClickEventExit();
        }

    }

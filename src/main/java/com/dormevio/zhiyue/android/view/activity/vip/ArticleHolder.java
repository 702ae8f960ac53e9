/*
 * Reads the creator from the article card held since construction, and uses the dialog's own
 * dialog and activity fields.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The message button of the article creator dialog: closes the dialog and opens a private chat
 * with the post's author.
 */
@NBSInstrumented
class ArticleHolder implements View.OnClickListener {
    final ArticleCreatorDialog dialog;
    final CardMetaAtom article;

    ArticleHolder(ArticleCreatorDialog dialog, CardMetaAtom article) {
        this.dialog = dialog;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Dismissed first, so the dialog closes even when no creator is found and no chat opens.
        dialog.dialog.dismiss();
        // A null article, article body or creator all give null here, so a card without creator
        // data only closes the dialog.
        UserInfo creator = article != null && article.getArticle() != null ? article.getArticle().getCreator() : null;
        if (creator != null) {
            ChattingLauncher.startPrivateChatting(dialog.activity, creator.getUserId(), creator.getName(),
                    creator.getAvatar(), article.getArticleTitle());
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}

/*
 * Handles a tap on a portal article tile. It builds an Article from the VoArticleDetail, wraps it
 * in a CardMetaAtom keyed by the article's item id, and opens it through cardActionHandler. It
 * then reports an item-click log carrying the source, the article id and the tile's position. Any
 * exception from building, opening or reporting is printed and swallowed, so a bad item cannot
 * crash the tap handler; if opening throws, nothing is reported.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PinDetailClickListener implements View.OnClickListener {
    final SecondHandHeadLineView owner;
    final VoArticleDetail detail;
    final String source;
    /**
     * This is the zero-based index of the tile in the strip, as counted by bindPortalData.
     */
    final int position;

    PinDetailClickListener(SecondHandHeadLineView owner, VoArticleDetail detail, String source, int position) {
        this.owner = owner;
        this.detail = detail;
        this.source = source;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
        try {
            Article article = ArticleBuilder.make(detail, null, null, 0);
            CardMetaAtom atom = new CardMetaAtom(article.getItemId(), article, null, 0);

            owner.cardActionHandler.openAtom(atom);
            // The log position is one-based: the first tile, at index 0, is reported as 1.
            Analytics.report(ActionLogs.buildItemClickLog(source, article.getId(), position + 1, ActionLogs.describeArticle(article)));
        } catch (Exception e) {
            e.printStackTrace();
        }
		NBSActionInstrumentation.onClickEventExit();
    }
}

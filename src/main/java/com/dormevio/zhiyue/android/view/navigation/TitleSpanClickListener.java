package com.dormevio.zhiyue.android.view.navigation;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Title of an article without subject in a feed item: opens the article.
 */
class TitleSpanClickListener extends ClickableSpan {

    final ArticleFeedItemView outer;
    final Context context;
    final ArticleBvo articleBvo;

    TitleSpanClickListener(ArticleFeedItemView outer, Context context, ArticleBvo articleBvo) {
        this.outer = outer;
        this.context = context;
        this.articleBvo = articleBvo;
    }

    @Override
    public void updateDrawState(TextPaint textpaint) {
        super.updateDrawState(textpaint);
        textpaint.setUnderlineText(false);
        textpaint.setColor(context.getResources().getColor(R.color.iOS7_a__district));
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        outer.openArticle(context, articleBvo, false);
        NBSActionInstrumentation.onClickEventExit();
    }
}

/*
 * Clickable text span that draws as non-underlined district-colored text. When tapped, it hands
 * its article to the owning ArticleFeedItemView's openArticle with false as the third argument.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleSpanClickListener extends ClickableSpan {

    final ArticleFeedItemView outer;
    final Context             context;
    final ArticleBvo          articleBvo;

    ArticleSpanClickListener(ArticleFeedItemView articlefeeditemview,
            Context context, ArticleBvo articlebvo) {
        outer = articlefeeditemview;
        this.context = context;
        articleBvo = articlebvo;
    }

    @Override
    public void updateDrawState(TextPaint textpaint) {
        // The parent runs first so the default link styling is applied, and the next two lines
        // then override it; in the reverse order, the default would put the underline and link
        // color back.
        super.updateDrawState(textpaint);
        textpaint.setUnderlineText(false);
        textpaint.setColor(context.getResources().getColor(
                R.color.iOS7_a__district));
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The span keeps the context it was built with and passes that, not the clicked view's
        // context, to openArticle.
        outer.openArticle(context, articleBvo, false);
        NBSActionInstrumentation.onClickEventExit();
    }
}

/*
 * Click handler for one answer row built by MutualDistrictBinder. On click it takes the Activity
 * from the row's own view context and asks ArticleOpener to open the article whose id the row was
 * built with.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleClickListener implements View.OnClickListener {

    final MutualDistrictBinder outer;
    final View                 mutualView;
    final VoArticleDetail      voArticleDetail;

    ArticleClickListener(MutualDistrictBinder mutualDistrictBinder,
            View view, VoArticleDetail voarticledetail) {
        outer = mutualDistrictBinder;
        mutualView = view;
        voArticleDetail = voarticledetail;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // This casts the context of the stored row view, not the clicked view, so the row must
        // have been inflated from an Activity context or the cast throws ClassCastException.
        new ArticleOpener((Activity) mutualView
                .getContext()).openArticle(voArticleDetail.getId());
        NBSActionInstrumentation.onClickEventExit();
    }
}

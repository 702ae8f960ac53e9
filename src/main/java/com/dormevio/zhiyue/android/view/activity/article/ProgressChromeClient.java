package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.webkit.WebView;

/**
 * The article page's chrome: it gives the page its script bridge (bridgeName, answered by
 * bridgeType's methods) and the progress bar follows the page's loading.
 */
class ProgressChromeClient extends cn.a.a.InjectedChromeClient {
    final ArticleActivityView.ArticleContentViews holder;
    final ArticleActivityView articleView;

    ProgressChromeClient(ArticleActivityView.ArticleContentViews a_, ArticleActivityView view,
            String bridgeName, Class<?> bridgeType) {
        super(bridgeName, bridgeType);
        holder = a_;
        this.articleView = view;
    }

    /**
     * The bar hides at 100 and reappears for any lower value, so a later load shows it again.
     * Nothing happens when the layout has no progress bar.
     */
    @Override
    public void onProgressChanged(WebView currentView, int newProgress) {
        super.onProgressChanged(currentView, newProgress);
        if (holder.progressBar != null) {
            if (newProgress == 100) {
                holder.progressBar.setVisibility(View.GONE);
            } else {
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressBar.setProgress(newProgress);
            }
        }
    }
}

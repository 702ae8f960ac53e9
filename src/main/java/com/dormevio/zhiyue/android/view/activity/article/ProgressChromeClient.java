package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
    final ArticleActivityView.ArticleContentViews holder;
    final ArticleActivityView articleView;

    ProgressChromeClient(ArticleActivityView.ArticleContentViews a_, ArticleActivityView view) {
        super();
        holder = a_;
        this.articleView = view;
    }

    /**
     * The bar hides at 100 and reappears for any lower value, so a later load shows it again.
     * Nothing happens when the layout has no progress bar.
     */
    @Override
    public void onProgressChanged(WebView currentView, int newProgress) {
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

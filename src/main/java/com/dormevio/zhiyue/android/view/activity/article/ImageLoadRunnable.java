/*
 * Hands the article's image URL list to the holder's image loader for preloading. Each result goes
 * to an ImageDownloadCallback, which reaches the holder through this runnable.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import java.util.List;

class ImageLoadRunnable implements Runnable {
    final ArticleActivityView.ArticleContentViews holder;
    final List images;

    ImageLoadRunnable(ArticleActivityView.ArticleContentViews a_, List list) {
        holder = a_;
        images = list;
    }

    @Override
    public void run() {
        holder.articleView.imageLoader.preload(images, new ImageDownloadCallback(this));
    }
}

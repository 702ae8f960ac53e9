/*
 * Receives each finished image download from the preloader and, on success, points the matching
 * image in the article WebView at the cached file. It turns on automatic image loading and drops
 * the URL from the pending-image set. A script is built from the MD5 of the file URL and injected
 * to change that image's source.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.model.transform.HtmlBuilder;
import com.dormevio.zhiyue.android.utils.Md5Utils;

import java.io.File;

class ImageDownloadCallback implements ArticleImagePreloader.ImageLoadCallback {
    final ImageLoadRunnable task;

    ImageDownloadCallback(ImageLoadRunnable runnable) {
        task = runnable;
    }

    @Override
    public void onImageLoaded(boolean success, String url, File cacheFile) {
        // A failed download is ignored, so its URL stays in restImageUrls.
        if (!success)
            return;

        // Nothing happens when the WebView is gone.
        if (task.holder.webView != null) {
            task.holder.webView.getSettings().setLoadsImagesAutomatically(true);
            task.holder.articleView.restImageUrls.remove(url);

            String curr = "file://" + cacheFile.getAbsolutePath();
            String imageTag = Md5Utils.getMD5(curr);
            task.holder.webView.loadUrl(HtmlBuilder.buildchangeImageSrcScript(imageTag, curr));
        }
    }
}

/*
 * Opens the share dialog for the gallery's current article when tapped. It passes the article's
 * id, creator, raw text and image infos, plus the current image index and the article type.
 * Deletions made from the dialog report through DeleteResultCallback, and share results go to
 * ShareDialogNoopListener, which ignores them.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.clip.Clip;
import com.dormevio.zhiyue.android.view.widget.ShareDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GalleryMoreClickListener implements View.OnClickListener {
    final ArticleGallaryActivity.GalleryHolder galleryHolder;

    GalleryMoreClickListener(ArticleGallaryActivity.GalleryHolder galleryHolder) {
        this.galleryHolder = galleryHolder;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        Article article = galleryHolder.activity.getArticle();
        String articleId = article.getId();
        String userId = article.getCreater();
        String rawText = article.getContent().getRawText();
        Clip clip = galleryHolder.activity.getClip();
        // Falls back to an empty string when the clip or its meta is missing, so the dialog always
        // gets a non-null imageUrl.
        String imageUrl = "";
        if (null != clip && null != clip.getMeta()) {
            imageUrl = clip.getMeta().getId();
        }
        // currentIndex is read at tap time, so the dialog targets the image that is showing when
        // it opens.
        ShareDialog shareDialog = new ShareDialog(galleryHolder.activity.getActivity(), galleryHolder.activity.zhiyueModel,
                article.getItemId(), imageUrl, null, articleId, userId, rawText, article.getContent().getImageInfos(),
                galleryHolder.activity.currentIndex, galleryHolder.activity.getArticleType(), new DeleteResultCallback(this), new ShareDialogNoopListener(this));
        shareDialog.show();
        NBSActionInstrumentation.onClickEventExit();
    }
}

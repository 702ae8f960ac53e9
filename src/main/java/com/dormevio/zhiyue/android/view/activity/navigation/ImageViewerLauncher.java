/*
 * Packs image lists into an intent for ImgViewerActivity and reads each extra back through a
 * getter keyed by the same EXTRA_ constants. Every public launch ends in the ImageInfo-list form,
 * the only one that starts the activity. The url-list form wraps each entry as a URL-typed
 * ImageInfo, and the article form first collects its content image ids into such a list.
 * openImages and show both call the url-list form with no article id, title, share text or
 * sharing.
 */
package com.dormevio.zhiyue.android.view.activity.navigation;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.activity.ImgViewerActivity;
import com.dormevio.zhiyue.android.view.task.ActionLogs;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the image viewer (ImgViewerActivity) on a list of images at a start index, with the
 * article they belong to, a title, a share text and whether sharing is offered, and reads them back.
 */
public class ImageViewerLauncher {

    /** Where an ImageInfo's img points to. */
    public static class ImageType {
        /**
         * Set as an ImageInfo's type by the url-list launch, whose img field then holds the built
         * address.
         */
        public static final String URL = "url";
    }

    static final String EXTRA_IMAGES = "images";
    static final String EXTRA_START = "startIndex";
    static final String EXTRA_ARTICLE_ID = "articleId";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_SHARE_TEXT = "shareText";
    static final String EXTRA_SHARE = "shareEnabled";
    static final String EXTRA_PAGE_STAT = "pageStat";

    public static void launch(Activity activity, ArrayList<ImageInfo> images, int startIndex,
                              String articleId, String title, String shareText, boolean shareEnabled,
                              ActionLogs.ArticleListRequest pageStat) {
        // No activity, a null list or an empty list starts nothing, and this holds for every
        // caller that reaches here.
        if (activity == null || images == null || images.isEmpty()) {
            return;
        }
        Intent intent = new Intent(activity, ImgViewerActivity.class);
        intent.putExtra(EXTRA_IMAGES, images);
        intent.putExtra(EXTRA_START, startIndex);
        intent.putExtra(EXTRA_ARTICLE_ID, articleId);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_SHARE_TEXT, shareText);
        intent.putExtra(EXTRA_SHARE, shareEnabled);
        // The page stat extra is put only when given; otherwise getPageStatCallback returns null.
        if (pageStat != null) {
            intent.putExtra(EXTRA_PAGE_STAT, pageStat);
        }
        activity.startActivity(intent);
    }

    /**
     * urls: the images' addresses or server image ids (Strings).
     */
    public static void launch(Activity activity, List urls, int startIndex, String articleId,
                              String title, String shareText, boolean shareEnabled) {
        // Null urls return at once; an empty list reaches the ImageInfo launch and stops there.
        if (urls == null) {
            return;
        }
        ArrayList<ImageInfo> images = new ArrayList<ImageInfo>(urls.size());
        for (Object url : urls) {
            // ImageInfo's two-String constructor takes (imageId, path); the address goes to img.
            ImageInfo info = new ImageInfo();
            // Each entry, whatever its type, is turned into text with String.valueOf before
            // ImageUrlBuilder.imageUrl builds the address; for example, an Integer 5 goes in as
            // "5".
            info.img = ImageUrlBuilder.imageUrl(String.valueOf(url));
            info.type = ImageType.URL;
            images.add(info);
        }
        launch(activity, images, startIndex, articleId, title, shareText, shareEnabled, null);
    }

    /**
     * The images of an article's content.
     */
    public static void launch(Activity activity, Article article, int startIndex, boolean shareEnabled) {
        // A missing article, content or image list starts nothing. The item id becomes the article
        // id, and the title serves as both the title and the share text.
        if (article == null || article.getContent() == null || article.getContent().getImageInfos() == null) {
            return;
        }
        List<String> ids = new ArrayList<String>();
        for (ImageInfo info : article.getContent().getImageInfos()) {
            ids.add(info.getImageId());
        }
        launch(activity, ids, startIndex, article.getItemId(), article.getTitle(), article.getTitle(), shareEnabled);
    }

    public static void openImages(Activity activity, List<String> urls, int startIndex, int width) {
        launch(activity, urls, startIndex, null, null, null, false);
    }

    public static void show(Activity activity, List<String> urls, int startIndex, int width) {
        launch(activity, urls, startIndex, null, null, null, false);
    }

    @SuppressWarnings("unchecked")
    public static List<ImageInfo> getImageInfos(Intent intent) {
        return (List<ImageInfo>) intent.getSerializableExtra(EXTRA_IMAGES);
    }

    public static int getStartIndex(Intent intent) {
        // Without the extra, the viewer opens at index 0.
        return intent.getIntExtra(EXTRA_START, 0);
    }

    public static String getArticleId(Intent intent) {
        return intent.getStringExtra(EXTRA_ARTICLE_ID);
    }

    public static String getTitle(Intent intent) {
        return intent.getStringExtra(EXTRA_TITLE);
    }

    public static String getShareText(Intent intent) {
        return intent.getStringExtra(EXTRA_SHARE_TEXT);
    }

    public static boolean isShareEnabled(Intent intent) {
        // Sharing is off when the extra is absent.
        return intent.getBooleanExtra(EXTRA_SHARE, false);
    }

    public static ActionLogs.ArticleListRequest getPageStatCallback(Intent intent) {
        return (ActionLogs.ArticleListRequest) intent.getSerializableExtra(EXTRA_PAGE_STAT);
    }
}

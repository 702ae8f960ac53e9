/*
 * Stores and reads one JSON string per article id in a file whose name ends in "_article_reverse".
 * For id 123 the file is "123_article_reverse".
 */
package com.dormevio.zhiyue.android.api.cache;

import com.dormevio.zhiyue.android.api.data.cache.host.StorageHost;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

/**
 * Cache reverse articles in a file named after the article ID.
 *
 */
public class ArticleReverseCache extends BaseFileCache {

    public ArticleReverseCache(StorageHost sh) {
        super(sh);
    }

    /**
     * Empty JSON is ignored, so an existing file keeps its earlier content.
     */
    public void saveArticleReverse(String articleId, String articleReverseJson) throws IOException {
        if (StringUtils.isEmpty(articleReverseJson)) {
            return;
        }
        writeFile(articleReverseJson, buildReverseKey(articleId));
    }

    public String loadArticleReverse(String articleId) throws IOException {
        // An empty id returns null without touching the disk.
        if (StringUtils.isEmpty(articleId)) {
            return null;
        }

        return readFile(buildReverseKey(articleId));
    }

    private String buildReverseKey(String articleId) {
        return articleId + "_article_reverse";
    }

}

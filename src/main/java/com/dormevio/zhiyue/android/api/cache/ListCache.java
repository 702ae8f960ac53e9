/*
 * Keeps one list JSON in the fixed file "list" and saves article clips in files keyed by user,
 * article, key id and category. Saving, removing and loading a clip all build the same name
 * through buildClipKey, so the same four arguments must be used on each call.
 */
package com.dormevio.zhiyue.android.api.cache;

import com.dormevio.zhiyue.android.api.data.cache.host.StorageHost;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

/**
 * Caches the list and saved clips
 *
 */
public class ListCache extends BaseFileCache {

    public ListCache(StorageHost sh) {
        super(sh);
    }

    public void saveList(String content) throws IOException {
        if (StringUtils.isEmpty(content))
            return;
        writeFile(content, "list");
    }

    public String loadList() throws IOException {
        return readFile("list");
    }

    /**
     * Save a clip
     *
     * @throws IOException
     */
    public void saveClip(String userId, String articleJson, String articleId, String keyId, String keyType) throws IOException {
        // A clip needs both content and an article id. Otherwise nothing is written and any
        // existing file stays.
        if (StringUtils.isEmpty(articleJson)
                || StringUtils.isEmpty(articleId)) {
            return;
        }

        writeFile(articleJson, buildClipKey(userId, articleId, keyId, keyType));
    }

    public void removeStoredClip(String userId, String articleId, String keyId, String keyType) throws IOException {
        // Without an article id nothing is deleted. deleteFile comes from the parent store.
        if (StringUtils.isEmpty(articleId)) {
            return;
        }

        deleteFile(buildClipKey(userId, articleId, keyId, keyType));

    }

    /**
     * Load a cached clip
     *
     * @throws IOException
     */
    public String loadClip(String userId, String articleId, String keyId, String keyType) throws IOException {
        // No article id check here. An empty id reads the name ending in "_" plus any optional
        // parts.
        return readFile(buildClipKey(userId, articleId, keyId, keyType));

    }

    /**
     * Builds the clip file name from the user id, article id, key id and category
     *
     */
    private String buildClipKey(String userId, String articleId, String keyId, String category) {
        String mUserId = "";

        if (StringUtils.isNotEmpty(userId)) {
            mUserId += userId;
        }

        // The underscore is always added after the user part. User "u1", article "a9", no key id
        // and category "fav" give "u1_a9_fav"; an empty user gives "_a9_fav".
        String mKey = mUserId + "_" + articleId;

        if (StringUtils.isNotEmpty(keyId)) {
            mKey += "_" + keyId;
        }

        if (StringUtils.isNotEmpty(category)) {
            mKey += "_" + category;
        }

        return mKey;
    }

}

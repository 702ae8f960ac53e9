package com.dormevio.zhiyue.android.api.cache;

import com.dormevio.zhiyue.android.api.data.cache.host.StorageHost;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

/**
 * Cache my liked articles
 *
 */
public class LikeCache extends BaseFileCache {

    public LikeCache(StorageHost sh) {
        super(sh);
    }

    /**
     * Based on the userId, liked articles are read from the cache
     *
     * @throws IOException
     */
    public String loadUserLike(String userId) throws IOException {

        // An empty user id reads "user-like"; "u1" reads "u1_user-like". Save must use the same
        // naming.
        return readFile(StringUtils.isEmpty(userId) ? "user-like" : userId
                + "_user-like");
    }

    /**
     * Based on the userId, cache liked articles
     *
     * @throws IOException
     */
    public void saveUserLike(String userId, String postsJson) throws IOException {
        // Empty JSON is not written, so the old cache stays.
        if (StringUtils.isNotEmpty(postsJson)) {
            writeFile(postsJson, StringUtils.isEmpty(userId) ? "user-like"
                    : userId + "_user-like");
        }
    }
}

package com.dormevio.zhiyue.android.api.cache;

import com.dormevio.zhiyue.android.api.data.cache.host.StorageHost;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

/**
 * Cache my articles
 *
 */
public class PostsCache extends BaseFileCache {

    public PostsCache(StorageHost sh) {
        super(sh);

    }

    /**
     * Based on the userId, my articles are read from the cache
     *
     * @throws IOException
     */
    public String loadUserPosts(String userId) throws IOException {

        // An empty user id reads "user-posts"; "u1" reads "u1_user-posts". Save must use the same
        // naming.
        return readFile(StringUtils.isEmpty(userId) ? "user-posts" : userId
                + "_user-posts");
    }

    /**
     * To save my articles by userId
     *
     * @throws IOException
     */
    public void saveUserPosts(String userId, String postsJson) throws IOException {
        // Empty JSON is not written, so the old cache stays.
        if (StringUtils.isNotEmpty(postsJson)) {
            writeFile(postsJson, StringUtils.isEmpty(userId) ? "user-posts"
                    : userId + "_user-posts");
        }
    }
}

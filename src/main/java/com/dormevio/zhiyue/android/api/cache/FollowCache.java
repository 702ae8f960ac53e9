/*
 * Keeps follow-list JSON in a file named after the user id and card id. Unlike most sibling
 * caches, saveFollow writes whatever it gets, empty input included.
 */
package com.dormevio.zhiyue.android.api.cache;

import com.dormevio.zhiyue.android.api.data.cache.host.StorageHost;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

/**
 * Caches a user's follow lists
 *
 */
public class FollowCache extends BaseFileCache {

    public FollowCache(StorageHost sh) {
        super(sh);
    }

    public void saveFollow(String userId, String cardId, String followChansJson)
            throws IOException {
        writeFile(followChansJson, getFileName(userId, cardId));
    }

    public String loadFollow(String userId, String cardId) throws IOException {
        return readFile(getFileName(userId, cardId));
    }

    /**
     * The user id gets a trailing underscore and the card id does not. User "7" with card "c2"
     * gives "user_follow_7_c2", user "7" alone gives "user_follow_7_", and both empty give
     * "user_follow_".
     */
    private String getFileName(String userId, String cardId) {
        String fileName = "user_follow_";

        if (StringUtils.isNotEmpty(userId)) {
            fileName += (userId + "_");
        }

        if (StringUtils.isNotEmpty(cardId)) {
            fileName += cardId;
        }

        return fileName;
    }

}

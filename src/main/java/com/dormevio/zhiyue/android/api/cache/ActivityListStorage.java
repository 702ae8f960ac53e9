/*
 * Caches text for a blocked-user list, an activity feed and keyed lists, using writeFile and
 * readFile under fixed or derived file names. Each save skips blank text and returns "". Otherwise
 * it returns the name it wrote, and the matching load reads that same name.
 */
package com.dormevio.zhiyue.android.api.cache;

import com.dormevio.zhiyue.android.api.data.cache.host.StorageHost;
import com.dormevio.zhiyue.android.api.contrib.ContribScopes.ContribScope;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class ActivityListStorage extends BaseFileCache {

    public ActivityListStorage(StorageHost storageHost) {
        super(storageHost);
    }

    public String saveBlockedUser(String text) throws IOException {
        if (StringUtils.isBlank(text)) {
            return "";
        }
        String fileName = "blocked.user";
        writeFile(text, fileName);
        return fileName;
    }

    public String loadBlockedUser() throws IOException {
        String fileName = "blocked.user";
        return readFile(fileName);
    }

    public String saveActivity(String text) throws IOException {
        if (StringUtils.isBlank(text)) {
            return "";
        }
        String fileName = "activity";
        writeFile(text, fileName);
        return fileName;
    }

    public String loadActivity() throws IOException {
        String fileName = "activity";
        return readFile(fileName);
    }

    /**
     * saveList and loadList reach the same file only when given the same item type, scope and
     * range id.
     */
    public String saveList(String text, String itemType, ContribScope range,
            String rangeId) throws IOException {
        if (StringUtils.isBlank(text)) {
            return "";
        }
        String fileName = buildListKey(itemType, range, rangeId);
        writeFile(text, fileName);
        return fileName;
    }

    public String loadList(String itemType, ContribScope range,
            String rangeId) throws IOException {
        String fileName = buildListKey(itemType, range, rangeId);
        return readFile(fileName);
    }

    /**
     * A blank range id becomes "0" and a non-blank item type is appended after a dash. For
     * example, scope S, a blank id and type "post" give "list-S.0-post". A null scope is
     * concatenated as "null".
     */
    private static String buildListKey(String itemType, ContribScope range, String rangeId) {
        if ( StringUtils.isBlank(rangeId) ) {
            rangeId = "0";
        }

        if ( StringUtils.isNotBlank(itemType) ) {
            rangeId = rangeId + "-" + itemType;
        }
        return "list-" + range + "." + rangeId;
    }

}

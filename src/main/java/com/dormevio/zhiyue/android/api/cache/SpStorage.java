/*
 * Caches text in two fixed files, "sp_list" and "sp_expire_list", and per id in "sp_status_<spId>"
 * and "sp_normal_<spId>". Every save returns without writing when the value is blank. Per-id saves
 * also return early when the id is blank.
 */
package com.dormevio.zhiyue.android.api.cache;

import com.dormevio.zhiyue.android.api.data.cache.host.StorageHost;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class SpStorage extends BaseFileCache {

    public SpStorage(StorageHost storageHost) {
        super(storageHost);
    }

    public void saveSpList(String value) throws IOException {
        if (StringUtils.isBlank(value))
            return;

        String fileName = "sp_list";
        writeFile(value, fileName);
    }

    public String loadSpList() throws IOException {
        String fileName = "sp_list";
        return readFile(fileName);
    }

    public void saveSpExpireList(String value) throws IOException {
        if (StringUtils.isBlank(value))
            return;

        String fileName = "sp_expire_list";
        writeFile(value, fileName);
    }

    public String loadSpExpireList() throws IOException {
        String fileName = "sp_expire_list";
        return readFile(fileName);
    }

    public void saveSpStatus(String spId, String value) throws IOException {
        if (StringUtils.isBlank(spId) || StringUtils.isBlank(value))
            return;

        String fileName = getSpStatusFileName(spId);
        writeFile(value, fileName);
    }

    /**
     * Loads do not check the id, so a blank or null id reads "sp_status_" or "sp_status_null",
     * names that saveSpStatus does not write.
     */
    public String loadSpStatus(String spId) throws IOException {
        String fileName = getSpStatusFileName(spId);
        return readFile(fileName);
    }

    private String getSpStatusFileName(String spId) {
        String fileName = "sp_status_" + spId;
        return fileName;
    }

    public void saveSpNormal(String spId, String value) throws IOException {
        if (StringUtils.isBlank(spId) || StringUtils.isBlank(value))
            return;

        String fileName = getSpNormalFileName(spId);
        writeFile(value, fileName);
    }

    /**
     * Same rule as loadSpStatus, with "sp_normal_" as the prefix.
     */
    public String loadSpNormal(String spId) throws IOException {
        String fileName = getSpNormalFileName(spId);
        return readFile(fileName);
    }

    private String getSpNormalFileName(String spId) {
        String fileName = "sp_normal_" + spId;
        return fileName;
    }

}

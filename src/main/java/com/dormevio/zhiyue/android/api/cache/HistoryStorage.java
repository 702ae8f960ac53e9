/*
 * Saves and loads one history blob in the fixed file "history". Blank text returns "" and keeps
 * any existing file; otherwise saveHistory returns the name it wrote.
 */
package com.dormevio.zhiyue.android.api.cache;

import com.dormevio.zhiyue.android.api.data.cache.host.StorageHost;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class HistoryStorage extends BaseFileCache {

    public HistoryStorage(StorageHost storageHost) {
        super(storageHost);
    }

    public String saveHistory(String text) throws IOException {
        if (StringUtils.isBlank(text)) {
            return "";
        }
        String fileName = "history";
        writeFile(text, fileName);
        return fileName;
    }

    public String loadHistory() throws IOException {
        String fileName = "history";
        return readFile(fileName);
    }

}

/*
 * Writes one stylesheet to the fixed file "cutt_new.css", skipping blank text, and returns a File
 * for that same name through getFileOrRandom.
 */
package com.dormevio.zhiyue.android.api.cache;

import com.dormevio.zhiyue.android.api.data.cache.host.StorageHost;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.File;
import java.io.IOException;

public class CssStorage extends BaseFileCache {

    public CssStorage(StorageHost storageHost) {
        super(storageHost);
    }

    public void saveCss(String text) throws IOException {
        if (StringUtils.isBlank(text)) {
            return;
        }
        String fileName = "cutt_new.css";
        writeFile(text, fileName);
    }

    public File getCssFile() {
        String fileName = "cutt_new.css";
        return getFileOrRandom(fileName);
    }
}

/*
 * Keeps one settings string in UserSettings rather than in a file, although the class extends the
 * file cache and takes a StorageHost. Blank text is ignored, so an earlier value stays.
 */
package com.dormevio.zhiyue.android.api.cache;

import com.dormevio.zhiyue.android.api.data.cache.host.StorageHost;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;

import java.io.IOException;

public class SettingsStorage extends BaseFileCache {
    private final UserSettings userSettings;

    public SettingsStorage(StorageHost storageHost, UserSettings userSettings) {
        super(storageHost);
        this.userSettings = userSettings;
    }

    public void saveSetting(String text) throws IOException {
        if (StringUtils.isBlank(text)) {
            return;
        }
        userSettings.setSetting(text);
    }

    public String loadSetting() throws IOException {
        return userSettings.getSetting();
    }
}

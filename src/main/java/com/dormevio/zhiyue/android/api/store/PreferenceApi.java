/*
 * Keeps the user's settings as one JSON text and the digest of the last startup, both in the
 * shared store folder. It never calls the server, so it uses the constructor without an ApiClient.
 */
package com.dormevio.zhiyue.android.api.store;

import com.dormevio.zhiyue.android.api.cache.DigestCache;
import com.dormevio.zhiyue.android.api.cache.SettingsStorage;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.Logger;
import java.io.IOException;

/**
 * The user's settings as one JSON text, kept through SettingsStorage.
 */
public class PreferenceApi extends StoreApi {

    /**
     * Bound to the user settings from SystemManagers at construction.
     */
    final SettingsStorage storage;
    final DigestCache digestCache;

    /**
     * apiClient stays null; nothing in this class uses it.
     */
    public PreferenceApi(SystemManagers systemManagers) {
        super(systemManagers);
        storage = new SettingsStorage(storageHost, systemManagers.getUserSettings());
        digestCache = new DigestCache(storageHost);
    }

    public void saveSettings(String json) throws IOException {
        // Replaces the whole settings text; loadSettings returns what was saved last.
        storage.saveSetting(json);
    }

    public String loadSettings() throws IOException {
        return storage.loadSetting();
    }

    /** Stores the digest of the last startup; a failed write is logged. */
    public void saveDigest(String digest) {
        try {
            digestCache.saveDigest(digest);
        } catch (IOException e) {
            Logger.e("PreferenceApi", "digest not stored", e);
        }
    }

    public String loadDigest() throws IOException {
        // Read through DigestCache, the same cache saveDigest writes.
        return digestCache.read();
    }
}

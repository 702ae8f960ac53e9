/*
 * Combines three stores for user data: time-stamped JSON entries in a KeyValueStore, plain values
 * in UserSettings, and the full user info in the file "_userInfoMsg". getUserInfo prefers a copy
 * held in the settings, writes it to the file and calls unlockUserInfo. When the settings hold
 * nothing, it reads the file instead.
 */
package com.dormevio.zhiyue.android.api.cache;

import android.content.Context;

import com.dormevio.zhiyue.android.api.data.cache.host.StorageHost;
import com.dormevio.zhiyue.android.db.dao.KeyValueStore;
import com.dormevio.zhiyue.android.db.entity.CacheEntry;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;

import java.io.IOException;

/**
 * Cached data such as users
 *
 */
public class UserInfoCache extends BaseFileCache {

    private final KeyValueStore store;

    private String fileName = "_userInfoMsg";

    private final UserSettings userSettings;

    public UserInfoCache(StorageHost sh, UserSettings userSettings,
                         Context context) {
        super(sh);
        this.userSettings = userSettings;

        store = new KeyValueStore(context);
    }

    /**
     * Returns null when the key is missing. When overdue is true, it also returns null when the
     * entry is older than 12 hours (43,200,000 ms) or its time cannot be parsed.
     */
    public String loadUserInfoMsg(String key, boolean overdue) {

        CacheEntry entry = store.get(key);
        if (entry == null)
            return null;

        if (overdue) {
            long cacheTime = System.currentTimeMillis();
            try {
                // The stored time is the string written by saveUserInfoMsg. An entry saved at
                // 1,000 and read at 50,000,000 has diff 49,999,000, so it is past 12 hours and
                // dropped.
                long diff = cacheTime - Long.parseLong(entry.getTime());

                if (diff > 1000 * 60 * 60 * 12)
                    return null;

            } catch (Exception e) {
                return null;
            }
        }

        return entry.getJson();
    }

    public void saveUserInfoMsg(String key, String json) {
        // The time is kept as a decimal string of epoch milliseconds, which loadUserInfoMsg parses
        // back with Long.parseLong.
        String stringTime = Long.toString(System.currentTimeMillis());
        CacheEntry entry = new CacheEntry(json,key,stringTime);
        store.put(entry);
    }

    public String getSetting(String key) {
        return userSettings.getValue(key);
    }

    public void putSetting(String key, String value) {
        userSettings.putValue(key, value);
    }

    public String getUserInfo() {
        String userInfo = userSettings.getUserInfo();
        if (StringUtils.isNotEmpty(userInfo)) {
            // Moves the user info from the settings into the file; the settings keep it if writing fails
            try {
                writeFile(userInfo, fileName);
            } catch (IOException e) {
                e.printStackTrace();
                // On an IO failure, the settings value is returned and unlockUserInfo is not
                // called.
                return userInfo;
            } catch (Throwable e) {
                // Any other failure still calls unlockUserInfo before the error is passed on.
                userSettings.unlockUserInfo();
                throw e;
            }
            userSettings.unlockUserInfo();
        } else {
            try {
                // An IO error here is printed, and the empty settings value is returned as is.
                userInfo = readFile(fileName);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return userInfo;
    }

    public void saveUserInfoFile(String userJson) {
        if (StringUtils.isEmpty(userJson)) {
            return;
        }
        try {
            writeFile(userJson, fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}

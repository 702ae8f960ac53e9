/*
 * Holds three cached clip lists: the active app clips, the startup clips and the group clips, each
 * behind its own read-write lock. queryAppClips fetches the active list from the API only when
 * none is cached, and fails if the API returns nothing. setStartupAppClips and
 * checkAndUpdateAppClips make a startup or freshly fetched list the active one whenever that list
 * is non-null. setComplierAppClips fills the active list only if it is still empty.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.model.exception.GetAppClipsFailedException;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.Logger;

import java.io.IOException;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class AppClipManager {
    static final String TAG = "AppClipManager";

    ZhiyueApi zhiyueApi;

    public AppClipManager(ZhiyueApi zhiyueApi) {
        super();
        this.zhiyueApi = zhiyueApi;
    }

    ClipMetaList appClips;
    ReentrantReadWriteLock appClipRwLocker = new ReentrantReadWriteLock();
    ReentrantReadWriteLock startupAppClipRwLocker = new ReentrantReadWriteLock();
    ReentrantReadWriteLock groupAppClipRwLocker = new ReentrantReadWriteLock();

    ClipMetaList startupAppClips = null;

    //群的AppClip
    ClipMetaList groupAppClips = null;

    public ClipMetaList getAppClips() {
        try {
            appClipRwLocker.readLock().lock();
            return appClips;
        } finally {
            appClipRwLocker.readLock().unlock();
        }
    }

    public void setAppClips(ClipMetaList appClips) {
        try {
            appClipRwLocker.writeLock().lock();
            this.appClips = appClips;
        } finally {
            appClipRwLocker.writeLock().unlock();
        }
    }

    /**
     * Stores the startup list and, when it is non-null, also makes it the active list; the method
     * returns false in every case.
     */
    public boolean setStartupAppClips(ClipMetaList appClips) {
        try {
            startupAppClipRwLocker.writeLock().lock();
            this.startupAppClips = appClips;
        } finally {
            startupAppClipRwLocker.writeLock().unlock();
        }
        replace(appClips);
        return false;
    }

    /**
     * The emptiness check and the assignment happen under one write lock, so a list set by another
     * thread is not overwritten between them; a null argument or an existing list leaves
     * everything unchanged, and false is always returned.
     */
    public boolean setComplierAppClips(ClipMetaList appClips) {

        try {
            appClipRwLocker.writeLock().lock();
            if (this.appClips == null && appClips != null) {
                this.appClips = appClips;
            }
        } finally {
            appClipRwLocker.writeLock().unlock();
        }
        return false;
    }

    public ClipMetaList queryAppClips(ApiClient.CacheStrategy cacheStrategy,
                                      boolean activateMode, boolean group) throws GetAppClipsFailedException,
            HttpException, ApiException, NetworkException, IOException {
        ClipMetaList appClips = null;
        // When a list is already cached no request is made; when the API returns null,
        // GetAppClipsFailedException is thrown and nothing is stored.
        if (getAppClips() == null) {
            appClips = zhiyueApi.getAppClips(cacheStrategy, activateMode, group);
            if (appClips == null)
                throw new GetAppClipsFailedException("get AppClips failed");
        }
        if (appClips != null) {
            setAppClips(appClips);
        }

        // Read again under the lock, so the caller receives whatever list is current at that
        // moment.
        return getAppClips();
    }

    private ClipMetaList getStartupAppClips() {
        try {
            startupAppClipRwLocker.readLock().lock();
            return startupAppClips;
        } finally {
            startupAppClipRwLocker.readLock().unlock();
        }
    }

    /**
     * Prefers the stored startup list and asks the API remotely only when there is none. A failed
     * request is printed and leaves appClips null, so the method then returns false.
     */
    public boolean checkAndUpdateAppClips(boolean activateMode, boolean group) {
        ClipMetaList appClips = getStartupAppClips();
        if (appClips == null) {
            try {
                appClips = zhiyueApi.getAppClips(ApiClient.CacheStrategy.REMOTE,
                        activateMode, group);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return replace(appClips);
    }

    /**
     * Returns true exactly when a non-null list was made active; a null list leaves the current
     * active list untouched.
     */
    private boolean replace(ClipMetaList appClips) {
        if (appClips == null)
            return false;
        getAppClips();
        if (appClips != null) {
            Logger.d(TAG, "not equal");
            setAppClips(appClips);
            return true;
        }
        return false;
    }

    public ClipMetaList getGroupAppClips() {
        try {
            groupAppClipRwLocker.readLock().lock();
            return groupAppClips;
        } finally {
            groupAppClipRwLocker.readLock().unlock();
        }
    }

    public void setGroupAppClips(ClipMetaList appClips) {
        try {
            groupAppClipRwLocker.writeLock().lock();
            this.groupAppClips = appClips;
        } finally {
            groupAppClipRwLocker.writeLock().unlock();
        }
    }

}

/*
 * Caches a user's post list as a VoArticles object in DataCache under "dongtai" followed by the
 * id, behind a read-write lock. loadDongtaiListNew returns the cached list when it is non-empty;
 * otherwise it fetches the first page with a remote-first strategy and stores it.
 * loadDongtaiListMore follows the cached list's next cursor, appends the fetched items and writes
 * the merged list back.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.model.meta.VoArticles;
import com.dormevio.zhiyue.android.utils.DataCache;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

import com.dormevio.zhiyue.android.api.remote.exception.ApiException;

public class OtherCenterDongtaiManager {
    ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
    Map<String, VoArticles> postDatas = new TreeMap<String, com.dormevio.zhiyue.android.api.model.meta.VoArticles>();
    DataCache postCache;
    ZhiyueApi zhiyueApi;

    public OtherCenterDongtaiManager(ZhiyueApi zhiyueApi) {
        postCache = DataCache.getInstance(ZhiyueApplication.getInstance().getApplicationContext());
        this.zhiyueApi = zhiyueApi;
    }

    public VoArticles loadDongtaiListNew(String key, String beforeLid, String token) throws HttpException, IOException,
            ApiException, NetworkException {
        VoArticles postList = getPosts(key);
        if (null != postList && postList.size() > 0) {
            return postList;
        }
        // Page "0" is requested as the first page.
        postList = zhiyueApi.getDongtaiList(key, "0", beforeLid, ApiClient.CacheStrategy.REMOTE_FIRST, token);
        rwLocker.writeLock().lock();
        try {
            if (null != postList && postList.size() > 0) {
                putPosts(key, postList);
            }
        } catch (Throwable e) {
            // caching failures are ignored; the fetched list is still returned
        }
        rwLocker.writeLock().unlock();
        return postList;
    }

    public int loadDongtaiListMore(String key, String beforeLid, String token) throws HttpException, ApiException,
            NetworkException, IOException {
        VoArticles postList = getPosts(key);
        // With no cached list, the first page is loaded and 0 is returned.
        if (null == postList) {
            loadDongtaiListNew(key, beforeLid, token);
            return 0;
        }

        // A next value of zero or less means the server has no further page.
        if (postList.getLongNext() <= 0) {
            return 0;
        }
        // The fetch runs before the write lock is taken.
        final VoArticles more = zhiyueApi.getDongtaiListMore(key, postList.getNext(), ApiClient.CacheStrategy.REMOTE_FIRST, token);
        rwLocker.writeLock().lock();
        try {
            // The list is read again under the lock because another thread may have changed or
            // removed it during the fetch.
            postList = getPosts(key);
            if (more != null && postList != null) {
                postList.getItems().addAll(more.getItems());
                postList.setNext(more.getNext());
                // The merged object is put back so the cache stores it with the new items and
                // cursor.
                putPosts(key, postList);
            }

            // Returns the total number of cached posts after the merge.
            return null != postList ? postList.size() : 0;
        } finally {
            rwLocker.writeLock().unlock();
        }
    }

    /**
     * Returns whatever the cache holds for the key, cast to VoArticles, or null when there is no
     * entry.
     */
    public VoArticles getPosts(String id) {
        rwLocker.readLock().lock();
        try {
            if (StringUtils.isEmpty(key(id))) {
                return null;
            }
            return (VoArticles) postCache.get(key(id));
        } finally {
            rwLocker.readLock().unlock();
        }
    }

    /**
     * Takes no lock; the load methods call it while holding the write lock.
     */
    public void putPosts(String id, VoArticles posts) {
        if (StringUtils.isEmpty(key(id))) {
            return;
        }
        postCache.put(key(id), posts);
    }

    public void clean(String id) {
        rwLocker.writeLock().lock();
        try {
            if (StringUtils.isEmpty(key(id))) {
                return;
            }
            postCache.remove(key(id));
        } finally {
            rwLocker.writeLock().unlock();
        }
    }

    /**
     * Example: id "7" gives the key "dongtai7".
     */
    private String key(String key) {
        return "dongtai" + key;
    }
}

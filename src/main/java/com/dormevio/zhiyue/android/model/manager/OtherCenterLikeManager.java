/*
 * Caches another user's liked-article page as a ClipItemPage in DataCache under "like" followed by
 * the user id. loadLikeNew returns the cached page when its article list is non-empty; otherwise
 * it fetches page "0" remote-first and caches it. loadLikeMore follows the cached page's next
 * cursor and appends the fetched articles. Each cache access takes the manager's read-write lock.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.utils.DataCache;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

import com.dormevio.zhiyue.android.api.remote.exception.ApiException;

public class OtherCenterLikeManager {

	DataCache likeCache;
	Map<String, ClipItemPage> likeDate = new TreeMap<String, ClipItemPage>();
	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
    ZhiyueApi zhiyueApi;

	public OtherCenterLikeManager(ZhiyueApi zhiyueApi){
		likeCache = DataCache.getInstance(ZhiyueApplication.getInstance()
				.getApplicationContext());
        this.zhiyueApi = zhiyueApi;
	}

	public ClipItemPage loadLikeNew(String other_uid, String before, String token) throws HttpException,
			IOException, ApiException, NetworkException {
		ClipItemPage likelist = getLike(other_uid);
		// A page with a null or empty article list is treated as a miss and fetched again.
		if (likelist != null && likelist.getArticles() != null && likelist.getArticles().size() > 0)
			return likelist;
		else {
            likelist = zhiyueApi.getLikeList(other_uid, "0", ApiClient.CacheStrategy.REMOTE_FIRST, token);
            if (likelist != null && likelist.getArticles() != null && likelist.getArticles().size() > 0) {
				// putLike takes the write lock itself, so no lock is needed here.
				putLike(other_uid, likelist);
			}
			return likelist;
		}
	}

    public int loadLikeMore(String other_uid,String print_data, String token) throws HttpException, ApiException, NetworkException, IOException {
        ClipItemPage likelist = getLike(other_uid);
        // When no usable page is cached, the first page is loaded and 0 is returned.
        if (likelist == null || likelist.getArticles() == null || likelist.getArticles().size() <= 0){
            loadLikeNew(other_uid, print_data, token);
            return 0;
        }
        // The fetch runs without the manager's lock. The merge holds the write lock and is skipped
        // if the cached page was removed or advanced meanwhile.
        final String next = likelist.getNext();
        final ClipItemPage morelist = zhiyueApi.getLikeList(other_uid, next, ApiClient.CacheStrategy.REMOTE_FIRST, token);

        rwLocker.writeLock().lock();
        try {
            likelist = getLike(other_uid);
            if (morelist != null && morelist.getArticles() != null && likelist != null && likelist.getArticles() != null
                    && StringUtils.equals(next, likelist.getNext())) {
                // Articles are appended in place, and the cursor moves to the fetched page's next
                // value.
                likelist.getArticles().addAll(morelist.getArticles());
                likelist.setNext(morelist.getNext());
                putLike(other_uid, likelist);
            }
            // Returns the total cached article count, or 0 when nothing is cached.
            return null != likelist && likelist.getArticles() != null ? likelist.getArticles().size() : 0;
        } finally {
            rwLocker.writeLock().unlock();
        }
    }

    public ClipItemPage getLike(String id) {
        rwLocker.readLock().lock();
        try{
            if (StringUtils.isEmpty(key(id))) {
                return null;
            }
            return (ClipItemPage) likeCache.get(key(id));
        }finally {
            rwLocker.readLock().unlock();
        }
    }

    public void putLike(String id, ClipItemPage list) {
        // Because the lock is reentrant, loadLikeMore can call this while it already holds the
        // write lock.
        rwLocker.writeLock().lock();
        try{
            if (StringUtils.isEmpty(key(id))) {
                return;
            }
            likeCache.put(key(id), list);
        }finally{
            rwLocker.writeLock().unlock();
        }
    }

    public void clean(String id) {
        rwLocker.writeLock().lock();
        try{
            if (StringUtils.isEmpty(key(id))) {
                return;
            }
            likeCache.remove(key(id));
        } finally{
            rwLocker.writeLock().unlock();
        }
    }

    /**
     * Example: user id "42" gives the key "like42".
     */
    private String key(String key) {
        return "like" + key;
    }
}

/*
 * Caches a user's comment list in DataCache under "comments" followed by the user id, behind a
 * read-write lock. loadCommentsNew returns the cached list when it is non-empty; otherwise it
 * fetches page "0" and stores it. loadCommentsMore fetches the page at the caller's next marker
 * and appends it to the cached list. getComments rebuilds a typed list from the cache's object
 * list and keeps only MyCommentBvo entries.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.personal.MyCommentBvo;
import com.dormevio.zhiyue.android.utils.DataCache;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class OtherCenterCommentsManager {
    ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
    Map<String, List<MyCommentBvo>> commentsData = new TreeMap<String, List<MyCommentBvo>>();
    DataCache commentsCache;
    ZhiyueApi zhiyueApi;

    public OtherCenterCommentsManager(ZhiyueApi zhiyueApi) {
        commentsCache = DataCache.getInstance(ZhiyueApplication.getInstance().getApplicationContext());
        this.zhiyueApi = zhiyueApi;
    }

    public List<MyCommentBvo> loadCommentsNew(String uid, String beforeLid, String token) throws HttpException, ApiException {
        List<MyCommentBvo> comments = getComments(uid);
        if (null != comments && comments.size() > 0) {
            return comments;
        }
        // The fetch runs without the lock; only the store is guarded.
        comments = zhiyueApi.getUserComments(uid, "0", beforeLid, token);
        rwLocker.writeLock().lock();
        try {
            if (null != comments && comments.size() > 0) {
                putComments(uid, comments);
            }
        } finally {
            rwLocker.writeLock().unlock();
        }
        return comments;
    }

    public int loadCommentsMore(String uid, String next, String beforeLid, String token) throws HttpException, ApiException {
        List<MyCommentBvo> comments = getComments(uid);
        // With no cached list, the first page is loaded and 0 is returned, even if that load
        // stored comments.
        if (null == comments) {
            loadCommentsNew(uid, beforeLid, token);
            return 0;
        }

        // The next marker comes from the caller, not from the cached list.
        final List<MyCommentBvo> more = zhiyueApi.getUserComments(uid, next, beforeLid, token);
        rwLocker.writeLock().lock();
        try {
            // getComments builds a new list, so the appended list must be written back with
            // putComments for the cache to keep it.
            comments = getComments(uid);
            if (more != null && comments != null) {
                comments.addAll(more);
                putComments(uid, comments);
            }
            // Returns the total cached count after the merge.
            return null != comments ? comments.size() : 0;
        } finally {
            rwLocker.writeLock().unlock();
        }
    }

    public List<MyCommentBvo> getComments(String key) {
        rwLocker.readLock().lock();
        try {
            if (StringUtils.isEmpty(key(key))) {
                return null;
            }
            ArrayList<MyCommentBvo> result = null;
            // Returns null both when the cache has no entry and when the entry is empty, so
            // callers treat the two cases alike.
            List<Object> commentsList = commentsCache.getList(key(key));
            if (commentsList != null && commentsList.size() > 0) {
                result = new ArrayList<MyCommentBvo>();
                for (Object bvo : commentsList) {
                    if (bvo instanceof MyCommentBvo) {
                        result.add((MyCommentBvo) bvo);
                    }
                }
            }
            return result;
        } finally {
            rwLocker.readLock().unlock();
        }
    }

    /**
     * Takes no lock; loadCommentsNew and loadCommentsMore call it while holding the write lock.
     */
    public void putComments(String key, List<MyCommentBvo> comments) {
        if (StringUtils.isEmpty(key(key))) {
            return;
        }
        commentsCache.putList(key(key), comments);
    }

    public void clean(String key) {
        rwLocker.writeLock().lock();
        try {
            if (StringUtils.notEmpty(key(key))) {
                commentsCache.remove(key(key));
            }
        } finally {
            rwLocker.writeLock().unlock();
        }
    }

    /**
     * Example: user id "42" gives the cache key "comments42".
     */
    private String key(String key) {
        return "comments" + key;
    }
}

/*
 * Caches two kinds of paged user lists keyed by id: users who agreed with an article and users who
 * joined a subject. Each kind lives in its own TreeMap guarded by its own read-write lock. The
 * load-new methods return a cached non-empty list or otherwise fetch the first page with cursor
 * "0" and store it. The load-more methods fetch the page after the cached cursor and append it to
 * the cached list, falling back to a first-page load when nothing usable is cached. The clear
 * methods drop an entry so the next load fetches it again.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUsersMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class AgreeUsersManager {
    Map<String, AgreeUsersMeta> data = new TreeMap<String, AgreeUsersMeta>();
    Map<String, AgreeUsersMeta> subjectJoinUsersData = new TreeMap<String, AgreeUsersMeta>();

    ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
    ReentrantReadWriteLock subjectJoinUsersRWLock = new ReentrantReadWriteLock();

    ZhiyueApi zhiyueApi;

    public AgreeUsersManager(ZhiyueApi zhiyueApi) {
        this.zhiyueApi = zhiyueApi;
    }

    public void clear (String articleId) {
        rwLock.writeLock().lock();
        if(StringUtils.isNotBlank(articleId))
            data.remove(articleId);
        rwLock.writeLock().unlock();
    }

    public AgreeUsersMeta getAgreeUsersMeta(String articleId) {
        try{
            rwLock.readLock().lock();
            AgreeUsersMeta au = null;

            // A blank id gives null, which the load methods then treat as nothing cached.
            if(StringUtils.isBlank(articleId)) {
                return null;
            }

            au = data.get(articleId);

            return au;
        } finally {
            rwLock.readLock().unlock();
        }
    }

    public void putAgreeUsersMeta (String articleId, AgreeUsersMeta meta) {
        if(StringUtils.isBlank(articleId))
            return;
        try{
            rwLock.writeLock().lock();
            data.put(articleId, meta);
        } finally {
            rwLock.writeLock().unlock();
        }
    }

    public AgreeUsersMeta loadAgreeUsersNew (String articleId, String loginToken) throws HttpException, ApiException {
        AgreeUsersMeta au = getAgreeUsersMeta(articleId);

        // An empty cached list counts as missing, so the first page is requested again.
        if(au != null && au.size() > 0)
            return au;

        // The request runs without holding the lock, so readers are not blocked while it waits;
        // the first page always uses cursor "0".
        AgreeUsersMeta aum = zhiyueApi.loadAgreeUsers(articleId, "0", loginToken);

        try{
            rwLock.writeLock().lock();
            data.put(articleId, aum);
        } finally {
            rwLock.writeLock().unlock();
        }

        return aum;
    }

    /**
     * 返回向后取了多少个
     */
    public int loadAgreeUsersMore (String articleId, String loginToken) throws HttpException, ApiException {
        AgreeUsersMeta au = getAgreeUsersMeta(articleId);

        // With no usable cache this falls back to a first-page load and reports that page's size;
        // for example, a first page of 20 users returns 20.
        if(au == null || au.size() <= 0) {
            au = loadAgreeUsersNew(articleId, loginToken);
            return au == null ? 0 : au.size();
        }

        // Requests the page that follows the cursor stored by the previous load for this article.
        AgreeUsersMeta aum = zhiyueApi.loadAgreeUsers(articleId, au.getNext(), loginToken);

        // Items and cursor are updated together under the write lock; the return value counts only
        // the newly appended users, not the total held in the list.
        try{
            rwLock.writeLock().lock();
            au.getItems().addAll(aum.getItems());
            au.setNext(aum.getNext());
            return aum.size();
        } finally {
            rwLock.writeLock().unlock();
        }
    }

    public AgreeUsersMeta loadSubjectJoinUsersNew (String subjectId, String loginToken) throws HttpException, ApiException {
        AgreeUsersMeta au = getSubjectJoinUsersMeta(subjectId);

        if(au != null && au.size() > 0)
            return au;

        AgreeUsersMeta aum = zhiyueApi.loadSubjectJoinUsers(subjectId, "0", loginToken);

        try{
            subjectJoinUsersRWLock.writeLock().lock();
            subjectJoinUsersData.put(subjectId, aum);
        } finally {
            subjectJoinUsersRWLock.writeLock().unlock();
        }

        return aum;
    }

    /**
     * Same flow as loadAgreeUsersMore, applied to the subject map and its own lock; the result is
     * the number of users added by this call.
     */
    public int loadSubjectJoinUsersMore (String subjectId, String loginToken) throws HttpException, ApiException {
        AgreeUsersMeta au = getSubjectJoinUsersMeta(subjectId);

        if(au == null || au.size() <= 0) {
            au = loadSubjectJoinUsersNew(subjectId, loginToken);
            return au == null ? 0 : au.size();
        }

        AgreeUsersMeta aum = zhiyueApi.loadSubjectJoinUsers(subjectId, au.getNext(), loginToken);

        try{
            subjectJoinUsersRWLock.writeLock().lock();
            au.getItems().addAll(aum.getItems());
            au.setNext(aum.getNext());
            return aum.size();
        } finally {
            subjectJoinUsersRWLock.writeLock().unlock();
        }
    }


    public void clearSubjectJoinUsers (String subjectId) {
        subjectJoinUsersRWLock.writeLock().lock();
        if(StringUtils.isNotBlank(subjectId))
            subjectJoinUsersData.remove(subjectId);
        subjectJoinUsersRWLock.writeLock().unlock();
    }

    public AgreeUsersMeta getSubjectJoinUsersMeta(String subjectId) {
        try{
            subjectJoinUsersRWLock.readLock().lock();
            AgreeUsersMeta au = null;

            // A blank id gives null, so loadSubjectJoinUsersNew fetches rather than reusing an
            // entry.
            if(StringUtils.isBlank(subjectId)) {
                return null;
            }

            au = subjectJoinUsersData.get(subjectId);

            return au;
        } finally {
            subjectJoinUsersRWLock.readLock().unlock();
        }
    }

}

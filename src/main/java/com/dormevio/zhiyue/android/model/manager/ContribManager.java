/*
 * Caches one ContribList for a single ContribScope and refreshes it from the API, guarding reads
 * and changes with one read-write lock. getNewContribList reloads from the first page, and
 * getMoreContribList pages on from the cached next cursor and reports how many items were added.
 * Both paths end in queryContribList, which holds the write lock across the remote call, so a
 * refresh and an append never interleave.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.contrib.ContribScopes.ContribScope;
import com.dormevio.zhiyue.android.api.model.meta.ContribWithUserBvo;
import com.dormevio.zhiyue.android.model.meta.contrib.ContribList;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.utils.Logger;

import java.io.IOException;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

/**
 * 分享管理器
 */
public class ContribManager {

    final ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
    final ZhiyueApi api;
    final ContribScope type;

    /**
     * 缓存用户分享列表数据
     */
    ContribList contribList;

    HtmlParserImpl htmlParserImpl;
    int maxArticleImageWidthPixels;

    public ContribManager(ContribScope type, ZhiyueApi api, HtmlParserImpl htmlParserImpl, int maxArticleImageWidthPixels) {
        super();
        this.type = type;
        this.api = api;
        this.htmlParserImpl = htmlParserImpl;
        this.maxArticleImageWidthPixels = maxArticleImageWidthPixels;
    }

    /**
     * Returns the cached list object itself, or null before the first successful query or seed.
     */
    public ContribList getContribList() {
        try {
            rwLocker.readLock().lock();
            return contribList;
        } finally {
            rwLocker.readLock().unlock();
        }
    }

    public void removeContribByUser(String creatorId) {
        try {
            rwLocker.writeLock().lock();
            if (contribList != null)
                contribList.removeContribByUser(creatorId);
        } finally {
            rwLocker.writeLock().unlock();
        }
    }

    /**
     * An existing list is left untouched, so a later seed never overwrites a list already loaded
     * through the API.
     */
    public void ifNullThenSet(ContribList contribList) {
        try {
            rwLocker.writeLock().lock();
            if (this.contribList == null) {
                Logger.d("ContribManager ifNullThenSet", "set contrib in appStartup");
                this.contribList = contribList;
            } else {
                Logger.d("ContribManager ifNullThenSet ", "set contrib in appStartup failed");
            }
        } finally {
            rwLocker.writeLock().unlock();
        }
    }

    public ContribList getNewContribList(String host, CacheStrategy cacheStrategy, String lastCursor, String since, String omit) throws HttpException, ApiException,
            NetworkException, IOException {
        // The null offset makes queryContribList treat this as a first-page load, which clears an
        // existing cache before adding the reply.
        return queryContribList(host, cacheStrategy, null, lastCursor, since, omit);
    }

    public int getMoreContribList(String host, String lastCursor, String since, String omit) throws HttpException, ApiException, NetworkException,
            IOException {
        ContribList contribList = getContribList();
        // Returns -1 both when nothing is cached yet and when the server marked the last page with
        // a next cursor of "-1".
        if (contribList == null || contribList.size() == 0) {
            return -1;
        }

        String next = contribList.getNext();
        if (next.equalsIgnoreCase("-1"))
            return -1;

        Logger.d("ContribManager", "get more contrib type = " + type + ", next = " + next);

        // The reply is appended to the same cached object that is returned, so the difference is
        // the number of new items. For example, 20 cached plus 10 appended gives 10, and a null
        // reply leaves the list as it was and gives 0.
        int beforeCount = contribList.size();
        ContribList moreList = queryContribList(host, CacheStrategy.REMOTE_ONLY, next, lastCursor, since, omit);
        int afterCount = moreList != null ? moreList.size() : 0;

        return afterCount - beforeCount;
    }

    /**
     * The four trailing strings go to the API in the order received, with this manager's scope
     * inserted between the second and third.
     */
    private ContribList queryContribList(String host, CacheStrategy cacheStrategy, String offset, String datetime, String perCount, String lastCursor)
            throws HttpException, ApiException, NetworkException, IOException {
        try {
            rwLocker.writeLock().lock();
            ContribWithUserBvo contribBvo = api.queryContribList(host, cacheStrategy, offset, datetime, type, perCount, lastCursor);
            if (contribList == null) {
                if (contribBvo != null) {
                    contribList = new ContribList(contribBvo, htmlParserImpl, maxArticleImageWidthPixels);
                }
            } else {
                if (contribBvo != null) {
                    // A null or "0" offset means a first-page load, so cached items are cleared
                    // before the reply is added; any other offset appends.
                    if (offset == null || offset.equals("0")) {
                        contribList.clear();
                    }
                    contribList.add(contribBvo, htmlParserImpl);
                }
            }

            return contribList;
        } finally {
            rwLocker.writeLock().unlock();
        }
    }
}

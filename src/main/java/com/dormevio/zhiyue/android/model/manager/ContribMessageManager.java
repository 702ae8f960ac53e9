/*
 * Caches contribution messages page by page, along with a map of users seen in replies, and fills
 * each message's post with its creator's name from that map. All fetches go through
 * queryContribMessage under the write lock. A first-page request (null or "0" place) replaces the
 * cached list, and any other place appends items and moves the next cursor. hasMore and
 * queryMoreContribMessage read that cursor, where "-1" marks the last page, and clear drops both
 * the list and the user map.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ContribMessageBvo;
import com.dormevio.zhiyue.android.api.model.meta.ContribMessageListBvo;
import com.dormevio.zhiyue.android.api.model.meta.ContribUserBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class ContribMessageManager {
    final ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
    final ZhiyueApi api;

    /**
     * Holds the reply the cache was built from; later pages are appended to its item list, but its
     * own users field is not updated by them.
     */
    ContribMessageListBvo list;
    /**
     * Keyed by user id and emptied only by clear, so names from earlier replies stay available for
     * posts on later pages.
     */
    final HashMap<String, ContribUserBvo> users = new HashMap<String, ContribUserBvo>();

    public ContribMessageManager(ZhiyueApi api) {
        super();
        this.api = api;
    }

    public List<ContribMessageBvo> getContribMessage() {
        try {
            rwLocker.readLock().lock();
            return list == null ? null : list.getItems();
        } finally {
            rwLocker.readLock().unlock();
        }
    }

    public void clear() {
        try {
            rwLocker.writeLock().lock();
            this.list = null;
            users.clear();
        } finally {
            rwLocker.writeLock().unlock();
        }
    }

    public boolean hasMore() {
        try {
            rwLocker.readLock().lock();
            // Returns false when nothing is cached, even though no page has been fetched.
            return list == null ? false : !list.getNext().equalsIgnoreCase("-1");
        } finally {
            rwLocker.readLock().unlock();
        }
    }

    public List<ContribMessageBvo> queryNewContribMessage(CacheStrategy cacheStrategy, String next, String finger, String omit, String since)
            throws HttpException, ApiException, NetworkException, IOException {
        queryContribMessage(cacheStrategy, next, finger, omit, since);
        return getContribMessage();
    }

    /**
     * Holds the write lock across the whole check-then-fetch, so the cursor read here is still
     * current when the append happens. queryContribMessage takes the same write lock again, which
     * the reentrant lock allows.
     */
    public int queryMoreContribMessage(String finger, String since) throws NetworkException, IOException, ApiException, HttpException {
        try {
            rwLocker.writeLock().lock();
            if (list == null || list.getItems() == null || list.getItems().size() == 0) {
                return -1;
            }

            String next = list.getNext();
            if (next.equalsIgnoreCase("-1")) {
                return -1;
            }

            // Counts items before and after the append: 20 cached and 15 fetched gives 15. A reply
            // without items leaves the list alone and gives 0.
            int beforeCount = list.getItems().size();
            queryContribMessage(CacheStrategy.REMOTE_ONLY, next, finger, null, since);
            int afterCount = list.getItems().size();
            return afterCount - beforeCount;
        } finally {
            rwLocker.writeLock().unlock();
        }
    }

    public ActionMessage markContribRead(String messageId) throws HttpException, ApiException {
        return api.markContribRead(messageId);
    }

    /**
     * Returns null only when nothing was cached and the reply had no items. With a cache present,
     * an empty reply returns the cached list unchanged.
     */
    private ContribMessageListBvo queryContribMessage(CacheStrategy cacheStrategy, String place, String next, String finger, String since)
            throws HttpException, ApiException, NetworkException, IOException {
        try {
            rwLocker.writeLock().lock();
            ContribMessageListBvo contribListBvo = api.queryContribMessages(cacheStrategy, place, next, finger, since);
            if (list == null) {
                if (contribListBvo == null || contribListBvo.getItems() == null) {
                    return null;
                }

                // Users are added before names are applied, so a message whose creator arrives in
                // the same reply still gets a name.
                addUser(contribListBvo.getUsers());
                resetUsers(contribListBvo.getItems());
                list = contribListBvo;
            } else {
                if (contribListBvo == null || contribListBvo.getItems() == null) {
                    return list;
                }

                if (place == null || place.equals("0")) {
                    addUser(contribListBvo.getUsers());
                    resetUsers(contribListBvo.getItems());
                    list = contribListBvo;
                } else {
                    addUser(contribListBvo.getUsers());
                    resetUsers(contribListBvo.getItems());
                    list.getItems().addAll(contribListBvo.getItems());
                    list.setNext(contribListBvo.getNext());
                }
            }

            return list;
        } finally {
            rwLocker.writeLock().unlock();
        }
    }

    private void resetUsers(List<ContribMessageBvo> itemList) {
        if (itemList == null)
            return;

        // Posts whose creator id is blank or missing from the users map keep whatever creator name
        // they already had.
        for (ContribMessageBvo contribMessageBvo : itemList) {
            if (contribMessageBvo.getPost() == null)
                continue;
            String creator = contribMessageBvo.getPost().getCreator();
            if (StringUtils.isNotBlank(creator)) {
                ContribUserBvo userBvo = users.get(creator);
                if (userBvo != null && contribMessageBvo.getPost() != null) {
                    contribMessageBvo.getPost().setCreaterName(userBvo.getName());
                }
            }
        }
    }

    private void addUser(List<ContribUserBvo> userBvos) {
        if (userBvos == null)
            return;

        for (ContribUserBvo contribUserBvo : userBvos) {
            // Null entries and blank ids are skipped; a repeated id replaces the earlier user.
            if (contribUserBvo != null && StringUtils.isNotBlank(contribUserBvo.getUserId())) {
                users.put(contribUserBvo.getUserId(), contribUserBvo);
            }
        }
    }
}

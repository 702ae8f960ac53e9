/*
 * Caches the paged list of blocked users and keeps it in step with block and unblock actions sent
 * to the API. A block discards the cache so the next query reloads it, while a successful unblock
 * removes just that user locally. Queries go through queryBlockedUserList under the write lock.
 * There, a null or "0" offset replaces the list, any other offset appends and moves the next
 * cursor, and a cursor of "-1" means no more pages.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.BlockedUserList;
import com.dormevio.zhiyue.android.model.meta.contrib.BlockedUser;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class ContribUserManagers {
    final ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
    final ZhiyueApi api;
    BlockedUserList userList;

    public ContribUserManagers(ZhiyueApi api) {
        super();
        this.api = api;
    }

    /**
     * The API call runs outside the lock and the cache is cleared only after it returns; if the
     * call throws, the cache is left as it was.
     */
    public ActionMessage contribBlock(String userId) throws HttpException, ApiException {
        ActionMessage message = api.contribBlock(userId);
        try {
            rwLocker.writeLock().lock();
            userList = null;
        } finally {
            rwLocker.writeLock().unlock();
        }
        return message;
    }

    public ActionMessage contribRemoveBlock(String userId) throws HttpException, ApiException {
        ActionMessage message = api.contribRemoveBlock(userId);
        // Only a non-null reply with code 0 changes the cache; any other code leaves the blocked
        // list untouched.
        if (message != null && message.getCode() == 0) {
            removeUser(userId);
        }
        return message;
    }

    private void removeUser(String userId) {
        try {
            rwLocker.writeLock().lock();
            if (userList == null || userList.getItems() == null)
                return;
            List<BlockedUser> items = userList.getItems();
            // Removes only the first entry with that user id and returns at once, so no later
            // index is visited after the list has shifted.
            for (int i = 0; i < items.size(); i++) {
                if (StringUtils.equals(items.get(i).getUserId(), userId)) {
                    items.remove(i);
                    return;
                }
            }
        } finally {
            rwLocker.writeLock().unlock();
        }
    }

    public List<BlockedUser> getBlockedUser() {
        try {
            rwLocker.readLock().lock();
            return userList == null ? null : userList.getItems();
        } finally {
            rwLocker.readLock().unlock();
        }
    }

    public boolean hasMore() {
        try {
            rwLocker.readLock().lock();
            return userList == null ? false : !userList.getNext().equalsIgnoreCase("-1");
        } finally {
            rwLocker.readLock().unlock();
        }
    }

    /**
     * The null offset makes the first page replace any cached list.
     */
    public List<BlockedUser> queryNewBlockedUsers(CacheStrategy cacheStrategy, String lastCursor) throws HttpException, ApiException, NetworkException,
            IOException {
        queryBlockedUserList(cacheStrategy, null, lastCursor);
        return getBlockedUser();
    }

    public int queryMoreBlockedUsers(String lastCursor) throws NetworkException, IOException, ApiException, HttpException {
        String next;
        int beforeCount;
        // The cursor and count are captured under the read lock, which is released before
        // querying. A ReentrantReadWriteLock cannot upgrade a held read lock to the write lock
        // that queryBlockedUserList takes.
        try {
            rwLocker.readLock().lock();
            if (userList == null || userList.getItems() == null || userList.getItems().size() == 0) {
                return -1;
            }

            next = userList.getNext();
            if (next.equalsIgnoreCase("-1")) {
                return -1;
            }

            beforeCount = userList.getItems().size();
        } finally {
            rwLocker.readLock().unlock();
        }
        BlockedUserList result = queryBlockedUserList(CacheStrategy.REMOTE_ONLY, next, lastCursor);

        // The result is the cached list after appending, so the difference is the number added: 30
        // before and 10 fetched gives 10. A reply without items returns the unchanged cache and
        // gives 0.
        int afterCount = (result == null || result.getItems() == null) ? beforeCount : result.getItems().size();
        return afterCount - beforeCount;
    }

    private BlockedUserList queryBlockedUserList(CacheStrategy cacheStrategy, String offset, String lastCursor) throws HttpException, ApiException,
            NetworkException, IOException {
        try {
            rwLocker.writeLock().lock();
            BlockedUserList userBvo = api.queryBlockedUsers(cacheStrategy, offset, lastCursor);
            if (userList == null) {
                if (userBvo == null || userBvo.getItems() == null) {
                    // With nothing cached, an empty reply keeps the cache null and returns null.
                    return null;
                }
                userList = userBvo;
            } else {
                if (userBvo == null || userBvo.getItems() == null) {
                    return userList;
                }

                if (offset == null || offset.equals("0")) {
                    userList = userBvo;
                } else {
                    userList.getItems().addAll(userBvo.getItems());
                    userList.setNext(userBvo.getNext());
                }
            }

            return userList;
        } finally {
            rwLocker.writeLock().unlock();
        }
    }
}

/*
 * Caches contributions, their messages and the blocked-user list. Contributions go through
 * ActivityListStorage, keyed by name("contrib", ids) plus scope and type. Messages use the
 * named-entry form of load under name("contrib_messages", ids, type), and blocked users are one
 * unkeyed entry. markContribRead only calls the server. ContribScope is used unqualified through
 * the ContribScopes interface this class implements.
 */
package com.dormevio.zhiyue.android.api.store;

import com.dormevio.zhiyue.android.api.cache.ActivityListStorage;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.contrib.ContribScopes;
import com.dormevio.zhiyue.android.api.http.exception.DataParserException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.BlockedUserList;
import com.dormevio.zhiyue.android.api.model.meta.ContribMessageListBvo;
import com.dormevio.zhiyue.android.api.model.meta.ContribWithUserBvo;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.system.SystemManagers;
import java.io.IOException;
import org.apache.http.HttpException;

/**
 * Contributions (posts sent in by users), their messages and the blocked users.
 */
public class ContribListApi extends StoreApi implements ContribScopes {

    final ActivityListStorage storage;

    public ContribListApi(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient);
        storage = new ActivityListStorage(storageHost);
    }

    /**
     * getContribWithUser passes its ids value as userId, so this write and that method's read
     * build the same name("contrib", ...) key.
     */
    public void saveContribs(String userId, ContribWithUserBvo contrib, ContribScope scope, String type)
            throws DataParserException, IOException {
        storage.saveList(parser.toJson(contrib), name("contrib", userId), scope, type);
    }

    /**
     * contribSince, contribUntil and displayType go only to the server. The stored entry depends
     * on ids, scope and contribType alone, so pages for different time ranges or display types
     * share one stored entry.
     */
    public ContribWithUserBvo getContribWithUser(final String ids, CacheStrategy cacheStrategy, final String contribSince,
                                                 final String contribUntil, final ContribScope scope, final String contribType,
                                                 final String displayType)
            throws ApiException, HttpException, NetworkException, IOException {
        return load(cacheStrategy,
                () -> parser.parse(storage.loadList(name("contrib", ids), scope, contribType), ContribWithUserBvo.class),
                value -> saveContribs(ids, value, scope, contribType),
                () -> apiClient.call("getContribWithUser", ContribWithUserBvo.class, "ids", ids, "contribSince", contribSince,
                        "contribUntil", contribUntil, "scope", scope, "contribType", contribType, "displayType", displayType),
                null);
    }

    public ContribMessageListBvo getContribMessages(CacheStrategy cacheStrategy, final String ids, final String contribSince,
                                                    final String contribUntil, final String contribType)
            throws ApiException, HttpException, NetworkException, IOException {
        // Only ids and contribType shape the stored name. The since and until bounds reach the
        // server but not the key.
        return load(cacheStrategy, name("contrib_messages", ids, contribType), ContribMessageListBvo.class,
                () -> apiClient.call("getContribMessages", ContribMessageListBvo.class, "ids", ids, "contribSince", contribSince,
                        "contribUntil", contribUntil, "contribType", contribType));
    }

    /**
     * Nothing is cached: each call asks the server and returns its answer directly.
     */
    public ActionMessage markContribRead(String messageId) throws HttpException, ApiException {
        return apiClient.call("markContribRead", ActionMessage.class, "messageId", messageId);
    }

    public BlockedUserList getBlockedUsers(CacheStrategy cacheStrategy, final String ids, final String args)
            throws ApiException, HttpException, NetworkException, IOException {
        // ids and args reach only the server. The stored copy is a single unkeyed entry shared by
        // every call, whatever their values.
        return load(cacheStrategy, () -> parser.parse(storage.loadBlockedUser(), BlockedUserList.class),
                value -> storage.saveBlockedUser(parser.toJson(value)),
                () -> apiClient.call("getBlockedUsers", BlockedUserList.class, "ids", ids, "args", args), null);
    }
}

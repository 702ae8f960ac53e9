/*
 * Loads users' follow lists through StoreApi.load and sends follow-list changes straight to the
 * server. The list is stored per group, topic and last topic id. postSecondary and removeSecondary
 * do not touch that stored copy, so a LOCAL load after either call still returns the list as it
 * was stored.
 */
package com.dormevio.zhiyue.android.api.store;

import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMetaList;
import com.dormevio.zhiyue.android.system.SystemManagers;
import java.io.IOException;
import org.apache.http.HttpException;

/**
 * Following: users' follow lists, and posting or removing a feed to the user's secondary list.
 */
public class SecondaryApiClient extends StoreApi {

    public SecondaryApiClient(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient);
    }

    public UserFollowMetaList loadUserFollowList(final String groupId, final String topicId, final String lastTopicId,
                                                 final int topicLastPosition, CacheStrategy cacheStrategy)
            throws HttpException, ApiException, NetworkException, IOException {
        // topicLastPosition is sent but is not part of the file name, so requests that differ only
        // in it share one stored list; groupId "g", topicId "t" and a null lastTopicId give
        // "follow_g_t_".
        return load(cacheStrategy, name("follow", groupId, topicId, lastTopicId), UserFollowMetaList.class,
                () -> apiClient.call("loadUserFollowList", UserFollowMetaList.class, "groupId", groupId, "topicId", topicId,
                        "lastTopicId", lastTopicId, "topicLastPosition", topicLastPosition));
    }

    public ActionMessage postSecondary(String feedId, String userId) throws ApiException, HttpException {
        // Never cached; the server's ActionMessage is returned as is.
        return apiClient.call("postSecondary", ActionMessage.class, "feedId", feedId, "userId", userId);
    }

    public ActionMessage removeSecondary(String feedId, String userId) throws ApiException, HttpException {
        // Mirrors postSecondary with the removing call.
        return apiClient.call("removeSecondary", ActionMessage.class, "feedId", feedId, "userId", userId);
    }
}

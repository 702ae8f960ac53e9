/*
 * Loads the comment and message lists addressed to the user through the named-entry form of
 * StoreApi.load. A name built from a prefix, the tab id and the message id picks the stored entry,
 * and a lambda asks the server.
 */
package com.dormevio.zhiyue.android.api.store;

import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.model.meta.personal.CommentMessageListBvo;
import com.dormevio.zhiyue.android.model.meta.personal.Message2MeListBvo;
import com.dormevio.zhiyue.android.system.SystemManagers;
import java.io.IOException;
import org.apache.http.HttpException;

/**
 * The comments and messages addressed to the user.
 */
public class ClipApi extends StoreApi {

    public ClipApi(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient);
    }

    /**
     * ref is sent to the server but is not part of the stored name, so calls that differ only in
     * ref share one entry. Example: tabId 2 and msgId "m1" give name("comment2me", 2, "m1")
     * whatever ref is.
     */
    public CommentMessageListBvo getComment2Me(CacheStrategy cacheStrategy, final String msgId, final int tabId, final String ref)
            throws HttpException, ApiException, NetworkException, IOException {
        return load(cacheStrategy, name("comment2me", tabId, msgId), CommentMessageListBvo.class,
                () -> apiClient.call("getComment2Me", CommentMessageListBvo.class, "msgId", msgId, "tabId", tabId, "ref", ref));
    }

    /**
     * Works like getComment2Me but with its own "message2me" prefix, so the two lists are stored
     * apart.
     */
    public Message2MeListBvo getMessage2Me(CacheStrategy cacheStrategy, final String msgId, final int tabId, final String ref)
            throws HttpException, ApiException, NetworkException, IOException {
        return load(cacheStrategy, name("message2me", tabId, msgId), Message2MeListBvo.class,
                () -> apiClient.call("getMessage2Me", Message2MeListBvo.class, "msgId", msgId, "tabId", tabId, "ref", ref));
    }
}

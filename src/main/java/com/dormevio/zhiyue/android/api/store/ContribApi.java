/*
 * Loads the user's messages through StoreApi.load, with MessageStorage holding the answers under
 * name(uid, type) together with ref.
 */
package com.dormevio.zhiyue.android.api.store;

import com.dormevio.zhiyue.android.api.cache.MessageStorage;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.model.meta.message.Messages;
import com.dormevio.zhiyue.android.system.SystemManagers;
import java.io.IOException;
import org.apache.http.HttpException;

/**
 * The user's messages, kept through MessageStorage.
 */
public class ContribApi extends StoreApi {

    final MessageStorage storage;

    public ContribApi(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient);
        storage = new MessageStorage(storageHost);
    }

    /**
     * token is sent only to the server and never enters the storage key, so stored messages are
     * found by uid, type and ref alone. The same name(uid, type) is built for both loadMessage and
     * saveMessage, which lets a read find what a write stored.
     */
    public Messages getMessages(CacheStrategy cacheStrategy, final String uid, final String token, final String type, final String ref)
            throws HttpException, NetworkException, ApiException, IOException {
        return load(cacheStrategy, () -> parser.parse(storage.loadMessage(name(uid, type), ref), Messages.class),
                value -> storage.saveMessage(name(uid, type), parser.toJson(value), ref),
                () -> apiClient.call("getMessages", Messages.class, "uid", uid, "token", token, "type", type, "ref", ref), null);
    }
}

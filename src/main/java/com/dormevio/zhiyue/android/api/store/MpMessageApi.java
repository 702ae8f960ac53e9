/*
 * Loads and stores subscribed accounts' message lists and the chatting tasks through MpStorage,
 * which sits on the same storage host as the other stores. getMpMessageList uses the general
 * StoreApi.load with a reader and saver over MpStorage instead of a plain file. getChattingTasks
 * keeps its own rule: fetch, store a non-null answer, and fall back to the stored copy on
 * HttpException. The single-message, paging and sticker calls go straight to the server and are
 * never stored.
 */
package com.dormevio.zhiyue.android.api.store;

import com.dormevio.zhiyue.android.api.cache.MpStorage;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.http.exception.DataParserException;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageListBvo;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.model.meta.chatting.ChattingTasksWithDiscover;
import com.dormevio.zhiyue.android.model.meta.chatting.Sticker;
import com.dormevio.zhiyue.android.system.SystemManagers;
import java.io.IOException;
import org.apache.http.HttpException;

/**
 * Messages of subscribed accounts (MPs) and the chatting tasks, kept through MpStorage.
 */
public class MpMessageApi extends StoreApi {

    /**
     * Shares storageHost with the base class, so its data lives under the same store folder.
     */
    final MpStorage mpStorage;

    public MpMessageApi(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient);
        mpStorage = new MpStorage(storageHost);
    }

    public void saveMpMessageList(String subscribeId, MpMessageListBvo mpMsgList, String msgListUrl)
            throws IOException, DataParserException {
        // Kept by subscribeId and msgListUrl as JSON; getMpMessageList reads the same pair, so
        // this is what a local load returns.
        mpStorage.saveMpList(subscribeId, parser.toJson(mpMsgList), msgListUrl);
    }

    /** Records that a message of the account arrived, so the next list load fetches it. */
    public void notifyMpMessage(String subscribeId, String msgId) throws IOException {
        // Goes through saveMpTask, the same writer the chatting tasks use under the "tasks" key.
        mpStorage.saveMpTask(subscribeId, msgId);
    }

    public ChattingTasksWithDiscover getChattingTasks(String getAllTasksUrl) throws IOException, ApiException {
        try {
            // getAllTasksUrl is passed as the call's name, so the caller chooses where the request
            // goes.
            ChattingTasksWithDiscover tasks = apiClient.call(getAllTasksUrl, ChattingTasksWithDiscover.class);
            // A null answer is returned without replacing the stored tasks.
            if (tasks != null) {
                mpStorage.saveMpTask(name("tasks"), parser.toJson(tasks));
            }
            return tasks;
        } catch (HttpException e) {
            // Only HttpException falls back to the stored copy; an ApiException from the call
            // passes out.
            return parser.parse(mpStorage.loadMpTask(name("tasks")), ChattingTasksWithDiscover.class);
        }
    }

    public void saveLocalChattingTasks(String userId, String json) throws IOException {
        // Writes the "tasks" key that getChattingTasks writes and reads, so the later of the two
        // writes wins; userId is not part of the key.
        mpStorage.saveMpTask(name("tasks"), json);
    }

    /** The chatting tasks as last fetched; null when none are stored. */
    public ChattingTasksWithDiscover loadLocalChattingTasks(String userId) throws IOException, ApiException {
        return parser.parse(mpStorage.loadMpTask(name("tasks")), ChattingTasksWithDiscover.class);
    }

    public MpMessageListBvo getMpMessageList(CacheStrategy cacheStrategy, final String subscribeId, final String fromItemId,
                                             final int count, final String msgListUrl, final String altSubscribeId)
            throws ApiException, HttpException, NetworkException, IOException {
        // fromItemId, count and altSubscribeId are not part of the key, so every page of one
        // subscribeId and URL replaces the single stored list; no ApiResponse is given, so nothing
        // learns whether the answer came from storage.
        return load(cacheStrategy, () -> parser.parse(mpStorage.loadMpList(subscribeId, msgListUrl), MpMessageListBvo.class),
                value -> saveMpMessageList(subscribeId, value, msgListUrl),
                () -> apiClient.call(msgListUrl, MpMessageListBvo.class, "subscribeId", subscribeId, "fromItemId", fromItemId,
                        "count", count, "altSubscribeId", altSubscribeId), null);
    }

    public MpMessageBvo getMpMessage(String mpId, String msgId, String circleId)
            throws NetworkException, IOException, HttpException, ApiException {
        // Never stored: each call reaches the server.
        return apiClient.call("getMpMessage", MpMessageBvo.class, "mpId", mpId, "msgId", msgId, "circleId", circleId);
    }

    public MpMessageBvo getMpMessagePage(String mpId, int pageIndex, String getMpMessagePageUrl, String altSubscribeId)
            throws NetworkException, IOException, HttpException, ApiException {
        return apiClient.call(getMpMessagePageUrl, MpMessageBvo.class, "mpId", mpId, "pageIndex", pageIndex,
                "altSubscribeId", altSubscribeId);
    }

    public MpMessageBvo sendSticker(String uuid, String url, Sticker sticker)
            throws HttpException, NetworkException, ApiException, IOException {
        // The sticker object is handed to the call as a parameter value; the answer is returned
        // and not stored.
        return apiClient.call(url, MpMessageBvo.class, "uuid", uuid, "sticker", sticker);
    }
}

/*
 * Holds two lists, score rules and pay items, each stored as JSON text in ScoreRulesStorage. Each
 * getter hands StoreApi.load four things: a reader that parses the stored text, the matching save
 * method as the writer, a server call by endpoint name, and null for the response callback.
 * Because of this, a server answer and a stored copy pass through the same JSON form.
 */
package com.dormevio.zhiyue.android.api.store;

import com.dormevio.zhiyue.android.api.cache.ScoreRulesStorage;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.http.exception.DataParserException;
import com.dormevio.zhiyue.android.api.model.meta.ScoreRuleItem;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.fasterxml.jackson.core.type.TypeReference;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import org.apache.http.HttpException;

/**
 * The score rules and the pay items of the app, kept through ScoreRulesStorage.
 */
public class AppPayClient extends StoreApi {

    final ScoreRulesStorage storage;

    public AppPayClient(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient);
        storage = new ScoreRulesStorage(storageHost);
    }

    /**
     * Serializes the whole list to JSON before storing it. getScoreRuleItems parses the same text
     * back with the List<ScoreRuleItem> type, so the two must stay in step.
     */
    public void saveScoreRules(List<ScoreRuleItem> scoreRules) throws DataParserException, IOException {
        storage.saveScoreRules(parser.toJson(scoreRules));
    }

    public void savePayItems(List<AppPayItem> pay) throws DataParserException, IOException {
        storage.saveAppPa(parser.toJson(pay));
    }

    public List<ScoreRuleItem> getScoreRuleItems(CacheStrategy cacheStrategy) throws ApiException, HttpException, NetworkException, IOException {
        // The Type comes from an anonymous TypeReference subclass so the list's element type
        // survives erasure. The same Type serves both the stored-copy parse and the server call.
        final Type type = new TypeReference<List<ScoreRuleItem>>() {
        }.getType();
        return load(cacheStrategy, () -> parser.parse(storage.loadScoreRules(), type), this::saveScoreRules,
                () -> apiClient.call("getScoreRuleItems", type), null);
    }

    public List<AppPayItem> getAppPay(CacheStrategy cacheStrategy) throws ApiException, HttpException, NetworkException, IOException {
        final Type type = new TypeReference<List<AppPayItem>>() {
        }.getType();
        return load(cacheStrategy, () -> parser.parse(storage.loadAppPa(), type), this::savePayItems,
                () -> apiClient.call("getAppPay", type), null);
    }
}

/*
 * Stores build parameters and app resources per key in BuildParamStorage, which is also given the
 * UserSettings. saveBuildParam keys by the running application's app id, while getBuildParam reads
 * and writes under the host it was given, and getAppResource under its access value. save wraps
 * the JSON failure of saveBuildParam into a DataStoreException.
 */
package com.dormevio.zhiyue.android.api.store;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.cache.BuildParamStorage;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.http.exception.DataParserException;
import com.dormevio.zhiyue.android.api.model.meta.AppResourceBvo;
import com.dormevio.zhiyue.android.api.model.meta.BuildParam;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.DataStoreException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.UserSettings;
import java.io.IOException;
import org.apache.http.HttpException;

/**
 * The build parameters and app resources of each app, kept through BuildParamStorage by app id.
 */
public class BuildApi extends StoreApi {

    final BuildParamStorage storage;

    public BuildApi(SystemManagers systemManagers, UserSettings userSettings, ApiClient apiClient) {
        super(systemManagers, apiClient);
        storage = new BuildParamStorage(storageHost, userSettings);
    }

    /** Saves the running app's build param. */
    public void saveBuildParam(BuildParam buildParam) throws DataParserException {
        // The key is read from the application singleton at call time, so ZhiyueApplication must
        // be initialised before any save.
        storage.storeParam(ZhiyueApplication.getInstance().getAppId(), parser.toJson(buildParam));
    }

    /** Like saveBuildParam, for callers that handle a failed save as a store failure. */
    public void save(BuildParam buildParam) throws DataStoreException {
        try {
            saveBuildParam(buildParam);
        } catch (DataParserException e) {
            // The parser failure is kept as the cause, so the original JSON error stays visible to
            // whoever handles the store failure.
            throw new DataStoreException("build param not stored", e);
        }
    }

    /**
     * buildId is the storage key. getAppResource passes its access value here, so a resource is
     * found again only under that same value.
     */
    public void saveResources(String buildId, AppResourceBvo resources) throws DataParserException {
        storage.storeAppResParam(buildId, parser.toJson(resources));
    }

    /**
     * host serves three roles: the server parameter, the key for reading the stored copy, and the
     * key for writing a fresh answer.
     */
    public BuildParam getBuildParam(CacheStrategy c, final String host)
            throws ApiException, NetworkException, IOException, HttpException {
        return load(c, () -> parser.parse(storage.readParam(host), BuildParam.class),
                value -> storage.storeParam(host, parser.toJson(value)),
                () -> apiClient.call("getBuildParam", BuildParam.class, "host", host), null);
    }

    public AppResourceBvo getAppResource(CacheStrategy c, final String access)
            throws ApiException, NetworkException, IOException, HttpException {
        return load(c, () -> parser.parse(storage.readAppResParam(access), AppResourceBvo.class),
                value -> saveResources(access, value),
                () -> apiClient.call("getAppResource", AppResourceBvo.class, "access", access), null);
    }
}

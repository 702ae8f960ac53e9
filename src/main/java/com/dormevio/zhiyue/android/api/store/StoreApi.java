/*
 * Turns a CacheStrategy into reads of a stored JSON copy, server calls or both, and writes server
 * answers back. Subclasses either give a file name, which becomes a JSON file under the cache
 * directory's "store" folder handled through the shared parser, or give their own Local reader and
 * Saver over another storage. load picks the path. local() marks an ApiResponse as from cache,
 * while fetch() calls the server, marks the response as not from cache and stores a non-null
 * answer.
 */
package com.dormevio.zhiyue.android.api.store;

import com.dormevio.zhiyue.android.api.cache.BaseFileCache;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.client.ApiClient.ApiResponse;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.data.cache.host.StorageHost;
import com.dormevio.zhiyue.android.api.http.exception.DataParserException;
import com.dormevio.zhiyue.android.api.model.parser.DraftApi;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import org.apache.http.HttpException;

/**
 * Base of the cache-backed stores: each keeps the server's answers as JSON files in its folder
 * under the app's cache, and loads by the caller's CacheStrategy:
 * LOCAL reads the file only, LOCAL_FIRST the file and else (none, or unreadable) the server, REMOTE the server (storing
 * the answer), REMOTE_FIRST the server and the file when the server cannot be reached, and
 * REMOTE_ONLY the server without storing.
 */
public class StoreApi {

    /** One server call of a store. */
    public interface Remote<T> {
        /**
         * Returns the answer, which may be null; a null answer is never stored.
         */
        T fetch() throws HttpException, ApiException;
    }

    final SystemManagers systemManagers;
    final ApiClient apiClient;
    /**
     * Every store builds its host on the same "store" folder, so file names from name() must not
     * clash between stores.
     */
    final StorageHost storageHost;
    final BaseFileCache files;
    /**
     * One parser per store, used for every read and write.
     */
    final DraftApi parser = new DraftApi(new JsonParser());

    public StoreApi(SystemManagers systemManagers, ApiClient apiClient) {
        this.systemManagers = systemManagers;
        this.apiClient = apiClient;
        this.storageHost = new StorageHost(new File(systemManagers.getCacheDir(), "store"));
        this.files = new BaseFileCache(storageHost);
    }

    public StoreApi(SystemManagers systemManagers) {
        // Leaves apiClient null, for stores that never call the server.
        this(systemManagers, null);
    }

    /** A file name made of the given parts; characters unsafe in a file name become '_'. */
    public static String name(Object... parts) {
        // Parts are joined with '_' and a null part adds nothing but its separator: ("feeds",
        // null) gives "feeds_", and ("a b", "c/d") gives "a_b_c_d".
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            // The check is on the text built so far, so leading parts that are null or empty add
            // no separator: ("", "x") gives "x", while ("x", "") gives "x_".
            if (sb.length() > 0) {
                sb.append('_');
            }
            sb.append(part == null ? "" : String.valueOf(part));
        }
        String name = sb.toString().replaceAll("[^A-Za-z0-9._-]", "_");
        // A name over 120 characters keeps its first 80, then '_' and the hex hash of the whole
        // name, so it stays at most 89 characters long.
        return name.length() > 120 ? name.substring(0, 80) + "_" + Integer.toHexString(name.hashCode()) : name;
    }

    /**
     * A missing file and a blank one both read as null, so an empty copy counts as no copy and
     * LOCAL_FIRST goes to the server.
     */
    String readText(String file) throws IOException {
        File f = new File(storageHost.getRootDir(), file);
        if (!f.exists()) {
            return null;
        }
        String text = files.readFile(file);
        return StringUtils.isBlank(text) ? null : text;
    }

    void writeText(String file, String text) throws IOException {
        // Writing null deletes the file, so "no value" and "no file" stay the same thing.
        if (text == null) {
            files.deleteFile(file);
        } else {
            files.writeFile(text, file);
        }
    }

    <T> T read(String file, Type type) throws IOException, DataParserException {
        String text = readText(file);
        // null text skips parsing; a parse failure comes out as DataParserException.
        return text == null ? null : parser.<T>parse(text, type);
    }

    void write(String file, Object value) throws IOException, DataParserException {
        // A null value deletes the file through writeText.
        writeText(file, value == null ? null : parser.toJson(value));
    }

    void remove(String file) throws IOException {
        files.deleteFile(file);
    }

    /** Reads a store's copy; null when it has none. */
    interface Local<T> {
        T read() throws IOException, DataParserException;
    }

    /** Writes a store's copy. */
    interface Saver<T> {
        void save(T value) throws IOException, DataParserException;
    }

    /**
     * Same as the full load, without an ApiResponse.
     */
    public <T> T load(CacheStrategy strategy, String file, Type type, Remote<T> remote)
            throws ApiException, HttpException, NetworkException, IOException {
        return load(strategy, file, type, remote, null);
    }

    <T> T load(CacheStrategy strategy, final String file, final Type type, Remote<T> remote, ApiResponse response)
            throws ApiException, HttpException, NetworkException, IOException {
        // The stored copy is the file named file, parsed as type, and a fetched answer replaces
        // it.
        return load(strategy, () -> this.<T>read(file, type), value -> write(file, value), remote, response);
    }

    <T> T load(CacheStrategy strategy, Local<T> local, Saver<T> saver, Remote<T> remote, ApiResponse response)
            throws ApiException, HttpException, NetworkException, IOException {
        // A null strategy behaves as REMOTE.
        if (strategy == null) {
            strategy = CacheStrategy.REMOTE;
        }
        switch (strategy) {
            case LOCAL:
                // Never calls the server; null when nothing is stored, and a DataParserException
                // passes out.
                return local(local, response);
            case LOCAL_FIRST: {
                T value;
                try {
                    // An IOException while reading the copy is not caught and stops the load.
                    value = local(local, response);
                } catch (DataParserException unreadable) {
                    value = null; // a copy that no longer reads is fetched again
                }
                // A missing or unreadable copy falls through to fetch, which stores the answer.
                return value != null ? value : fetch(saver, remote, response);
            }
            case REMOTE_ONLY:
                // No saver, so the answer is returned but the stored copy stays as it was.
                return fetch(null, remote, response);
            case REMOTE_FIRST:
                try {
                    // Only HttpException falls back; an ApiException from the server passes out,
                    // and so does a failing save after a good answer.
                    return fetch(saver, remote, response);
                } catch (HttpException e) {
                    // The fallback read can itself throw, and its error then replaces the HTTP
                    // one.
                    T value = local(local, response);
                    if (value != null) {
                        return value;
                    }
                    // With no stored copy, the HTTP failure is rethrown as NetworkException,
                    // keeping the cause.
                    throw new NetworkException(e.getMessage(), e);
                }
            case REMOTE:
            default:
                // Any other strategy value also fetches and stores.
                return fetch(saver, remote, response);
        }
    }

    private <T> T local(Local<T> local, ApiResponse response) throws IOException, DataParserException {
        T value = local.read();
        // The cache flag is set only when a copy was found, so after a null read fetch marks the
        // response.
        if (value != null && response != null) {
            response.setFromCache(true);
        }
        return value;
    }

    private <T> T fetch(Saver<T> saver, Remote<T> remote, ApiResponse response)
            throws HttpException, ApiException, IOException {
        T value = remote.fetch();
        if (response != null) {
            // Set before saving, so the response says "not from cache" even when the save then
            // fails.
            response.setFromCache(false);
        }
        if (saver != null && value != null) {
            // The save runs after the fetch; if it throws, the caller gets the exception, not the
            // fetched value.
            saver.save(value);
        }
        return value;
    }
}

/*
 * Keeps the signed-in user, other users' profiles, corporate profiles, extension data and contacts
 * as JSON files in the shared store folder. Every getter goes through StoreApi.load with a file
 * name fixed per kind of data, so a save into the same file is what a later LOCAL or LOCAL_FIRST
 * load returns. The signed-in user has one fixed file, ME, written by both saveUser overloads and
 * read by getUserMe and its two aliases.
 */
package com.dormevio.zhiyue.android.api.store;

import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.http.exception.DataParserException;
import com.dormevio.zhiyue.android.api.model.meta.VoCorporateProfile;
import com.dormevio.zhiyue.android.api.model.meta.VoUserExt;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.DataStoreException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.Logger;
import java.io.IOException;
import org.apache.http.HttpException;

/**
 * The signed-in user ("me"), other users' profiles and contacts.
 */
public class LocalUserStore extends StoreApi {

    /**
     * File of the signed-in user; the text write, the object write and getUserMe all use it, so
     * the last write is what a local load sees.
     */
    static final String ME = "user_me";

    public LocalUserStore(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient);
    }

    /** Stores the user's JSON as the server gave it; a failed write is logged. */
    public void saveUser(String json) {
        try {
            // A null json deletes the file, so a later LOCAL load returns null.
            writeText(ME, json);
        } catch (IOException e) {
            Logger.e("LocalUserStore", "user not stored", e);
        }
    }

    /**
     * A null user also deletes the file; a JSON conversion failure comes out as
     * DataStoreException, while an I/O failure passes through unchanged.
     */
    public void saveUser(VoUserMe user) throws DataStoreException, IOException {
        try {
            write(ME, user);
        } catch (DataParserException e) {
            throw new DataStoreException("user not stored", e);
        }
    }

    /**
     * Same as saveUser(VoUserMe).
     */
    public void saveUserMe(VoUserMe user) throws DataStoreException, IOException {
        saveUser(user);
    }

    /**
     * loadUser and loadUserMe both delegate to getUserMe with the same strategy.
     */
    public VoUserMe loadUser(CacheStrategy cacheStrategy) throws ApiException, HttpException, NetworkException, IOException {
        return getUserMe(cacheStrategy);
    }

    public VoUserMe loadUserMe(CacheStrategy cacheStrategy) throws ApiException, HttpException, NetworkException, IOException {
        return getUserMe(cacheStrategy);
    }

    public VoUserMe getUserMe(CacheStrategy cacheStrategy) throws ApiException, HttpException, NetworkException, IOException {
        return load(cacheStrategy, ME, VoUserMe.class, () -> apiClient.call("getUserMe", VoUserMe.class));
    }

    public VoUserMe getUserMeById(final String uid, CacheStrategy cacheStrategy)
            throws ApiException, HttpException, NetworkException, IOException {
        // Kept as "user_<uid>", apart from ME, so fetching the signed-in user by id does not
        // replace the ME copy.
        return load(cacheStrategy, name("user", uid), VoUserMe.class,
                () -> apiClient.call("getUserMeById", VoUserMe.class, "uid", uid));
    }

    public VoCorporateProfile getCorporateProfile(final String articleId, final String articleItemId, CacheStrategy cacheStrategy)
            throws ApiException, HttpException, NetworkException, IOException {
        return load(cacheStrategy, name("corporate", articleId, articleItemId), VoCorporateProfile.class,
                () -> apiClient.call("getCorporateProfile", VoCorporateProfile.class, "articleId", articleId,
                        "articleItemId", articleItemId));
    }

    /**
     * api is both the server call's name and part of the file name, so a call named "getUserExt"
     * is stored as "user_ext_getUserExt".
     */
    public VoUserExt getUserExt(final String api, CacheStrategy cacheStrategy)
            throws ApiException, HttpException, NetworkException, IOException {
        return load(cacheStrategy, name("user_ext", api), VoUserExt.class,
                () -> apiClient.call(api, VoUserExt.class));
    }

    public Contact loadContact(final String contactId, CacheStrategy cacheStrategy)
            throws ApiException, HttpException, NetworkException, IOException {
        // Stored as "contact_<contactId>", the same name saveContact derives from getUserId, so a
        // saved contact is what a LOCAL load with that id returns.
        return load(cacheStrategy, name("contact", contactId), Contact.class,
                () -> apiClient.call("loadContact", Contact.class, "contactId", contactId));
    }

    public void saveContact(Contact contact) throws IOException, DataParserException {
        // contact must not be null, since its user id is read before anything is written.
        write(name("contact", contact.getUserId()), contact);
    }
}

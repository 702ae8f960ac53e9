/*
 * Acts as the front for all contribution data. It keeps one ContribManager per ContribScope in an
 * array indexed by the scope's ordinal and forwards list queries to the matching manager with a
 * per-scope filter string. Message and blocked-user calls go straight to a single
 * ContribMessageManager and a single ContribUserManagers built on the same API. Like and unlike
 * act on the item found by id and keep the cached MYLIKE list in step.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.contrib.ContribScopes.ContribScope;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ContribMessageBvo;
import com.dormevio.zhiyue.android.model.meta.contrib.BlockedUser;
import com.dormevio.zhiyue.android.model.meta.contrib.ContribItem;
import com.dormevio.zhiyue.android.model.meta.contrib.ContribList;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.utils.Logger;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpException;

public class ContribManagers {
    /**
     * Sized from ContribScope.values() and filled in the constructor, so every scope has a manager
     * and managers[type.ordinal()] is never null.
     */
    ContribManager[] managers = new ContribManager[ContribScope.values().length];

    final ContribMessageManager messageManager;
    final ContribUserManagers userManagers;

    ZhiyueApi zhiyueApi;

    public ContribManagers(HtmlParserImpl htmlParserImpl, int maxArticleImageWidthPixels, ZhiyueApi zhiYueAPI) {
        this.zhiyueApi = zhiYueAPI;

        for (int i = 0; i < managers.length; i++) {
            ContribScope type = ContribScope.values()[i];
            managers[i] = new ContribManager(type, zhiYueAPI, htmlParserImpl, maxArticleImageWidthPixels);
        }

        messageManager = new ContribMessageManager(zhiyueApi);
        userManagers = new ContribUserManagers(zhiyueApi);
    }

    /**
     * Returns false and changes nothing when ContribList.get knows no item with that id. Otherwise
     * it calls likeNegation on that item and, if a MYLIKE list is cached, inserts the item there.
     */
    public boolean likeContrib(String contribId) {
        ContribItem contribItem = ContribList.get(contribId);
        if (contribItem == null)
            return false;

        contribItem.likeNegation();

        ContribList likeList = getContribList(ContribScope.MYLIKE);
        if (likeList != null) {
            // insert right after the pinned items
            int index = 0;
            // The loop stops at the first unpinned item, so the liked item goes after the leading
            // run of pinned ones. For [pin, pin, a, b] the index ends at 2; if every item is
            // pinned or the list is empty, it ends at size and the item is appended.
            for (; index < likeList.size(); index++) {
                ContribItem contribEntity = likeList.get(index);
                if (contribEntity.isPin())
                    continue;
                else
                    break;
            }
            likeList.add(index, contribItem);
        }

        return true;
    }

    /**
     * Mirrors likeContrib: calls likeNegation on the item, then passes the id to the cached MYLIKE
     * list's remove. The list is left alone if none is cached.
     */
    public boolean cancelLikeContrib(String contribId) {
        ContribItem contribItem = ContribList.get(contribId);
        if (contribItem == null)
            return false;

        contribItem.likeNegation();

        ContribList likeList = getContribList(ContribScope.MYLIKE);
        if (likeList != null) {
            likeList.remove(contribId);
        }

        return true;
    }

    public void ifNullThenSet(ContribScope type, ContribList contribList) {
        // Seeds the scope's cache only if that scope has no list yet.
        ContribManager manager = managers[type.ordinal()];
        manager.ifNullThenSet(contribList);
    }

    public ContribList getContribList(ContribScope type) {
        Logger.d("ContribManagers", "getContribList data type = " + type.name());
        ContribManager manager = managers[type.ordinal()];
        return manager.getContribList();
    }

    public ContribList queryNewContribList(String host, CacheStrategy cacheStrategy, ContribScope type, String lastCursor, String since) throws HttpException,
            ApiException, NetworkException, IOException {
        Logger.d("ContribManagers", "queryNewContribList data type = " + type.name());
        ContribManager manager = managers[type.ordinal()];

        // getFilter(type) fills the last argument, so ACTIVE queries send "1", MYPARTAKE sends "2"
        // and every other scope sends "0".
        return manager.getNewContribList(host, cacheStrategy, lastCursor, since, getFilter(type));
    }

    public int queryMoreContribList(String host, ContribScope type, String lastCursor, String since) throws HttpException, ApiException, NetworkException,
            IOException {
        Logger.d("ContribManagers", "queryMoreContribList data type = " + type.name());
        ContribManager manager = managers[type.ordinal()];
        // Returns the manager's added-item count, or -1 when nothing is cached or there are no
        // more pages.
        return manager.getMoreContribList(host, lastCursor, since, getFilter(type));
    }

    public List<ContribMessageBvo> getContribMessage() {
        return messageManager.getContribMessage();
    }

    /**
     * Applies the removal to every scope's manager; scopes with no cached list are skipped inside
     * removeContribByUser.
     */
    public void removeContribByUser(String userId) {
        for (ContribManager contribManager : managers) {
            contribManager.removeContribByUser(userId);
        }
    }

    public void clearContribMessage() {
        messageManager.clear();
    }

    public boolean hasMoreContribMessage() {
        return messageManager.hasMore();
    }

    public List<ContribMessageBvo> queryNewContribMessage(CacheStrategy cacheStrategy, String lastCursor, String since) throws HttpException, ApiException,
            NetworkException, IOException {
        // Passes a null page offset, so the cached messages are replaced by the first page instead
        // of being extended.
        return messageManager.queryNewContribMessage(cacheStrategy, null, lastCursor, null, since);
    }

    public int queryMoreContribMessage(String lastCursor, String since) throws NetworkException, IOException, ApiException, HttpException {
        return messageManager.queryMoreContribMessage(lastCursor, since);
    }

    public ActionMessage contribBlock(String userId) throws HttpException, ApiException {
        return userManagers.contribBlock(userId);
    }

    public List<BlockedUser> getBlockedUser() {
        return userManagers.getBlockedUser();
    }

    public boolean hasMoreBlockedUser() {
        return userManagers.hasMore();
    }

    public List<BlockedUser> queryNewBlockedUsers(CacheStrategy cacheStrategy, String lastCursor) throws HttpException, ApiException, NetworkException,
            IOException {
        return userManagers.queryNewBlockedUsers(cacheStrategy, lastCursor);
    }

    public int queryMoreBlockedUsers(String lastCursor) throws NetworkException, IOException, ApiException, HttpException {
        return userManagers.queryMoreBlockedUsers(lastCursor);
    }

    public ActionMessage contribRemoveBlock(String userId) throws HttpException, ApiException {
        return userManagers.contribRemoveBlock(userId);
    }

    /**
     * Maps a scope to the filter value sent with its list queries; any scope without a case gets
     * "0".
     */
    private String getFilter(ContribScope type) {
        switch (type) {
        case ACTIVE:
            return "1";
        case MYPARTAKE:
            return "2";
        default:
            return "0";
        }
    }
}

/*
 * Base for managers that page through the items of one clip and gather them into a single
 * accumulated CardLink. getNew, getNewRemote and getMore each take the same lock and delegate to
 * abstract implementations. getNew uses a local-first cache strategy and getNewRemote a
 * remote-first one. handleCardLink merges one page's CardLink into the accumulated link,
 * rebuilding it on refresh and appending to it otherwise. map converts a numeric clip type code
 * into a display type.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.model.exception.GetClipFailedException;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMeta;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.Clip;
import com.dormevio.zhiyue.android.model.meta.link.LinkNode;

import java.io.IOException;

import org.apache.http.HttpException;

public abstract class AbstractClipItemManager implements
        ClipItemManagerHandle {
    static final String TAG = "ClipItemManager";
    /**
     * Shared by getNew, getNewRemote and getMore, so two of these calls on the same manager never
     * run their implementations at the same time.
     */
    Object locker = new Object();
    final ZhiyueApi api;
    final ArticleManager articleManager;
    final UserManager userManager;
    final AppCountsManager appCountsManager;
    final CardMetaBuilder cardMetaBuilder;
    final String clipId;
    boolean full;

    Clip clip;

    @Override
    public String getClipId() {
        return clipId;
    }

    @Override
    public Clip getClip() {
        return clip;
    }

    @Override
    public CardLink getCardLink() {
        return cardLink;
    }

    /**
     * The accumulated result across loads; it stays null until resetCardLink first creates it, and
     * getCardLink returns this same object.
     */
    CardLink cardLink;

    public AbstractClipItemManager(ZhiyueApi api,
                                   ArticleManager articleManager, UserManager userManager,
                                   AppCountsManager appCountsManager, CardMetaBuilder cardMetaBuilder,
                                   String clipId, boolean full) {
        super();
        this.api = api;
        this.articleManager = articleManager;
        this.userManager = userManager;
        this.appCountsManager = appCountsManager;
        this.cardMetaBuilder = cardMetaBuilder;
        this.clipId = clipId;
        this.full = full;
    }

    @Override
    public CardLink getNew(String source, int pageSize, ApiClient.ApiResponse response,
                           String preloadId, String subject, IClipItemFiler filer)
            throws NetworkException, IOException, GetClipFailedException,
            ApiException, HttpException {
        // Differs from getNewRemote only in the cache strategy handed to getNewImpl.
        synchronized (locker) {
            return getNewImpl(source, pageSize, ApiClient.CacheStrategy.LOCAL_FIRST, response, preloadId, subject, filer);
        }
    }

    @Override
    public CardLink getNewRemote(String source, int pageSize, ApiClient.ApiResponse response,
                                 String preloadId, String subject, IClipItemFiler filer)
            throws NetworkException, IOException, GetClipFailedException,
            ApiException, HttpException {
        synchronized (locker) {
            return getNewImpl(source, pageSize, ApiClient.CacheStrategy.REMOTE_FIRST, response, preloadId, subject, filer);
        }
    }

    @Override
    public CardLink getMore(int pageSize, ApiClient.ApiResponse response,
                            String source, String subject, IClipItemFiler filer) throws NetworkException, IOException,
            GetClipFailedException, ApiException, HttpException {
        synchronized (locker) {
            return getMoreImpl(pageSize, response, source, subject, filer);
        }
    }

    @Override
    public void removeStoredClip(String refContent, String refType, String tag, String userId) throws IOException {
        // Not taken under locker, so it can run while a load on this manager is in progress.
        api.removeStoredClip(refContent, refType, tag, userId);
    }

    protected abstract CardLink getNewImpl(String source, int pageSize,
                                           ApiClient.CacheStrategy cacheStrategy, ApiClient.ApiResponse response,
                                           String preloadId, String subject, IClipItemFiler filer)
            throws GetClipFailedException, HttpException, ApiException,
            NetworkException, IOException;

    protected abstract CardLink getMoreImpl(int pageSize, ApiClient.ApiResponse response,
                                            String source, String subject, IClipItemFiler filer)
            throws GetClipFailedException, HttpException, ApiException,
            NetworkException, IOException;

    // maps the numeric clip type code to its display type
    protected ClipItemPage.ClipType map(final int clipType) {
        // Codes 4 and 5 both give GRID, 3 gives SPTOPIC and 16 gives CORPORATE; any other code,
        // such as 0 or 7, falls back to NORMAL.
        switch (clipType) {
            case 4:
            case 5:
                return ClipItemPage.ClipType.GRID;

            case 3:
                return ClipItemPage.ClipType.SPTOPIC;

            case 16:
                return ClipItemPage.ClipType.CORPORATE;

            default:
                return ClipItemPage.ClipType.NORMAL;
        }
    }

    /**
     * Supplies the tag filter string that callers pass along with each load request.
     */
    public interface IClipItemFiler {
        String getTagInfoFilters();
    }

    /**
     * Keeps the same CardLink object once it exists and only resets it, so anyone holding the
     * reference from getCardLink sees the new contents rather than a detached object.
     */
    protected void resetCardLink() {
        if (cardLink == null) {
            cardLink = new CardLink(clipId);
        } else cardLink.reset();
    }

    @Override
    public CardLink handleCardLink(CardLink cardLink, boolean isRefresh) {
        // A null page changes nothing and returns the accumulated link as it is, which may itself
        // still be null.
        if (cardLink == null)
            return this.cardLink;

        // On refresh the accumulated link is reset and takes its headlines and tag infos from this
        // page only; when paging, the earlier headlines and tag infos are kept.
        if (isRefresh) {
            resetCardLink();
            this.cardLink.setHeadLines(cardLink.getHeadLines());
            this.cardLink.setTagInfos(cardLink.getTagInfos());
        } else if (this.cardLink == null)
            resetCardLink();

        // Cursor, subject and cached article are overwritten from every page, refresh or not, so
        // the stored cursor always belongs to the most recently merged page.
        this.cardLink.setNext(cardLink.getNext());
        this.cardLink.setSubject(cardLink.getSubject());
        this.cardLink.setCacheArticle(cardLink.getCacheArticle());
        // Walks the page's linked nodes from first to last and appends each card's data in order
        // after the existing cards; a page with no first node appends nothing.
        LinkNode<CardMeta> node = cardLink.first();
        if (node != null) {
            this.cardLink.append(node.getData());
            while (node.hasNext()) {
                node = node.getNext();
                this.cardLink.append(node.getData());
            }
        }
        // The search tip is also taken from the latest page, even when that page carries none.
        this.cardLink.setSearchTip(cardLink.getSearchTip());
        return this.cardLink;
    }

}

/*
 * Turns a page of article details into portal cards and keeps them, with the page's next cursor,
 * in one AppPortalItems object; it also holds a separate ad list. setAppPortalItems clears the
 * stored items under a lock and then appends the cards built from the new page, so each call
 * replaces the items rather than adding to them.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.model.meta.AppPortalItems;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.api.model.meta.FeedAdMeta;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;

import java.util.ArrayList;
import java.util.List;

public class AppPortalItemsManager {
    static final String TAG = "AppPortalItemsManager";

    final AppClipManager appClipManager;

    AppPortalItems appPortalItems;
    CardMetaBuilder cardMetaBuilder;

    Object locker = new Object();

    public AppPortalItemsManager(AppClipManager appClipManager,
                                 CardMetaBuilder cardMetaBuilder) {
        super();
        this.appClipManager = appClipManager;
        this.cardMetaBuilder = cardMetaBuilder;
    }

    public AppPortalItems getAppPortalItems() {
        return appPortalItems;
    }

    public void setAppPortalItems(ClipItemPage clipItemPage) {
        synchronized (locker) {
            if (appPortalItems != null) {
                appPortalItems.clear();
            }
            appendAppPortalItems(clipItemPage);
        }
    }
    List<FeedAdMeta> ads;

    public void setAds(List<FeedAdMeta> ads) {
        this.ads = ads;
    }

    public List<FeedAdMeta> getAds() {
        // Never returns null: a missing ad list comes back as a new empty list, which is not
        // stored for later calls.
        if(ads == null) {
            return new ArrayList<FeedAdMeta>();
        }
        return ads;
    }

    private void appendAppPortalItems(ClipItemPage clipItemPage) {
        // A null page or article list returns before any card is added or the cursor is set, so
        // after setAppPortalItems the items stay cleared.
        if (clipItemPage == null || clipItemPage.getArticles() == null) {
            return;
        }

        if (appPortalItems == null) {
            appPortalItems = new AppPortalItems();
        }

        List<VoArticleDetail> items = clipItemPage.getArticles();

        ArrayList<CardMetaAtom> cards = new ArrayList<CardMetaAtom>();

        for (VoArticleDetail vad : items) {
            CardMetaAtom cardMeta = cardMetaBuilder.buildCardMeta(vad);
            // Articles for which buildCardMeta gives null are skipped, so the card count can be
            // smaller than the article count.
            if (cardMeta != null) {
                cards.add(cardMeta);
            }
        }

        appPortalItems.getAppPortalItems().addAll(cards);
        appPortalItems.setNext(clipItemPage.getNext());
    }
}

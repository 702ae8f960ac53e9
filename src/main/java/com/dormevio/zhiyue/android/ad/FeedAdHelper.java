package com.dormevio.zhiyue.android.ad;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;

import java.util.Iterator;
import java.util.List;

/**
 * Readies the ads among the cards of a feed before they are shown: ads with nothing to show are
 * taken out.
 */
public final class FeedAdHelper {

    private FeedAdHelper() {
    }

    public static void prepareAds(List<CardMetaAtom> cards) {
        if (cards == null) {
            return;
        }
        Iterator<CardMetaAtom> it = cards.iterator();
        while (it.hasNext()) {
            CardMetaAtom atom = it.next();
            if (atom != null && AdCardFilter.isEmptyAd(atom.getMixFeedItemBvo())) {
                it.remove();
            }
        }
    }
}

package com.dormevio.zhiyue.android.ad;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;

import java.util.ArrayList;
import java.util.List;

/**
 * Drops the ad cards of a feed that have nothing to show: an "ad" item without its ad data, or a
 * "toutiaoAd" item without its loaded ad.
 */
public final class AdCardFilter {

    private AdCardFilter() {
    }

    public static void process(CardLink link) {
        if (link == null) {
            return;
        }
        List<MixFeedItemBvo> empty = new ArrayList<MixFeedItemBvo>();
        for (int i = 0; i < link.atomSize(); i++) {
            CardMetaAtom atom = link.getAtom(i);
            MixFeedItemBvo item = atom == null ? null : atom.getMixFeedItemBvo();
            if (isEmptyAd(item)) {
                empty.add(item);
            }
        }
        for (MixFeedItemBvo item : empty) {
            link.removeAtom(item);
        }
    }

    static boolean isEmptyAd(MixFeedItemBvo item) {
        if (item == null) {
            return false;
        }
        if ("ad".equals(item.getType())) {
            return item.getAd() == null;
        }
        if ("toutiaoAd".equals(item.getType())) {
            return item.getTtFeedAd() == null;
        }
        return false;
    }
}

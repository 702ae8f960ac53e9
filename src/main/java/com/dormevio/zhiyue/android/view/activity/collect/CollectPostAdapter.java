package com.dormevio.zhiyue.android.view.activity.collect;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.activity.adapter.ListAdapter2;

/**
 * The name under which the collected posts' rows give their holder type: the feed list's
 * (ListAdapter2.CollectPostHolder), whose card reaches handleCard.
 */
public class CollectPostAdapter {

    public interface CollectPostHolder extends ListAdapter2.CollectPostHolder {
        @Override
        default void onCardMetaAtom(CardMetaAtom atom) {
            handleCard(atom);
        }

        void handleCard(CardMetaAtom atom);
    }
}

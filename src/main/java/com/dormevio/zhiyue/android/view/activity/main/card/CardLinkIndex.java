/*
 * Maps positional indexes onto a CardLink whose items are its headlines followed by its atoms. The
 * count methods return zero for a null link or a null headline list. getItem turns an index into
 * an atom plus a flag telling whether it came from a headline.
 */
package com.dormevio.zhiyue.android.view.activity.main.card;

import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;

public class CardLinkIndex {
    CardLink cardLink;

    public CardLinkIndex(CardLink cardLink) {
        this.cardLink = cardLink;
    }

    public CardLink getCardLink() {
        return cardLink;
    }

    public void setCardLink(CardLink cardLink) {
        this.cardLink = cardLink;
    }

    public int getItemCount() {
        int ret = 0;
        if (cardLink != null) {
            ret += cardLink.atomSize();
            if (cardLink.getHeadLines() != null) {
                ret += cardLink.getHeadLines().size();
            }
        }
        return ret;
    }

    public int getAtomCount() {
        int ret = 0;
        if (cardLink != null) {
            ret += cardLink.atomSize();
        }
        return ret;
    }

    public int getHeadLineCount() {
        int ret = 0;
        if (cardLink != null && cardLink.getHeadLines() != null) {
            ret += cardLink.getHeadLines().size();
        }
        return ret;
    }

    // Headline items come first, followed by the card's own atoms.
    public AtomItem getItem(int index) {
        CardMetaAtom cma;
        boolean fromHeadLine = false;

        // Indexes below the headline count look up the atom by that headline's item id, while
        // later indexes are shifted down by the headline count; with 2 headlines, index 5 reads
        // atom 3. Unlike the counts, this needs a non-null cardLink.
        int headLineCount = getHeadLineCount();
        if (index < headLineCount && headLineCount > 0) {
            cma = cardLink.getAtom(cardLink.getHeadLines().get(index).getItemId());
            fromHeadLine = true;
        } else {
            cma = cardLink.getAtom(index - headLineCount);
            fromHeadLine = false;
        }

        return new AtomItem(cma, fromHeadLine);
    }

    public CardMetaAtom getAtom(int index) {
        // Returns null for a null link or an index at or past atomSize.
        if (cardLink != null && cardLink.atomSize() > index) {
            return cardLink.getAtom(index);
        } else {
            return null;
        }
    }

    public boolean hasHeadLines() {
        return getHeadLineCount() > 0;
    }

    /**
     * All headlines count as a single header row: with 4 atoms and 3 headlines this returns 5,
     * while getItemCount returns 7.
     */
    public int getCountWithHeader() {
        int ret = 0;
        if (cardLink != null) {
            ret += cardLink.atomSize();

            if (cardLink.getHeadLines() != null && cardLink.getHeadLines().size() > 0) {
                ret += 1;
            }
        }
        return ret;
    }

    public class AtomItem {
        public CardMetaAtom cardMetaAtom;
        public boolean fromHeadLine;

        public AtomItem(CardMetaAtom cardMetaAtom, boolean fromHeadLine) {
            this.cardMetaAtom = cardMetaAtom;
            this.fromHeadLine = fromHeadLine;
        }
    }

}

package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.activity.navigation.ArticleIntentParser;

/**
 * Opens the article of a home-feed card on the article screen.
 */
public final class ArticleJumper {

    private ArticleJumper() {
    }

    /**
     * @param host     the community host the card came from
     * @param clipId   the column the article is shown under
     * @param action   the card's article action, handed to the article screen
     * @return false when the card holds no article
     */
    public static boolean jump(Activity activity, String host, CardMetaAtom card, boolean likeAble, boolean shareAble,
                               boolean embedTitle, boolean cmtAble, boolean moreButton, String clipId, int action) {
        return ArticleIntentParser.gotoArticle(activity, host, card, likeAble, shareAble, embedTitle, cmtAble,
                moreButton, clipId, action);
    }
}

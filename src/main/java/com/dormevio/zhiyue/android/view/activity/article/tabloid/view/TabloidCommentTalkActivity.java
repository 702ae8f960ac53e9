/*
 * Opens the ArticleForumActivity screen for a tabloid article's talk. start puts the card atom
 * into the intent and turns on liking, sharing and commenting.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;

/**
 * The talk about a tabloid article: the article screen opened at its comments.
 */
public class TabloidCommentTalkActivity extends ArticleForumActivity {

    public static void start(Activity activity, CardMetaAtom atom) {
        Intent intent = new Intent(activity, TabloidCommentTalkActivity.class);
        intent.putExtra("atom", atom);
        intent.putExtra("allowLike", true);
        intent.putExtra("allowShare", true);
        intent.putExtra("allowComment", true);
        // Only this starter sets showComments. Unlike TabloidArticleDetailActivity.start, it
        // passes no title, more button or link flags.
        intent.putExtra("showComments", true);
        activity.startActivity(intent);
    }
}

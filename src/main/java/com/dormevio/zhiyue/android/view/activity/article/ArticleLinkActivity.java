package com.dormevio.zhiyue.android.view.activity.article;

import android.os.Bundle;
import android.view.View;

import com.dormevio.zhiyue.android.R;

/**
 * An article opened from a link: the article page in its light form, whose comment bar hands the
 * reader over to the full article page (see CommentClickListener) and whose like and share buttons
 * wait until the article is loaded.
 */
public class ArticleLinkActivity extends ArticleForumActivity {

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        View commentBar = findViewById(R.id.false_comment_keyboard);
        if (commentBar != null) {
            commentBar.setOnClickListener(new CommentClickListener(this));
        }
        View share = findViewById(R.id.ll_fain_share);
        if (share != null) {
            share.setOnClickListener(new ShareClickListener2(this));
        }
        View like = findViewById(R.id.ll_fain_zan);
        if (like != null) {
            like.setOnClickListener(new LikeClickListener2(this));
        }
        View list = findViewById(R.id.list);
        if (list != null) {
            list.setOnTouchListener(new TouchDismissListener(this));
        }
    }

    @Override
    public void finish() {
        if (needRefresh) {
            setResult(RESULT_OK);
        }
        super.finish();
    }
}

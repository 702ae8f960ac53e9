/*
 * Shows a small screen, built in code, after a post is published: a message, an optional button
 * that opens the post, and a close button. start(...) puts the article id into the intent, and
 * onCreate reads it back to decide whether the open button appears.
 */
package com.dormevio.zhiyue.android.view.activity.job;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * The notice shown after a post was published: it says so, and offers to open the post (by its
 * article id) or to close. The post's screen closes this notice when it comes to the front.
 */
public class ExactPushActivity extends Activity {

    static final String EXTRA_ARTICLE_ID = "articleId";

    public static void start(Activity activity, String articleId) {
        Intent intent = new Intent(activity, ExactPushActivity.class);
        intent.putExtra(EXTRA_ARTICLE_ID, articleId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It may be null when the intent carries no id, and that case is handled by the blank
        // check below.
        final String articleId = getIntent().getStringExtra(EXTRA_ARTICLE_ID);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView message = new TextView(this);
        message.setText("发布成功");
        message.setGravity(Gravity.CENTER);
        root.addView(message);
        // With a null or blank id the screen shows only the message and the close button, because
        // there is nothing to open.
        if (StringUtils.isNotBlank(articleId)) {
            Button open = new Button(this);
            open.setText("查看");
            open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is captured as a final local, so the button opens the article this
                    // screen was started with.
                    new ArticleOpener(ExactPushActivity.this).openArticle(articleId, false, 1);
                }
            });
            root.addView(open);
        }
        Button close = new Button(this);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this notice and returns to the screen that started it.
                finish();
            }
        });
        root.addView(close);
        setContentView(root);
    }
}

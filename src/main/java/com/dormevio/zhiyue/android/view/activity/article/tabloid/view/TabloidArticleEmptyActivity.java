package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shown when an article link resolves to an article that no longer exists (query result 1).
 */
public class TabloidArticleEmptyActivity extends Activity {

    public static void start(Activity activity, String articleId) {
        Intent intent = new Intent(activity, TabloidArticleEmptyActivity.class);
        intent.putExtra("articleId", articleId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        // "This article does not exist or has been deleted"
        message.setText("\u8be5\u6587\u7ae0\u4e0d\u5b58\u5728\u6216\u5df2\u88ab\u5220\u9664");
        setContentView(message);
    }
}

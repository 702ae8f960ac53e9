/*
 * Opens TopicListActivity's article list for a tabloid issue. The issue id goes in as the subject
 * id, so the inherited onCreate loads that issue's pages through subjectItems.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;

/**
 * The articles of a tabloid issue, listed like a topic's articles.
 */
public class TabloidListActivity extends TopicListActivity {

    public static void start(Activity activity, String tabloidId, String clipId) {
        Intent intent = new Intent(activity, TabloidListActivity.class);
        intent.putExtra(EXTRA_SUBJECT_ID, tabloidId);
        intent.putExtra(EXTRA_CLIP, clipId);
        intent.putExtra(EXTRA_ENTRY, "tabloid");
        activity.startActivity(intent);
    }
}

/*
 * Friend-posts list screen. start passes the user id, create time and entry as extras, and
 * onCreate reads them back. onCreate then sets the header title and builds a PostsListAdapter over
 * the load-more list and the empty view, then loads the first page. Paging state is kept only in
 * nextCursor. Each load runs ArticlePostsQueryTask with an ArticlePostsCallback.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;

/**
 * The new posts of a user's friends since a time, page by page; pulling reloads from the start.
 */
public class ArticlePostsListActivity extends FrameActivity {
    static final String EXTRA_USER_ID = "userId";
    static final String EXTRA_CREATE_TIME = "createTime";
    static final String EXTRA_ENTRY = "entry";

    public static void start(Activity activity, String userId, String createTime, String entry) {
        Intent intent = new Intent(activity, ArticlePostsListActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_CREATE_TIME, createTime);
        intent.putExtra(EXTRA_ENTRY, entry);
        activity.startActivity(intent);
    }

    ZhiyueModel api;
    String userId;
    String createTime;
    String entry;
    /**
     * An empty string means start from the first page; load(true) resets it to this value.
     */
    String nextCursor = "";
    PostsListAdapter postListView;
    MixFeedItemViewFactory.FeedItemOptions itemOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_posts_list);
        api = ZhiyueApplication.getInstance().getModel();
        userId = getIntent().getStringExtra(EXTRA_USER_ID);
        createTime = getIntent().getStringExtra(EXTRA_CREATE_TIME);
        entry = getIntent().getStringExtra(EXTRA_ENTRY);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.friend_new_posts);
        View empty = findViewById(R.id.empty);
        // The adapter gets the load-more list view, the empty view, an item click listener and a
        // list callback, each built with this activity.
        postListView = new PostsListAdapter(this, this, (LoadMoreListView) findViewById(R.id.list), empty,
                new PostsItemClickListener(this), new PostsListCallback(this));
        // The first load is a refresh, so it starts with nextCursor empty.
        load(true);
    }

    /**
     * refresh starts from the first page; otherwise the page after nextCursor is added.
     */
    final void load(boolean refresh) {
        if (refresh) {
            nextCursor = "";
        }
        // Each call builds a new task and a new callback. The callback receives refresh so it can
        // tell a first page from an added page.
        new ArticlePostsQueryTask(this).setCallback(new ArticlePostsCallback(this, refresh)).execute();
    }
}

package com.dormevio.zhiyue.android.view.activity.article;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;

import java.util.List;

/**
 * The forum article screen that follows a live discussion: with auto refresh on, the comments
 * reload every REFRESH_INTERVAL until the user stops it; the refresh button starts it again.
 */
public class ArticleForumNewActivity extends ArticleForumActivity {
    static final long REFRESH_INTERVAL = 10 * 1000L;

    boolean running;
    boolean autoRefresh = true;
    long lastRequestTime;
    Runnable refreshRunnable;
    AnimationDrawable loadingAnimation;
    View loadingLayout;
    View refreshLayout;
    MoreActionDialog actionDialog;

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        actionDialog = moreDialog;
        loadingLayout = findViewById(R.id.lay_live_loading);
        refreshLayout = findViewById(R.id.lay_live_refresh);
        ImageView loadingImage = (ImageView) findViewById(R.id.iv_live_loading);
        if (loadingImage != null && loadingImage.getDrawable() instanceof AnimationDrawable) {
            loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        } else {
            loadingAnimation = new AnimationDrawable();
        }
        if (refreshLayout != null) {
            refreshLayout.setOnClickListener(new RefreshClickListener(this));
        }
        if (loadingLayout != null) {
            loadingLayout.setOnClickListener(new CancelEditClickListener(this));
        }
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        };
        running = true;
        requestData();
    }

    /**
     * Reloads the comments, at most once per interval, and schedules the next reload while auto
     * refresh is on.
     */
    final void requestData() {
        long now = System.currentTimeMillis();
        if (now - lastRequestTime >= REFRESH_INTERVAL) {
            lastRequestTime = now;
            loadComments();
        }
        if (autoRefresh && running) {
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
            if (refreshLayout != null) {
                refreshLayout.setVisibility(View.GONE);
            }
            loadingAnimation.start();
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, REFRESH_INTERVAL);
        }
    }

    /**
     * After a like, shows the users who liked the article and their count. The live screen lays the
     * users out in the article's own grid, so the row width the caller names is not used here.
     */
    final void refreshAgreeUsers(List<AgreeUser> agreeUsers, int count, int rowSize) {
        setAgreeLayout(agreeUsers, count);
    }

    /**
     * The primary action of the live screen: writing a comment.
     */
    final void onPrimaryAction() {
        setCommentBarVisible(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (autoRefresh && !running) {
            running = true;
            requestData();
        }
    }

    @Override
    protected void onPause() {
        running = false;
        if (handler != null && refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
        }
        super.onPause();
    }
}

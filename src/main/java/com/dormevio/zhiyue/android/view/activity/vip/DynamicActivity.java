/*
 * Lists the signed-in user's posts. onCreate wires the views and the list click first, then sends
 * users with no model or an anonymous model to login and closes. Otherwise PostsTask loads the
 * list for the user id, and PostsResult either shows an error notice or hands the items to
 * showPosts. showPosts keeps the loaded posts in the same order as the adapter's rows, so
 * PostClick can map a tapped position back to its post.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.api.model.meta.VoArticles;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.commen.LoadingView;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's own posts ("动态"), newest first; tapping one opens it.
 */
public class DynamicActivity extends FrameActivity {
    View progressView;
    LoadingView loadingView;
    ListView listView;
    /**
     * Replaced as a whole on each load, never appended to.
     */
    final List<VoArticleDetail> posts = new ArrayList<>();

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, DynamicActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic);
        ((TextView) findViewById(R.id.header_title)).setText("我的动态");
        progressView = findViewById(R.id.header_progress);
        loadingView = new DynamicLoadingIndicator(this);
        listView = (ListView) findViewById(R.id.lv_dynamic);
        // The empty text shows while no adapter is set yet and whenever a load brings no posts.
        listView.setEmptyView(findViewById(R.id.tv_dynamic_empty));
        listView.setOnItemClickListener(new PostClick());
        ZhiyueApplication app = (ZhiyueApplication) getApplication();
        // A missing model or an anonymous user opens login instead, and the return keeps the load
        // task from starting.
        if (app.getModel() == null || app.getModel().isUserAnonymous()) {
            VipLoginActivity.start(getActivity());
            finish();
            return;
        }
        new PostsTask(app.getModel().getUserId()).setCallback(new PostsResult()).execute();
    }

    void showPosts(List<VoArticleDetail> items) {
        posts.clear();
        posts.addAll(items);
        List<String> titles = new ArrayList<>();
        for (VoArticleDetail post : posts) {
            // A post without a title shows its content instead; when both are missing the row gets
            // an empty string, so every row holds a non-null string.
            String title = StringUtils.isNotBlank(post.getTitle()) ? post.getTitle() : post.getContent();
            titles.add(title == null ? "" : title);
        }
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
    }

    class PostClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Ignores positions that posts does not cover, so a tap that no longer matches the
            // list cannot throw.
            if (position >= 0 && position < posts.size()) {
                new ArticleOpener(getActivity()).open(posts.get(position), 0);
            }
        }
    }

    class PostsTask extends AsyncQueryTask<VoArticles> {
        final String userId;

        PostsTask(String userId) {
            this.userId = userId;
        }

        @Override
        protected void query(AsyncQueryTask<VoArticles>.ResultHolder result) throws Exception {
            result.result = ZhiyueApplication.getInstance().getModel().getOtherCenterDontaiManager()
                    .loadDongtaiListNew(userId, "", "");
        }
    }

    class PostsResult implements AsyncQueryTask.ActionCallback<VoArticles> {
        @Override
        public void onBegin() {
            loadingView.showLoading();
        }

        @Override
        public void handle(Exception e, VoArticles result, int count) {
            // Hidden before the error check, so the indicator stops on both outcomes.
            loadingView.hideLoading();
            if (e != null) {
                notice(StringUtils.isNotBlank(e.getMessage()) ? e.getMessage() : getString(R.string.error_unknown));
                return;
            }
            // A null result or a null item list is shown as an empty list, which clears any
            // earlier posts and reveals the empty view.
            showPosts(result != null && result.getItems() != null
                    ? result.getItems() : new ArrayList<VoArticleDetail>());
        }
    }
}

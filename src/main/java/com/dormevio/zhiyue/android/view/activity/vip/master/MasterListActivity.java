/*
 * Shows a talent's like count and posts. onCreate builds the list with an empty adapter, shows the
 * header spinner and asks the model for the user's home page by id. HomeCallback then fills
 * likesText, the articles list and the adapter's titles. articles and the adapter rows are filled
 * in the same order, one entry per post, so a tapped row's position picks the matching article to
 * open. Of the four extras that start puts on the intent, this class reads only the id and the
 * name.
 */
package com.dormevio.zhiyue.android.view.activity.vip.master;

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
import com.dormevio.zhiyue.android.model.meta.user.master.MasterHomeResult;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A talent's (达人) page, opened from the talent mark of a profile: the likes the user's posts got
 * and the posts; a tap opens one.
 */
public class MasterListActivity extends FrameActivity {

    /**
     * These keys are the contract between start and onCreate; the gender and portrait keys are
     * written by start but not read in this class.
     */
    static final String EXTRA_USER_ID = "userId";
    static final String EXTRA_USER_NAME = "userName";
    static final String EXTRA_GENDER = "gender";
    static final String EXTRA_PORTRAIT = "userPortrait";

    public static void start(Activity activity, String userId, String userName, String gender, String userPortrait) {
        Intent intent = new Intent(activity, MasterListActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_USER_NAME, userName);
        intent.putExtra(EXTRA_GENDER, gender);
        intent.putExtra(EXTRA_PORTRAIT, userPortrait);
        activity.startActivity(intent);
    }

    /**
     * This list runs in parallel with the adapter's titles, so index i in both is the same post;
     * the two must be filled and cleared together.
     */
    final List<VoArticleDetail> articles = new ArrayList<VoArticleDetail>();
    ArrayAdapter<String> adapter;
    TextView likesText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_list);
        initHeader(true);
        ((TextView) findViewById(R.id.header_title)).setText(getIntent().getStringExtra(EXTRA_USER_NAME));
        likesText = (TextView) findViewById(R.id.tv_master_likes);
        ListView listView = (ListView) findViewById(R.id.lv_master_articles);
        // The adapter starts with no rows, and only the callback adds them.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        // The empty view shows whenever the adapter has no rows: while loading, after a failed
        // load, and when the user has no posts.
        listView.setEmptyView(findViewById(R.id.tv_master_empty));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes articles directly because the rows were added in the same
                // order.
                new ArticleOpener(MasterListActivity.this).open(articles.get(position).getId());
            }
        });
        findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        ZhiyueApplication.getInstance().getModel().talentHomePage(this, getIntent().getStringExtra(EXTRA_USER_ID),
                new HomeCallback());
    }

    class HomeCallback extends com.okhttplib.a.CallbackOk<MasterHomeResult> {
        @Override
        public void onResponse(com.okhttplib.HttpInfo response) throws IOException {
            super.onResponse(response);
            // A late answer for a closing screen is dropped before any view is touched.
            if (isFinishing()) {
                return;
            }
            findViewById(R.id.header_progress).setVisibility(View.GONE);
            // An unsuccessful response and one with null data are both treated as failure, and the
            // toast leaves any rows already shown in place.
            MasterHomeResult home = response.isSuccessful() ? (MasterHomeResult) response.getData() : null;
            if (home == null) {
                ToastUtils.showToast(MasterListActivity.this, R.string.load_fail);
                return;
            }
            likesText.setText("获赞 " + home.getLikes());
            // Both lists are cleared before refilling, so a repeated response does not duplicate
            // rows.
            articles.clear();
            adapter.clear();
            // A null post list leaves both lists empty, so the empty view appears.
            if (home.getArticles() != null) {
                for (VoArticleDetail article : home.getArticles()) {
                    articles.add(article);
                    adapter.add(article.getTitle());
                }
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public Class<MasterHomeResult> parserResultBean() {
            return MasterHomeResult.class;
        }
    }
}

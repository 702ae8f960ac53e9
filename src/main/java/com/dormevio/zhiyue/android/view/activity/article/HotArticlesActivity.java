/*
 * Lists hot articles by title and opens a tapped one through LinkJumper. start puts the hot id and
 * a position into the intent. onCreate reads the hot id, wires an ArrayAdapter of titles to the
 * list and loads one page of up to PAGE_SIZE items on an AsyncTask. Results fill two lists in
 * step: items holds the feed items in the same order as the adapter's titles, so a row's position
 * also indexes items.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListMainBean;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of hot articles; a tap opens the article as its link says.
 */
public class HotArticlesActivity extends FrameActivity {
    static final String EXTRA_HOT_ID = "hotId";
    static final String EXTRA_POSITION = "position";
    /**
     * Count passed to getHotArticles; this screen makes that one request and asks for no further
     * pages.
     */
    static final int PAGE_SIZE = 20;

    public static void start(Activity activity, String hotId, int position) {
        Intent intent = new Intent(activity, HotArticlesActivity.class);
        intent.putExtra(EXTRA_HOT_ID, hotId);
        intent.putExtra(EXTRA_POSITION, position);
        activity.startActivity(intent);
    }

    /**
     * Kept parallel to the adapter's titles: entry n is the feed item behind row n, which the
     * click listener indexes by position.
     */
    private final List<MixFeedItemBvo> items = new ArrayList<MixFeedItemBvo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_articles);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.hot_articles);
        final String hotId = getIntent().getStringExtra(EXTRA_HOT_ID);
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                new ArrayList<String>());
        ListView listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setEmptyView(findViewById(R.id.empty));
        listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
                // position matches an index in items because onPostExecute adds each item and its
                // title together, in the same order.
                LinkJumper.jump(HotArticlesActivity.this, items.get(position));
            }
        });
        new android.os.AsyncTask<Void, Void, TopicListMainBean>() {
            @Override
            protected TopicListMainBean doInBackground(Void... params) {
                // Any failure is logged and turned into null, which onPostExecute treats like an
                // empty page, so the list keeps showing the empty view.
                try {
                    return getModel().getHotArticles(hotId, PAGE_SIZE);
                } catch (Exception e) {
                    Logger.e("HotArticlesActivity", "load hot articles error", e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(TopicListMainBean page) {
                // A null page or a null item list leaves both lists untouched.
                if (page == null || page.getItems() == null) {
                    return;
                }
                for (MixFeedItemBvo item : page.getItems()) {
                    items.add(item);
                    // An item without an article still gets a row, with an empty title, so rows
                    // and items keep the same indexes.
                    adapter.add(item.getArticle() != null ? item.getArticle().getTitle() : "");
                }
                // Refreshes the list once all titles of the page are in.
                adapter.notifyDataSetChanged();
            }
        }.execute();
    }

    /**
     * Reads the model from the application singleton on each call instead of keeping it.
     */
    private com.dormevio.zhiyue.android.model.ZhiyueModel getModel() {
        return com.dormevio.zhiyue.android.ZhiyueApplication.getInstance().getModel();
    }
}

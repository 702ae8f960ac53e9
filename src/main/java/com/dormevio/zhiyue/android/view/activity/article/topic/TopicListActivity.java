/*
 * Lists the articles of one topic by title and loads more as the list scrolls. onCreate reads the
 * subject id, then runs an anonymous ArticleList whose loadPage asks the app model's subjectItems
 * for the page after a cursor. ArticleList keeps the fetched feed items and the adapter's titles
 * side by side, fetches each page off the main thread and opens a tapped item with LinkJumper.
 * getFooterInput makes the footer comment input on demand, and calculateFooterOffset records where
 * its bottom lies.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListMainBean;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import java.util.ArrayList;
import java.util.List;

/**
 * The articles of one topic (subject), newest first, page by page.
 */
public class TopicListActivity extends FrameActivity {
    /**
     * Protected so subclasses such as TabloidListActivity can start this screen with their own
     * ids.
     */
    protected static final String EXTRA_SUBJECT_ID = "subjectId";
    protected static final String EXTRA_CLIP = "clip";
    protected static final String EXTRA_ENTRY = "entry";
    /**
     * Put in by start; the onCreate here does not read it.
     */
    static final String EXTRA_POSITION = "position";

    /**
     * @param clip     the topic's column id, or its name where the caller has only that
     * @param entry    where the topic was opened from, for the logs
     * @param position the position of the entry it was opened from
     */
    public static void start(Activity activity, String subjectId, String clip, String entry, int position) {
        Intent intent = new Intent(activity, TopicListActivity.class);
        intent.putExtra(EXTRA_SUBJECT_ID, subjectId);
        intent.putExtra(EXTRA_CLIP, clip);
        intent.putExtra(EXTRA_ENTRY, entry);
        intent.putExtra(EXTRA_POSITION, position);
        activity.startActivity(intent);
    }

    public static void startWithSubject(Activity activity, String subjectId, String clipId, String entry, int position) {
        // Same as start.
        start(activity, subjectId, clipId, entry, position);
    }

    /**
     * Set in onCreate from the intent and read by loadPage on a background thread.
     */
    String subjectId;

    private com.dormevio.zhiyue.android.view.widget.CommentInputController footerInput;
    /** Where the footer input's bottom lies on screen, from the touched feed row (calculateFooterOffset). */
    int footerBottom;

    /** The comment input at the foot of the screen, made on first use; feed rows aim it at their article. */
    public com.dormevio.zhiyue.android.view.widget.CommentInputController getFooterInput() {
        // Created once and added on top of the content at the bottom of the screen; later calls
        // reuse it.
        if (footerInput == null) {
            com.dormevio.zhiyue.android.view.widget.CuttInputView input =
                    new com.dormevio.zhiyue.android.view.widget.CuttInputView(this);
            addContentView(input, new android.widget.FrameLayout.LayoutParams(
                    android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
                    android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
            footerInput = new com.dormevio.zhiyue.android.view.widget.CommentInputController(this, input, null, false);
        }
        return footerInput;
    }

    public void calculateFooterOffset(int windowVisible) {
        // For example, windowVisible 1200 and an edit box 96 pixels high give footerBottom 1296.
        // Calling this before the input exists creates it, and a box not yet laid out has height
        // 0.
        footerBottom = windowVisible + getFooterInput().getEditText().getHeight();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_list);
        subjectId = getIntent().getStringExtra(EXTRA_SUBJECT_ID);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.topic);
        // Screen width in pixels, passed to subjectItems as the image width.
        final int imageWidth = getResources().getDisplayMetrics().widthPixels;
        new ArticleList(this, (LoadMoreListView) findViewById(R.id.list)) {
            @Override
            TopicListMainBean loadPage(String cursor) throws Exception {
                // load(true) below starts with an empty cursor, so the first call asks for the
                // first page.
                return ZhiyueApplication.getInstance().getModel().subjectItems(subjectId, "", "", imageWidth, cursor,
                        "", "", "");
            }
        }.load(true);
    }

    /**
     * The article list: pages come from loadPage, the titles are listed and a tap opens the
     * article as its link says.
     */
    abstract static class ArticleList {

        /**
         * Fetches the page after the cursor ("" for the first).
         */
        abstract TopicListMainBean loadPage(String cursor) throws Exception;

        final Activity activity;
        final LoadMoreListView listView;
        final ArrayAdapter<String> adapter;
        /**
         * Kept in the same order as the adapter's titles, so a row position maps straight to its
         * feed item.
         */
        final List<MixFeedItemBvo> items = new ArrayList<MixFeedItemBvo>();
        /**
         * Cursor for the next page: "" for the first page, and "-1" once the server gave no next
         * cursor, which stops further loading.
         */
        String next = "";
        /**
         * True while a fetch runs, so scrolling cannot start a second fetch at the same time.
         */
        boolean loading;

        ArticleList(Activity activity, LoadMoreListView listView) {
            this.activity = activity;
            this.listView = listView;
            this.adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
            listView.setAdapter(adapter);
            listView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Row positions count header views, so those are taken off before indexing
                    // items. Taps on headers or footers fall outside the range and do nothing.
                    int index = position - ((ListView) parent).getHeaderViewsCount();
                    if (index >= 0 && index < items.size()) {
                        LinkJumper.jump(ArticleList.this.activity, items.get(index));
                    }
                }
            });
            listView.setMore(new LoadMoreListView.LoadMoreCallback() {
                @Override
                public boolean canLoadMore() {
                    // Refuses while a page is loading or after the last page. Otherwise it starts
                    // the next page and reports true.
                    if (loading || "-1".equals(next)) {
                        return false;
                    }
                    load(false);
                    return true;
                }
            });
        }

        final void load(final boolean first) {
            // Set on the main thread before the task starts, so a scroll in between already sees
            // it.
            loading = true;
            if (first) {
                // A first load restarts from the first page; the old rows stay until the new page
                // arrives.
                next = "";
            }
            new AsyncTask<Void, Void, TopicListMainBean>() {
                @Override
                protected TopicListMainBean doInBackground(Void... params) {
                    try {
                        // Reads next off the main thread; the loading flag keeps next from
                        // changing until onPostExecute.
                        return loadPage(next);
                    } catch (Exception e) {
                        Logger.e("TopicArticleList", "load articles error", e);
                        return null;
                    }
                }

                @Override
                protected void onPostExecute(TopicListMainBean page) {
                    loading = false;
                    // A failed page leaves items and next as they were, so the next scroll to the
                    // end asks for the same page again.
                    if (page == null) {
                        ToastUtils.showToast(activity, R.string.load_fail);
                        return;
                    }
                    if (first) {
                        items.clear();
                        adapter.clear();
                    }
                    if (page.getItems() != null) {
                        for (MixFeedItemBvo item : page.getItems()) {
                            items.add(item);
                            // A feed item without an article still gets a row with an empty title,
                            // which keeps rows and items aligned.
                            adapter.add(item.getArticle() != null ? item.getArticle().getTitle() : "");
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // For example, a next of "p2" keeps paging, while a blank next becomes "-1"
                    // and ends paging.
                    next = StringUtils.isBlank(page.getNext()) ? "-1" : page.getNext();
                    // No items at all shows the no-data state. Otherwise, reaching the last page
                    // shows no-more-data.
                    if (items.isEmpty()) {
                        listView.setNoData();
                    } else if ("-1".equals(next)) {
                        listView.setNoMoreData();
                    }
                }
            }.execute();
        }

    }
}

/*
 * Shows one message list in a plain ListView. It loads all of the user's messages remote-first
 * through MessageLoader, picks the message whose id matches the one passed to start, and fills an
 * ArrayAdapter with its text and article titles. articleIds runs parallel to the adapter's rows,
 * so a tapped position gives the article to open. A failed load shows a toast; if no message
 * matches, the list stays empty.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.model.meta.MsgLstArticle;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.MessageManager;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.view.task.MessageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * One message list (a notice that carries several articles), named by its id: the notice's text
 * and its articles, found among the user's messages. A tap on an article opens it.
 */
public class MsgListActivity extends FrameActivity {

    /**
     * Intent extra keys: start writes them and the new screen reads them back, so both sides
     * depend on these exact names.
     */
    static final String EXTRA_MSG_LIST_ID = "msgListId";
    static final String EXTRA_REPORT_TYPE = "reportType";

    /**
     * @param reportType the kind of notice, for the logs of the articles it opens
     */
    public static void start(Activity activity, String msgListId, String reportType) {
        Intent intent = new Intent(activity, MsgListActivity.class);
        intent.putExtra(EXTRA_MSG_LIST_ID, msgListId);
        intent.putExtra(EXTRA_REPORT_TYPE, reportType);
        activity.startActivity(intent);
    }

    /**
     * Holds one entry per adapter row, in the same order, with null where a row has no article.
     */
    final List<String> articleIds = new ArrayList<String>();
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes articleIds directly, which works only because show adds one
                // id for every row it adds to the adapter.
                String articleId = articleIds.get(position);
                // A null id, such as the first row when the message has no article, makes the tap
                // do nothing.
                if (articleId != null) {
                    // As a notice's article path does (LinkItemClickListener): entry NOTICE, sub-entry its report type.
                    CardMetaAtom.LinkParam linkParam = new CardMetaAtom.LinkParam();
                    linkParam.entry = ActionLogger.ShareSource.NOTICE;
                    linkParam.subEntry = getIntent().getStringExtra(EXTRA_REPORT_TYPE);
                    new ArticleOpener(MsgListActivity.this, linkParam).open(articleId);
                }
            }
        });
        // Captured for the load callback, which compares it with each message's id.
        final String msgListId = getIntent().getStringExtra(EXTRA_MSG_LIST_ID);
        ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
        new MessageLoader(model).load(model.getUserId(), ApiClient.CacheStrategy.REMOTE_FIRST,
                MessageManager.MESSAGES_ALL, new MessageLoader.Callback() {
                    @Override
                    public void onBeginLoad() {
                    }

                    @Override
                    public void onLoaded(ApiClient.CacheStrategy cacheStrategy, MessageLoader.Result result) {
                        // An error, or any missing part of the answer, counts as a failed load.
                        if (result == null || result.e != null || result.data == null || result.data.getItems() == null) {
                            ToastUtils.show(MsgListActivity.this, getString(R.string.load_fail));
                            return;
                        }
                        for (Message message : result.data.getItems()) {
                            // Only the first matching message is shown and the search stops there;
                            // with no match, nothing changes on screen.
                            if (message != null && StringUtils.equals(msgListId, message.getMsgId())) {
                                show(message);
                                return;
                            }
                        }
                    }
                });
    }

    /** The notice's text first (no article), then a row for each of its articles. */
    final void show(Message message) {
        // Both lists are cleared together, so a repeat call replaces the rows instead of appending
        // to them.
        articleIds.clear();
        adapter.clear();
        // Row 0 carries the message text and, when the message has its own article, that article's
        // id.
        articleIds.add(message.getArticle() != null ? message.getArticle().getId() : null);
        adapter.add(message.getMsg());
        if (message.getArticles() != null) {
            for (MsgLstArticle article : message.getArticles()) {
                // Each article adds its id and its title in the same step, keeping both lists the
                // same length.
                articleIds.add(article.getId());
                adapter.add(article.getTitle());
            }
        }
        adapter.notifyDataSetChanged();
    }
}

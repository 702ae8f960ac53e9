/*
 * Lists the drafts kept for the model's current user id and reopens a tapped one. load() rebuilds
 * two lists: column drafts from ClipDraftStore, then model drafts in tougao, article and
 * article_post order. It also builds one row text per draft in that same order. The click handler
 * relies on that order, looking first in clipDrafts and then, offset by its size, in drafts.
 * load() runs on every resume and on each broadcast received while the screen is resumed.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.parser.DraftApi;
import com.dormevio.zhiyue.android.db.dao.ClipDraftStore;
import com.dormevio.zhiyue.android.db.entity.ClipData2;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ArticleDraft;
import com.dormevio.zhiyue.android.model.meta.draft.ArticlePostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.view.activity.admin.PublishLauncher;
import com.dormevio.zhiyue.android.view.activity.factory.DraftIntentFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The drafts box: the user's kept drafts of posts (the column posts kept in ClipDraftStore, then
 * contributions, articles and article posts), each shown by its text. A tap opens the draft again
 * in its editor.
 */
public class DraftListActivity extends Activity {

    final List<ClipData2> clipDrafts = new ArrayList<ClipData2>();
    final List<Draft> drafts = new ArrayList<Draft>();
    ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("草稿箱");
        list = new ListView(this);
        setContentView(list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, with 2 clip drafts and 3 others, position 1 opens clipDrafts[1] and
                // position 4 opens drafts[2].
                if (position < clipDrafts.size()) {
                    open(clipDrafts.get(position));
                } else {
                    open(drafts.get(position - clipDrafts.size()));
                }
            }
        });
    }

    /** A draft upload's "drafts changed" broadcast: a sent draft leaves the list. */
    final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            load();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered only from resume to pause, so a change made while another
        // screen is on top is not heard. The load() right after registering picks it up instead.
        registerReceiver(updateReceiver, new IntentFilter(DraftIntentFactory.ACTION));
        load();
    }

    @Override
    protected void onPause() {
        // Pairs with the register in onResume, so the receiver is not left registered once the
        // screen is paused.
        unregisterReceiver(updateReceiver);
        super.onPause();
    }

    void load() {
        ZhiyueModel model = ((ZhiyueApplication) getApplication()).getModel();
        // Each list is cleared before it is filled, so repeated loads do not duplicate rows.
        clipDrafts.clear();
        clipDrafts.addAll(new ClipDraftStore(this, model.getUserId()).all());
        drafts.clear();
        drafts.addAll(model.getDraftHistory(DraftType.tougao));
        drafts.addAll(model.getDraftHistory(DraftType.article));
        drafts.addAll(model.getDraftHistory(DraftType.article_post));
        List<String> texts = new ArrayList<String>();
        for (ClipData2 clip : clipDrafts) {
            // A row shows the title, else the content, else "(无内容)" when both are blank; a blank
            // title with content "abc" shows "abc".
            texts.add(StringUtils.isNotBlank(clip.title) ? clip.title : StringUtils.isBlank(clip.content) ? "(无内容)" : clip.content);
        }
        for (Draft draft : drafts) {
            String text = draft.viewPostText();
            texts.add(StringUtils.isBlank(text) ? "(无内容)" : text);
        }
        // A new adapter replaces all old rows. Positions stay in line with the two lists because
        // both are rebuilt in this same call.
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, texts));
    }

    /** A column's kept post opens again in the post screen of its column. */
    void open(ClipData2 clip) {
        try {
            // The column post becomes a new TougaoDraft stamped with the current time and carrying
            // clip.clipId, with the other constructor arguments empty or zero.
            TougaoDraft draft = new TougaoDraft(System.currentTimeMillis(), "", 0, clip.clipId, "", null);
            draft.setTitle(clip.title);
            draft.setPostText(clip.content);
            // Images are parsed only when imagesJson is not blank. A parse failure falls to the
            // catch below and shows an error instead of opening the editor.
            if (StringUtils.isNotBlank(clip.imagesJson)) {
                draft.setImages(new DraftApi(new JsonParser()).parseImageInfos(clip.imagesJson));
            }
            PublishLauncher.startPostArticle(this, draft, clip.clipId, "");
        } catch (Exception e) {
            Logger.e("DraftListActivity", "open draft", e);
            ToastUtils.showError(this, e);
        }
    }

    void open(Draft draft) {
        try {
            // The first matching type chooses the editor; a draft matching none of the three opens
            // nothing.
            if (draft instanceof ArticlePostDraft) {
                PublishLauncher.startArticlePostPublish(this, (ArticlePostDraft) draft);
            } else if (draft instanceof ArticleDraft) {
                PublishLauncher.startArticlePublish(this, (ArticleDraft) draft);
            } else if (draft instanceof TougaoDraft) {
                PublishLauncher.startTougao(this, (TougaoDraft) draft);
            }
        } catch (Exception e) {
            // Launch failures are logged and shown as an error toast, and the list stays open.
            Logger.e("DraftListActivity", "open draft", e);
            ToastUtils.showError(this, e);
        }
    }
}

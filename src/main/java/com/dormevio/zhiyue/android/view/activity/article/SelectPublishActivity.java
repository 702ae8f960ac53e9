/*
 * Lists the app's columns that can take a post, opens the matching composer for the tapped one and
 * closes itself once a composer returns a sent post. onCreate gathers the fixed columns and then
 * the more columns from the model into clips and a parallel names list, skipping types 37 and 48
 * and entries clips already contains. publishTo picks the composer by the column's type or card
 * template, each with its own request code from 301 to 303. onActivityResult finishes on RESULT_OK
 * for any of those codes.
 */
package com.dormevio.zhiyue.android.view.activity.article;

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
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.admin.PublishLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the column to publish in: the app's columns that take posts are listed, and the tapped one
 * opens its composer as a publish link does (help columns, type 38, the help post; second-hand
 * columns, card type 9, the second-hand post; any other the article post). Topic columns (type 37)
 * publish through their own topic screen and are not listed.
 */
public class SelectPublishActivity extends FrameActivity {
    /** The source recorded on drafts started from here. */
    public static final String PUBLISH_SOURCE = "select_publish";

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SelectPublishActivity.class));
    }

    /**
     * Parallel to the names shown: entry n is the column of row n, which the click handler reads
     * by position.
     */
    private final List<ClipMeta> clips = new ArrayList<ClipMeta>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_publish);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.select_publish_title);
        ClipMetaList appClips = ZhiyueApplication.getInstance().getModel().getAppClips();
        List<String> names = new ArrayList<String>();
        // Without app columns, names stays empty and the list shows its empty view.
        if (appClips != null) {
            // Fixed columns are added before the more columns, so they come first in the list.
            addClips(appClips.getFixClip(), names);
            addClips(appClips.getMoreClip(), names);
        }
        ListView listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        listView.setEmptyView(findViewById(R.id.empty));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                publishTo(clips.get(position));
            }
        });
    }

    private void addClips(List<ClipMeta> source, List<String> names) {
        if (source == null) {
            return;
        }
        for (ClipMeta clip : source) {
            // clips and names grow together, so a skipped column is left out of both and the row
            // positions stay aligned with clips.
            if (clip.getType() != 37 && clip.getType() != 48 && !clips.contains(clip)) {
                clips.add(clip);
                names.add(clip.getName());
            }
        }
    }

    private void publishTo(ClipMeta clip) {
        // now is the time stamp of whichever draft is built below.
        long now = System.currentTimeMillis();
        try {
            // The help type is checked first, so a type 38 column with a second-hand template
            // still opens the help composer (request 301).
            if (clip.getType() == 38) {
                PublishLauncher.startHelpTougaoForResult(this, new TougaoDraft(now, "", 0, "", "20004", PUBLISH_SOURCE, null),
                        clip.getId(), 301);
            } else if (CardLink.getType(clip.getTemplate(), 0) == 9) {
                // Second-hand composer, request code 303; the draft carries the column id itself.
                PublishLauncher.startSecondHandTougaoForResult(this,
                        new SecondHandTougaoDraft(now, "", 0, clip.getId(), -1, "20004", PUBLISH_SOURCE), 303);
            } else {
                // Any other column opens the article composer with request code 302.
                PublishLauncher.startPostArticleForResult(this, new TougaoDraft(now, "", 0, "", "20004", PUBLISH_SOURCE, null),
                        clip.getId(), "", 302);
            }
        } catch (Exception e) {
            // If a composer fails to open, the error is only logged and the list stays open for
            // another choice.
            Logger.e("SelectPublishActivity", "open composer error", e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A post sent from a composer ends the choice.
        if (resultCode == RESULT_OK && requestCode >= 301 && requestCode <= 303) {
            // A cancelled composer, or any other request code, leaves the list open so the user
            // can pick again.
            finish();
        }
    }
}

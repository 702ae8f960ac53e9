/*
 * Opens the article composer for posting into a topic column and passes its result back. The
 * static starters put the column, topic, entry, source and draft options into an intent for this
 * screen. Its onCreate builds a draft and launches the composer through PublishLauncher, and
 * onActivityResult hands the composer's result code and data to whoever started this screen, then
 * finishes. Each starter sets the static multiSelect flag read by isMultiSelectEnabled, so the
 * flag follows the latest start.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.api.model.parser.DraftApi;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.admin.PublishLauncher;

/**
 * Posting into a topic column: the post is written in the article composer, started for the
 * topic's column with the entry and source given; its result is handed back to the caller.
 */
public class SubjectPostActivity extends FrameActivity {
    static final String EXTRA_CLIP_ID = "clipId";
    static final String EXTRA_SUBJECT_ID = "subjectId";
    static final String EXTRA_ENTRY = "entry";
    static final String EXTRA_SOURCE = "source";
    /**
     * Draft JSON to continue; when it is non-empty, onCreate parses it in place of a fresh draft.
     */
    static final String EXTRA_DRAFT = "json";
    static final String EXTRA_FROM_DRAFT = "fromDraft";
    static final String EXTRA_ANONYMOUS = "anonymous";
    /**
     * Request code for the composer; onActivityResult ignores results that come back under other
     * codes.
     */
    static final int REQUEST_POST = 1;

    /** Whether the image picker of a topic post may pick several images at once. */
    private static boolean multiSelect = true;

    public static boolean isMultiSelectEnabled() {
        return multiSelect;
    }

    public static void startForResult(Activity activity, String clipId, String entry, int requestCode) {
        // This starter always allows several images and passes no subject id and an empty source.
        multiSelect = true;
        activity.startActivityForResult(intent(activity, null, clipId, true, entry, ""), requestCode);
    }

    /**
     * @param subjectId   the topic posted to, or null for the column's current one
     * @param subjectName the topic's name, shown by the composer's caller
     * @param multiImage  whether several images may be picked at once
     * @param draftJson   a draft to go on with, or null
     */
    public static void startForResult(Activity activity, String subjectId, String subjectName, String clipId,
                                      boolean multiImage, int requestCode, boolean fromDraft, String draftJson,
                                      boolean anonymous, String entry, String source, String extra) {
        // Set before launching, so isMultiSelectEnabled already reports the choice while the
        // composer runs; it stays until the next start.
        multiSelect = multiImage;
        activity.startActivityForResult(intent(activity, subjectId, clipId, multiImage, entry, source)
                .putExtra(EXTRA_DRAFT, draftJson).putExtra(EXTRA_FROM_DRAFT, fromDraft)
                .putExtra(EXTRA_ANONYMOUS, anonymous), requestCode);
    }

    public static void start(Activity activity, String subjectId, String subjectName, String clipId,
                             boolean multiImage, int requestCode, boolean fromDraft, String draftJson,
                             boolean anonymous, String entry, String source, String extra) {
        // Same as startForResult; the result still comes back to the calling activity under
        // requestCode.
        startForResult(activity, subjectId, subjectName, clipId, multiImage, requestCode, fromDraft, draftJson,
                anonymous, entry, source, extra);
    }

    private static Intent intent(Activity activity, String subjectId, String clipId, boolean multiImage,
                                 String entry, String source) {
        Intent intent = new Intent(activity, SubjectPostActivity.class);
        intent.putExtra(EXTRA_SUBJECT_ID, subjectId);
        intent.putExtra(EXTRA_CLIP_ID, clipId);
        intent.putExtra(EXTRA_ENTRY, entry);
        intent.putExtra(EXTRA_SOURCE, source);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation the composer was already launched. Returning here avoids opening it a
        // second time, and its result still reaches onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = getIntent();
        // A fresh draft stamped with the current time, carrying the entry and source from the
        // intent.
        TougaoDraft draft = new TougaoDraft(System.currentTimeMillis(), "", 0, "", intent.getStringExtra(EXTRA_ENTRY),
                intent.getStringExtra(EXTRA_SOURCE), null);
        try {
            if (StringUtils.isNotEmpty(intent.getStringExtra(EXTRA_DRAFT))) {
                // A saved draft replaces the fresh one entirely, so its entry and source come from
                // the JSON, not the intent.
                draft = new DraftApi(new JsonParser()).getDraft(intent.getStringExtra(EXTRA_DRAFT));
            }
            if (intent.getBooleanExtra(EXTRA_ANONYMOUS, false)) {
                // Anonymity is stored on the draft as the string "1".
                draft.setIsAnonymity("1");
            }
            if (intent.getBooleanExtra(EXTRA_FROM_DRAFT, false)) {
                // Marks the draft as already stored in the database.
                draft.setSavedDB(true);
            }
            PublishLauncher.startPostArticleForResult(this, draft, intent.getStringExtra(EXTRA_CLIP_ID),
                    intent.getStringExtra(EXTRA_SUBJECT_ID), REQUEST_POST);
        } catch (Exception e) {
            // A parse or launch failure closes this screen without setting a result, so the caller
            // receives RESULT_CANCELED.
            Logger.e("SubjectPostActivity", "open composer error", e);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_POST) {
            // Forwards whatever the composer returned, cancellation included, before finishing, so
            // the caller sees it.
            setResult(resultCode, data);
            finish();
        }
    }
}

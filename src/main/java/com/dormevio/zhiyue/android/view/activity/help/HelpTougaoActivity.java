/*
 * Collects a help question and hands it to an upload service. onCreate reads an optional JSON
 * draft from the intent and wires the fields and buttons. It then refills the text from that draft
 * or, failing that, from the column's stored draft, which is read on a worker thread and delivered
 * through DraftHandler. Locating starts only if the permission is held. Presenter.publish checks
 * the form and goes through LoginGate, which is given a PublishCallback. publish copies the form
 * into the draft, starts VideoDraftUploadService and deletes the column's draft. Tag picks come
 * back in onActivityResult and are shown through refreshData.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.db.dao.ClipDraftStore;
import com.dormevio.zhiyue.android.db.entity.ClipData2;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.admin.LoginGate;
import com.dormevio.zhiyue.android.view.task.ContactLoader;

/**
 * Asks for help in a help column: a title (5 to 50 characters), a text (up to 2000), tags picked
 * in HelpTagSelectorActivity and the place found by locating. Cancel keeps the text as the
 * column's draft, which the next open puts back; publishing needs a signed-in user and a contact.
 */
public class HelpTougaoActivity extends FrameActivity {
    /**
     * REQUEST_LOGIN is given to LoginGate and REQUEST_TAGS to the tag picker. onActivityResult
     * forwards every result to the gate before it checks for tags.
     */
    static final int REQUEST_LOGIN = 1;
    static final int REQUEST_TAGS = 2;

    /**
     * This comes from the intent JSON when that parses, otherwise it is made new, so it is not
     * null after onCreate.
     */
    TougaoDraft draft;
    String clipId;
    ClipDraftStore clipService;
    EditText titleEdit;
    EditText contentEdit;
    TextView titleCountView;
    TextView contentCountView;
    TextView tagText;
    TextView locationView;
    /**
     * publish sends these three as lbs, address and locationType. They stay at these defaults when
     * locating is not started.
     */
    String locationText = "";
    String locationName = "";
    int locationType = -1;
    /**
     * These are the comma-joined ids and names from the tag picker, and they stay empty until a
     * pick comes back.
     */
    String tagIds = "";
    String tagNames = "";
    Presenter presenter;
    ZhiyueModel zhiyueModel;
    LoginGate loginGate;
    LocationHelper locationHelper;
    /**
     * The handler is made while the activity is built on the main thread, so drafts sent from the
     * loader thread are applied on that thread. onDestroy clears its queue.
     */
    final Handler handler = new DraftHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_help_user_tougao);
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        clipId = getIntent().getStringExtra("clipId");
        String json = getIntent().getStringExtra("json");
        if (StringUtils.isNotBlank(json)) {
            // Bad JSON is logged and ignored, and the null check below then makes an empty draft.
            try {
                draft = JsonParser.fromJson(json, TougaoDraft.class);
            } catch (Exception e) {
                Logger.e("HelpTougaoActivity", "read draft error", e);
            }
        }
        if (draft == null) {
            draft = new TougaoDraft();
        }
        presenter = new Presenter();
        // The draft store is opened with the current user id.
        clipService = new ClipDraftStore(getApplicationContext(), zhiyueModel.getUserId());

        titleEdit = (EditText) findViewById(R.id.et_lhut_title);
        contentEdit = (EditText) findViewById(R.id.et_lhut_content);
        titleCountView = (TextView) findViewById(R.id.tv_lhut_title_count);
        contentCountView = (TextView) findViewById(R.id.tv_lhut_content_count);
        tagText = (TextView) findViewById(R.id.tv_lhut_tag);
        locationView = (TextView) findViewById(R.id.tv_lhut_location);
        Button submitButton = (Button) findViewById(R.id.btn_lhut_submit);
        titleEdit.addTextChangedListener(new TougaoTitleWatcher(this, submitButton));
        contentEdit.addTextChangedListener(new TougaoContentWatcher(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));
        // Submit starts unclickable, and the title watcher is handed the button.
        submitButton.setClickable(false);
        findViewById(R.id.btn_lhut_cancel).setOnClickListener(new CancelClickListener(this));
        findViewById(R.id.tv_lhut_show_desc).setOnClickListener(new HideDescClickListener(this));
        findViewById(R.id.ll_lhut_tag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpTagSelectorActivity.startForResult(HelpTougaoActivity.this, clipId, false, REQUEST_TAGS);
            }
        });

        // The title is filled whenever the intent draft has one, whatever happens to the text.
        if (StringUtils.isNotBlank(draft.getTitle())) {
            titleEdit.setText(draft.getTitle());
        }
        // The intent draft's text wins. The stored column draft is read only when that text is
        // blank and a column id exists.
        if (StringUtils.isNotBlank(draft.getPostText())) {
            contentEdit.setText(draft.getPostText());
        } else if (StringUtils.isNotBlank(clipId)) {
            // A draft kept for this column earlier comes back through the handler.
            new Thread(new DraftLoadRunnable(this)).start();
        }

        // Without the location permission the question goes without a place.
        if (LocationHelper.hasLocationPermission(this)) {
            // Nothing here asks for the permission; locating just starts when the permission is
            // already held.
            locationHelper = new LocationHelper(this);
            locationHelper.setLocationListener(new LocationResultListener(this));
            locationHelper.startLocation();
        }
    }

    /**
     * Shows the picked tags and the place found.
     */
    final void refreshData() {
        // Falls back to the picker prompt when no tags are named, and clears the place text when
        // no name is known.
        tagText.setText(StringUtils.isNotBlank(tagNames) ? tagNames : getString(R.string.help_select_tag));
        locationView.setText(StringUtils.isNotBlank(locationName) ? locationName : "");
    }

    /**
     * Signed in: the contact is loaded, then publish runs.
     */
    final void publishAfterLogin() {
        new ContactLoader(zhiyueModel).loadContact(new TougaoSaveCallback(this));
    }

    /**
     * Hands the help post to the upload service and closes with RESULT_OK.
     */
    final void publish() {
        // Text is trimmed as it goes into the draft, so "  Lost cat  " is sent as "Lost cat".
        draft.setTitle(titleEdit.getText().toString().trim());
        draft.setPostText(contentEdit.getText().toString().trim());
        draft.setTarget(clipId);
        draft.setTagId(tagIds);
        Intent params = new Intent();
        params.putExtra("clipId", clipId);
        params.putExtra("type", "Help");
        // The upload (TougaoPostAction) reads the picked tags as targetId.
        params.putExtra("targetId", tagIds);
        params.putExtra("lbs", locationText);
        params.putExtra("locationType", locationType);
        params.putExtra("address", locationName);
        VideoDraftUploadService.start(this, draft, params, true);
        // The column's stored draft is dropped once the post is handed off, so the next open has
        // none to load.
        if (StringUtils.isNotBlank(clipId)) {
            clipService.delete(clipId);
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gate may be waiting for the login result, so every result reaches it first.
        if (loginGate != null) {
            loginGate.onActivityResult(requestCode, resultCode, data);
        }
        // A cancelled picker or missing data leaves the previous tags as they were.
        if (requestCode == REQUEST_TAGS && resultCode == RESULT_OK && data != null) {
            tagIds = data.getStringExtra(HelpTagSelectorActivity.RESULT_TAG_IDS);
            tagNames = data.getStringExtra(HelpTagSelectorActivity.RESULT_TAG_NAMES);
            // The refresh is posted, so it runs after this callback returns.
            handler.post(new ActivityRefreshRunnable(this));
        }
    }

    @Override
    protected void onDestroy() {
        // Pending draft messages and refreshes are dropped, so none of them touches the views
        // after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Saving and publishing of the form.
     */
    class Presenter {
        /**
         * Keeps title and text as the column's draft and closes.
         */
        void saveDraft() {
            String title = titleEdit.getText().toString().trim();
            String content = contentEdit.getText().toString().trim();
            // Nothing is stored without a column id or when both fields are blank, and the screen
            // closes either way.
            if (StringUtils.isNotBlank(clipId) && (StringUtils.isNotBlank(title) || StringUtils.isNotBlank(content))) {
                ClipData2 clip = new ClipData2();
                clip.clipId = clipId;
                clip.userId = zhiyueModel.getUserId();
                clip.title = title;
                clip.content = content;
                clipService.save(clip);
            }
            finish();
        }

        /**
         * Checks the form, then publishes once the user is signed in.
         */
        void publish() {
            String title = titleEdit.getText().toString().trim();
            // The length counts trimmed characters, so "Help" (4) is refused and "Help!" (5)
            // passes.
            if (title.length() < 5) {
                showError(getString(R.string.help_title_too_short));
                return;
            }
            if (StringUtils.isBlank(contentEdit.getText().toString().trim())) {
                showError(getString(R.string.content_empty_error));
                return;
            }
            // One gate is made and then reused, so later taps and onActivityResult reach the same
            // instance.
            if (loginGate == null) {
                loginGate = new LoginGate(HelpTougaoActivity.this, REQUEST_LOGIN, new PublishCallback(HelpTougaoActivity.this), clipId);
            }
            loginGate.checkAndStart();
        }
    }

    /**
     * Puts a column draft read off the main thread (what 1) into the form.
     */
    static class DraftHandler extends Handler {
        final HelpTougaoActivity activity;

        DraftHandler(HelpTougaoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            // Only a what-1 message that carries a ClipData2 is applied, and not while the screen
            // is finishing.
            if (msg.what == 1 && msg.obj instanceof ClipData2 && !activity.isFinishing()) {
                ClipData2 clip = (ClipData2) msg.obj;
                // Blank stored fields leave what is already in the form.
                if (StringUtils.isNotBlank(clip.title)) {
                    activity.titleEdit.setText(clip.title);
                }
                if (StringUtils.isNotBlank(clip.content)) {
                    activity.contentEdit.setText(clip.content);
                }
            }
        }
    }
}

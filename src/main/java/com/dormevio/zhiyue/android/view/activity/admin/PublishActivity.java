/*
 * Screen where a user writes a post (title, body, optional note and up to 20 images) into a chosen
 * clip and tag, then publishes it or keeps it as a draft. onCreate fills the shared `draft` field
 * either from the saved-state bundle or from the launch intent, then copies its text into the
 * inputs. collectDraftFromViews writes the input values back into that same object, which is then
 * used by state saving, the exit prompt and publishing. The overridden finish shows a
 * save/delete/cancel prompt while unsent content exists, and the package-private exit helpers at
 * the end call super.finish so they skip it. Publishing validates the input, checks the network
 * and hands the draft to ArticlePublishTask.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.ApiException2;
import com.dormevio.zhiyue.android.api.model.parser.DraftApi;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ArticleDraft;
import com.dormevio.zhiyue.android.model.meta.draft.ArticlePostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.service.draft.DraftManager;
import com.dormevio.zhiyue.android.utils.ClipSpinnerHelper;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.LocationHelper2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TagSpinnerController;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.ImageGridPicker;
import com.dormevio.zhiyue.android.view.activity.vip.MembershipDialog;
import com.dormevio.zhiyue.android.view.controller.DraftCallback;
import com.dormevio.zhiyue.android.view.controller.ListenerRegistry;
import com.dormevio.zhiyue.android.view.navigation.callback.NavigationCallback;
import com.dormevio.zhiyue.android.view.task.ArticlePublishTask;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.dormevio.zhiyue.android.view.widget.DialogFactory;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.Locale;

/**
 * Plain field access is used by the package-level listener and callback classes that receive this
 * activity, such as ClipSelectionListener and DraftChoiceListener.
 */
@NBSInstrumented
public class PublishActivity extends FrameActivity {

    Spinner clipSpinner;

    AutoHideSoftInputEditView contentInput;
    AutoHideSoftInputEditView titleInput;
    AutoHideSoftInputEditView noteInput;
    ImageGridPicker imageGrid;
    View addImageButton;
    /**
     * Last clip remembered for the current user id. It is read once in onCreate, and if it is
     * blank the tag spinner starts unclickable.
     */
    String clipId;
    Geocoder geocoder;
    ZhiyueApplication zhiyueApplication;
    ZhiyueModel zhiyueModel;
    TagSpinnerController tagSelector;
    /**
     * Only set when a remembered clip exists; btnActionHeaderRight0 reads the live tag from
     * tagSelector instead.
     */
    String tagId;

    ClipSpinnerHelper clipSelector;
    TextView geoTextView;
    ImageView geoFlagView;
    LocationHelper2 locationHelper;
    /**
     * Built at field initialisation with this activity, before onCreate runs; onCreate passes it
     * to LocationHelper2.
     */
    LocationHelper2.GeoCallback locationListener = new GeoLocationCallback(this);
    /**
     * Stays null when the intent carries no valid source or JSON, or parsing fails.
     * collectDraftFromViews then returns null and the exit prompt never appears.
     */
    ArticleDraft draft;
    /**
     * Integer division runs first: a width of 1080 gives 1080 / 4 = 270, times 3 = 810; a width of
     * 1082 also gives 810.
     */
    int maxImageHeight;
    int screenWidth;

    /**
     * Decides which parser restores the draft and which upload callback publishing uses; the state
     * bundle stores it as the enum name.
     */
    PublishLauncher.PublishSource draftSource;
    DraftCallback draftCallback;
    DraftApi draftParser;

    /**
     * Status 1 lets navigation go on, status 2 shows a "login required" toast, and any other value
     * does nothing.
     */
    public static void handleEntryAction(Context context, int status, NavigationCallback callback) {
        if (status == 1) {
            callback.proceed();
        } else if (status == 2) {
            ToastUtils.show(context, "必须登录才允许进入");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and is closed by activityCreateEndIns as the last
        // step, so the whole setup is measured.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.admin_post);

        initSlidingMenu();
        geocoder = new Geocoder(this, Locale.CHINA);
        zhiyueApplication = (ZhiyueApplication) getApplication();
        zhiyueModel = zhiyueApplication.getModel();
        draftParser = new DraftApi(new JsonParser());

        // setup clip selector
        clipSpinner = (Spinner) (findViewById(R.id.post_clip));
        // The last clip id is stored per user, keyed by the current user's id.
        clipId = ((ZhiyueApplication) getApplication()).getUserSettings().getLastClipId(zhiyueModel.getUser().getId());
        clipSelector = new ClipSpinnerHelper(clipSpinner, zhiyueModel.getAppClips(),
                new PublishClipFilter(this));
        PostSpinnerAdapter adapter = new PostSpinnerAdapter(this,
                android.R.layout.simple_spinner_item, clipSelector.getDataArray(),
                getLayoutInflater(), getResources(), clipSpinner, true);
        clipSelector.setAdapter(adapter);
        // The remembered clip is selected before the selection listener is attached.
        clipSelector.selectClipById(clipId);
        clipSpinner.setOnItemSelectedListener(new ClipSelectionListener(this));

        // setup tag selector
        Spinner tagSpinner = (Spinner) (findViewById(R.id.post_clip_tag));
        tagSelector = new TagSpinnerController(this, tagSpinner, zhiyueModel.getAppClips());
        // Tags are loaded for the clip the helper actually selected, and the third argument tells
        // loadTags whether the selected clip is the one that requires a tag, matching the check in
        // validateDraftInput.
        if (StringUtils.isNotBlank(clipId)) {
            tagSelector.setClickable(true);
            tagSelector.loadTags(clipSelector.getClipId(), true, clipSelector.isNoneAllSelected());
            tagId = ((ZhiyueApplication) getApplication()).getUserSettings().getLastTagId(zhiyueModel.getUser().getId());
            tagSelector.selectTagById(tagId);
        } else {
            tagSelector.setClickable(false);
        }

        geoFlagView = (ImageView) (findViewById(R.id.geoflag));
        geoTextView = (TextView) (findViewById(R.id.post_geo));

        screenWidth = zhiyueModel.getMaxWidthPixels();
        maxImageHeight = screenWidth / 4 * 3;

        addImageButton = findViewById(R.id.btn_add_img);
        contentInput = (AutoHideSoftInputEditView) findViewById(R.id.post_content);
        titleInput = (AutoHideSoftInputEditView) findViewById(R.id.post_title);

        noteInput = (AutoHideSoftInputEditView) findViewById(R.id.post_own_msg);
        // The title is also capped at 50 characters here; validateDraftInput checks the same limit
        // again at publish time.
        KeyboardUtils2.limitLength(titleInput, 50, "标题限定不超过50", getActivity());

        // The limit of 20 here matches the 20 formatted into the add-image notice further down;
        // cells are 60dp on each side.
        imageGrid = new ImageGridPicker(getActivity(),
                (GridView) findViewById(R.id.grid_post_img), 20,
                DisplayUtils.dp2px(getActivity(), 60.0f), DisplayUtils.dp2px(getActivity(), 60.0f),
                false, 1, 2);
        imageGrid.setOnImageChangedListener(new NoticeVisibilityListener(this));

        // A saved bundle wins over the intent, so a recreated screen keeps edits made since launch
        // instead of reloading the original draft.
        if (savedInstanceState != null) {
            restoreDraftFromState(savedInstanceState);
        } else {
            loadDraftFromIntent();
        }

        // set location
        View geoLinear = findViewById(R.id.geo_field);
        locationHelper = new LocationHelper2(this, zhiyueApplication.getDownloadManager(), locationListener);
        geoLinear.setOnClickListener(new LocationClickListener(this));
        // Must run after the draft is restored or loaded, because it only reads the `draft` field.
        fillFromDraft();
        // Locating starts once the callback and click listener are wired; onDestroy stops it.
        locationHelper.startLocating();

        findViewById(R.id.body).setOnTouchListener(new TouchHideKeyboardListener(this));
        ((TextView) (findViewById(R.id.notice_add_img))).setText(String.format(getString(R.string.text_notice_add_img), 20));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        // Guarded because onDestroy can run even if onCreate did not reach the point where the
        // helper is created.
        if (locationHelper != null) {
            locationHelper.stopLocating();
        }
        zhiyueApplication.openView(draftCallback, ListenerRegistry.ListenerType.draft);
        super.onDestroy();
    }

    /**
     * Only non-blank draft values overwrite an input; with no draft, all three stay null and the
     * inputs keep their layout defaults.
     */
    private void fillFromDraft() {
        String postText = null;
        String postTitle = null;
        String postNote = null;
        if (draft != null) {
            postText = draft.getPostText();
            postTitle = draft.getTitle();
            postNote = draft.getNote();
        }

        if (StringUtils.isNotBlank(postText)) {
            contentInput.setText(postText);
        }
        if (StringUtils.isNotBlank(postTitle)) {
            titleInput.setText(postTitle);
        }
        if (StringUtils.isNotBlank(postNote)) {
            noteInput.setText(postNote);
        }
    }

    /**
     * Any stored source other than the article name, including a missing one, is treated as
     * article_post and hides the add-image button. Images come from their own key and are restored
     * even if the draft JSON failed to parse.
     */
    private void restoreDraftFromState(Bundle savedInstanceState) {
        String articleDraftJson = savedInstanceState.getString("article_draft");
        if (StringUtils.isNotBlank(articleDraftJson)) {
            try {
                String source = savedInstanceState.getString("draft_source");
                if (StringUtils.equals(source, PublishLauncher.PublishSource.article.name())) {
                    draftSource = PublishLauncher.PublishSource.article;
                    draft = draftParser.parseArticleDraft(articleDraftJson);
                } else {
                    draftSource = PublishLauncher.PublishSource.article_post;
                    draft = draftParser.parseArticlePostDraft(articleDraftJson);
                    addImageButton.setVisibility(View.GONE);
                }
            } catch (ApiException e) {
                // ignored, leave draft empty
            }
        }
        String selectedImageInfoJson = savedInstanceState.getString("selected_image_info");
        if (StringUtils.isNotBlank(selectedImageInfoJson)) {
            try {
                imageGrid.setImageInfos(draftParser.parseImageInfos(selectedImageInfoJson));
            } catch (ApiException e) {
                // ignored
            }
        }
    }

    /**
     * An out-of-range source index returns early, leaving both draftSource and draft null. A valid
     * index with no JSON sets draftSource but leaves draft null.
     */
    private void loadDraftFromIntent() {
        Intent intent = getIntent();
        if (PublishLauncher.getSource(intent) >= PublishLauncher.PublishSource.values().length) {
            return;
        }
        this.draftSource = PublishLauncher.PublishSource.values()[PublishLauncher.getSource(intent)];
        String json = PublishLauncher.getJson(intent);
        if (json != null) {
            try {
                switch (draftSource) {
                    case article:
                        draft = draftParser.parseArticleDraft(json);
                        break;
                    case article_post:
                        draft = draftParser.parseArticlePostDraft(json);
                        addImageButton.setVisibility(View.GONE);
                        break;
                }
            } catch (ApiException e) {
                // ignored, leave draft empty
                return;
            }
            // The draft's own images fill the grid, and the add-image notice is hidden only when
            // there is at least one image.
            imageGrid.setImageInfos(draft.getImages());
            imageGrid.refreshGrid();
            if (draft.getImages() != null && draft.getImages().size() > 0) {
                findViewById(R.id.notice_add_img).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 with RESULT_OK marks the result as coming from the camera before the grid
        // handles it.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            imageGrid.setFromCamera(true);
        }

        imageGrid.onActivityResult(requestCode, resultCode, data);
        imageGrid.refreshGrid();
        // The notice is hidden after any result, including a cancelled pick.
        findViewById(R.id.notice_add_img).setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        // When the prompt is shown, the screen stays open; the dialog's choices later close it
        // through the exit helpers, which call super.finish.
        if (!showDraftPromptIfNeeded()) {
            super.finish();
        }
    }

    private boolean hasText(AutoHideSoftInputEditView inputView) {
        // A null view or null text counts as empty, and so does whitespace-only text, because it
        // is not "not blank".
        return inputView != null && inputView.getText() != null && StringUtils.isNotBlank(inputView.getText().toString());
    }

    private boolean hasAnyContent() {
        return hasText(contentInput) || hasText(titleInput) || hasText(noteInput) ||
                !imageGrid.isEmpty();
    }

    /**
     * Both unsent content and a non-null draft are needed. Without a loaded draft there is no
     * object to save into, so the screen simply closes.
     */
    private boolean showDraftPromptIfNeeded() {
        if (hasAnyContent() && draft != null) {
            // An open sliding menu is closed before the list dialog appears.
            if (slidingMenu.isMenuShowing()) {
                slidingMenu.toggle();
            }

            DraftManager draftService = zhiyueApplication.getDraftService();
            // This local returns the same object as the field, now updated with the current input
            // values.
            ArticleDraft draft = collectDraftFromViews();
            showDraftOptions(draftService, draft);

            return true;
        }

        return false;
    }

    private void showDraftOptions(final DraftManager draftService, final Draft draft) {
        // The item order is save, delete, cancel; DraftChoiceListener receives the chosen position
        // along with the draft manager and the draft.
        final CharSequence[] items = {getString(R.string.btn_save_draft), getString(R.string.btn_delete), getString(R.string.btn_cancel)};
        DialogFactory.createListDialog(getActivity(), getLayoutInflater(), getString(R.string.btn_draft_next), items, new DraftChoiceListener(PublishActivity.this, draftService, draft)).show();
    }

    protected void saveDraftInBackground(final DraftManager draftService, Draft draft) {
        // The draft is put into the manager first, and DraftSaveTask then runs in the background
        // with that manager.
        draftService.addOrUpdateDraft(draft);
        new DraftSaveTask(this, draftService).execute();
    }

    public void btnActionHeaderRight0(View view) {

        // The clip and tag are remembered before validation, so even a rejected attempt updates
        // the defaults for the next visit.
        String clipId = clipSelector.getClipId();
        if (StringUtils.isNotBlank(clipId)) {
            ((ZhiyueApplication) getApplication()).getUserSettings().saveLastClipId(zhiyueModel.getUser().getId(), clipId);
        }

        String tagId = tagSelector.getTagId();
        if (StringUtils.isNotBlank(tagId)) {
            ((ZhiyueApplication) getApplication()).getUserSettings().saveLastTagId(zhiyueModel.getUser().getId(), tagId);
        }

        // Passing false only validates and collects the draft; a null result means
        // validateDraftInput already showed its message.
        ArticleDraft draft = prepareDraft(false);
        if (draft == null) {
            return;
        }

        if (!zhiyueApplication.getDownloadManager().isNetworkAvailable()) {
            noticeRes(R.string.error_network_disable);
            return;
        }

        // The publish task starts whether or not the membership dialog appears. The dialog only
        // decides if the screen closes now or stays open behind it.
        MembershipDialog dialog = new MembershipDialog(getActivity(), MembershipDialog.MembershipDialogType.POST, new ContributionListener(this));
        boolean hasDialog = dialog.showIfNeeded(null, null);
        NotificationManager notificationManager;
        // Both branches run the same task and differ only in the callback given the draft; with a
        // null draftSource the switch cannot pick a branch.
        switch (draftSource) {
            case article:
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                new ArticlePublishTask(zhiyueModel, draft, this, zhiyueApplication.getDraftService(), notificationManager, false, zhiyueApplication.getDownloadManager(), new ArticleUploadCallback(this, draft)).execute();
                break;
            case article_post:
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                new ArticlePublishTask(zhiyueModel, draft, this, zhiyueApplication.getDraftService(), notificationManager, false, zhiyueApplication.getDownloadManager(), new ArticlePostCallback(this, draft)).execute();
                break;
        }
        if (!hasDialog) {
            // super.finish is used because the inputs still hold content, and this class's finish
            // would otherwise show the draft prompt.
            super.finish();
        }

    }

    /**
     * The checks run in a fixed order and only the first failure is reported: a blank title
     * combined with 12000 characters of body text reports "title empty", not the length error.
     */
    private boolean validateDraftInput() {

        if (StringUtils.isBlank(clipSelector.getClipId())) {
            notice("未选择栏目");
            return false;
        }

        // A tag is required only when the selected clip is the one isNoneAllSelected reports.
        if (clipSelector.isNoneAllSelected() && StringUtils.isBlank(tagSelector.getTagId())) {
            notice("未选择二级栏目");
            return false;
        }

        if (StringUtils.isBlank(contentInput.getText().toString())) {
            notice("内容为空");
            return false;
        }

        if (StringUtils.isBlank(titleInput.getText().toString())) {
            notice("标题为空");
            return false;
        }
        // The length is counted in Java chars, so 10000 is the most accepted, and 10001 is
        // rejected.
        if (contentInput.getText().toString().length() > 10000) {
            notice("内容长度不能大于1万字");
            return false;
        }
        if (titleInput.getText().toString().length() > 50) {
            notice("标题长度不能大于50字");
            return false;
        }
        return true;
    }

    /**
     * Writes into the shared field and returns it, or null when no draft exists. Body and title
     * are always overwritten, even with empty text.
     */
    private ArticleDraft collectDraftFromViews() {
        String content = contentInput.getText().toString();
        String title = titleInput.getText().toString();
        String note = noteInput.getText().toString();
        if (draft != null) {
            draft.setImages(imageGrid.getImageInfos());
            draft.setPostText(content);
            draft.setTitle(title);
            draft.setClipId(clipSelector.getClipId());
            draft.setClipName(clipSelector.getClipName());
            draft.setTagId(tagSelector.getTagId());
            draft.setTagName(tagSelector.getTagName());
            // A blank note never overwrites the draft, so clearing the note field keeps the
            // previously stored note.
            if (StringUtils.isNotBlank(note)) {
                draft.setNote(note);
            }
        }
        return draft;
    }

    protected ArticleDraft prepareDraft(boolean causedByAutoExit) {
        if (!validateDraftInput()) {
            return null;
        }

        ArticleDraft draft = collectDraftFromViews();
        DraftManager draftService = zhiyueApplication.getDraftService();
        // Only the auto-exit path saves the draft to the manager, shows the "draft saved" notice
        // and flushes it with DraftFlushTask.
        if (causedByAutoExit) {
            draftService.addOrUpdateDraft(draft);
            notice("草稿已保存");
            new DraftFlushTask(this, draftService).execute();
        }
        return draft;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Brings the field up to date first, so the serialized draft holds the latest input.
        collectDraftFromViews();
        try {
            String articleDraftJson = JsonSerializer.toJson(draft);
            String imageInfoJson = JsonSerializer.toJson(imageGrid.getImageInfos());
            // The draft's runtime type picks the stored source name, matching the branches in
            // restoreDraftFromState.
            String draftSource = draft instanceof ArticlePostDraft ? PublishLauncher.PublishSource.article_post.name() : PublishLauncher.PublishSource.article.name();
            outState.putString("article_draft", articleDraftJson);
            outState.putString("selected_image_info", imageInfoJson);
            outState.putString("draft_source", draftSource);
        } catch (ApiException2 e) {
            // ignored
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is recorded for monitoring before the default handling decides the return
        // value.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Restart, resume and start are bracketed by monitoring calls around the superclass call
        // so their timing is recorded.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // The stop is reported to the application-state monitor before the superclass handles it.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    // Finishes without showing the draft prompt
    void finishDirectly() {
        super.finish();
    }

    /**
     * The score dialog shown after publishing was closed: the post is already on its way, so the
     * screen closes without the draft prompt.
     */
    void showContributionDialogRealTime() {
        finishDirectly();
    }

    /** The draft is being saved in the background: the screen closes without asking again. */
    void exitAfterSave() {
        finishDirectly();
    }

    /** The user dropped the draft: the screen closes without saving it. */
    void exitWithoutSave() {
        finishDirectly();
    }
}

/*
 * Composes a post for one clip, the target stored in clipId. It binds the title, content, image
 * grid, link bar, contact switch and anonymity switch. The form is filled from a saved-instance
 * bundle, from a JSON draft passed in the intent, or from a locally stored ClipData2 row handed
 * over through AutoSaveHandler. The shared TougaoDraft field `draft` carries the form state
 * between these paths, and on publish buildDraft refreshes it before VideoDraftUploadService
 * receives it. saveDraft turns the same draft into a ClipDraftStore row keyed by clip. The update
 * receiver is registered in onResume and unregistered in onPause.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.parser.DraftApi;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.ApiException2;
import com.dormevio.zhiyue.android.clipboard.ClipboardHelper;
import com.dormevio.zhiyue.android.db.dao.ClipDraftStore;
import com.dormevio.zhiyue.android.db.entity.ClipData2;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.AtUser;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService;
import com.dormevio.zhiyue.android.utils.DraftAreaManager;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer2;
import com.dormevio.zhiyue.android.view.activity.video.FloatingEntry;
import com.dormevio.zhiyue.android.view.task.ContactLoader;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.dormevio.zhiyue.android.view.widget.ChoiceLocationView;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.dormevio.zhiyue.android.view.widget.LinkBarView;
import com.dormevio.zhiyue.android.view.widget.MentionEditText;
import com.dormevio.zhiyue.android.view.widget.SwitchButton;
import com.dormevio.zhiyue.android.view.widget.VerticalScrollView;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.List;
import java.util.Map;

/**
 * Lifecycle methods are wrapped with instrumentation hooks. initActivity fixes the setup order:
 * views are bound before any draft is written into them.
 */
@NBSInstrumented
public class TougaoAutoSaveActivity extends BaseTougaoActivity {

    /**
     * Created in initActivity. Its handleMessage takes a ClipData2 row in a message with what == 1
     * and may set isSavedDB and recoveredDraft on this activity.
     */
    AutoSaveHandler autoSaveHandler;
    /**
     * Built in initData for the current userId, so stored rows are scoped to that user. saveDraft
     * writes through it.
     */
    ClipDraftStore draftDao;
    private DraftApi draftApi;
    /**
     * Stored row accepted by AutoSaveHandler. recoverData does nothing while this is null.
     */
    ClipData2 recoveredDraft;
    /** Set once the finish runnable has left the screen: later success broadcasts are ignored. */
    boolean anonymousFlag;

    /**
     * Read from the intent in initData, or earlier in bindViews when still null. recoverData may
     * replace it with the stored row's clip id.
     */
    String clipId;
    private ClipMeta clipMeta;
    /**
     * Copied from clipMeta.getSub() in applyClipInfo. It stays 0 when no clip meta is found. The
     * values 8 and 9 select special content hints and turn on the notification banner logic in
     * onResume.
     */
    int sub;
    private LoginGate publisher;
    private ZhiyueModel zhiyueModel;
    private LocationHelper locationHelper;
    ChoiceLocationView locationView;
    private ViewGroup albumContainer;
    private ViewGroup linkEntryContainer;
    private ViewGroup linkContainer;
    LinkBarView hintLinkView;
    private LinearLayout postTipContainer;
    private TextView postTipText;
    private ImageView postTipFrontIcon;
    private ImageView postTipRearIcon;

    /**
     * True only after AutoSaveHandler accepted a non-empty stored row. buildDraft then marks the
     * draft as saved, and saveDraft deletes the clip's old row before saving a new one.
     */
    private boolean isSavedDB;
    private View notificationView;

    Dialog promptDialog;
    UserSettings userSettings;
    /**
     * Empty until initData reads the model's user id.
     */
    String userId = "";
    /**
     * Carries the delayed finish runnable posted by startPublishService. onDestroy clears its
     * queue.
     */
    private Handler mHandler = new Handler();


    @Override
    protected void initActivity(Bundle savedInstanceState) {
        // Steps run in a fixed order. bindViews must come before initData, because the restore
        // paths write into the views. checkContribution relies on the clipId and draft that
        // initData sets.
        super.initActivity(savedInstanceState);
        setContentView(R.layout.activity_column_post);
        setBackVisible(false);
        notificationView = findViewById(R.id.ll_acp_open_notification);
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        autoSaveHandler = new AutoSaveHandler(this);
        bindViews();
        initData(savedInstanceState);
        setupLocation();
        showBusyToast();
        checkContribution();
    }

    public void checkContribution() {
        // Anonymous users skip the server check. So do drafts that already carry an item id.
        if (zhiyueModel.isUserAnonymous()) {
            return;
        }
        if (draft != null && StringUtils.isNotEmpty(draft.getItemId())) {
            return;
        }
        // The model is asked whether the user may post to clipId. The callback handles the answer.
        zhiyueModel.canContrib(this, clipId, new TougaoAutoSaveResponseCallback(this));
    }

    // The carpool clip shows the floating helper entries, every other clip hides them.
    private void updateClipLayout() {
        String sub = zhiyueModel.getClipPlugin(clipId);

        if (StringUtils.isEmpty(sub))
            return;

        // The default of -1 falls through to hideFloatingViews.
        byte type = -1;

        // The hash case is confirmed with equals, so only the exact plugin value "pinche" sets
        // type 0. Any other non-empty value reaches the default branch. An empty value returns
        // earlier and leaves the layout untouched.
        switch (sub.hashCode()) {
            case -988157205:
                if (sub.equals("pinche")) {
                    type = 0;
                }
                break;
        }

        switch (type) {
            case 0:
                showFloatingViews();
                break;
            default:
                hideFloatingViews();
                break;
        }
    }

    /**
     * Removes the floating entry and nulls it, so the next showFloatingViews builds a fresh one.
     * Both containers are set to GONE.
     */
    public void hideFloatingViews() {

        View carpoolContainer = this.findViewById(R.id.cp_acp_fixed);
        View carpoolHelperContainer = this.findViewById(R.id.cp_acp_flow);

        if (floatingView != null) {
            floatingView.remove();
            floatingView = null;
        }
        carpoolContainer.setVisibility(View.GONE);
        carpoolHelperContainer.setVisibility(View.GONE);
    }

    FloatingEntry.FloatingEntryListener floatingViewListener;
    FloatingEntry floatingView;

    /**
     * A per-user hidden setting wins and delegates to hideFloatingViews. Otherwise only the fixed
     * container is made visible here. Click listeners are attached again on every call, since
     * onResume reaches this through updateClipLayout. The floating entry and its
     * PanelSwitchListener, which gets both containers, are created only while floatingView is
     * null.
     */
    public void showFloatingViews() {

        String userId = zhiyueModel.getUserId();

        UserSettings setting = app.getUserSettings();

        boolean isHidden = setting.isFloatingHidden(userId);

        View carpoolContainer = this.findViewById(R.id.cp_acp_fixed);
        View carpoolHelperContainer = this.findViewById(R.id.cp_acp_flow);

        if (isHidden) {
            hideFloatingViews();
        } else {

            carpoolContainer.setVisibility(View.VISIBLE);

            carpoolContainer.setOnClickListener(new TougaoAutoSaveCarpoolClickListener(this));

            carpoolContainer.findViewById(R.id.iv_vct_close).setOnClickListener(new TougaoAutoSaveClearListener(this, setting, userId));

            carpoolHelperContainer.setOnClickListener(new CarpoolHelperClickListener(this));

            carpoolHelperContainer.findViewById(R.id.iv_vct_close).setOnClickListener(new ClearUserClickListener(this, setting, userId));

            if (floatingView == null) {
                floatingView = new FloatingEntry(this);
                floatingViewListener = new PanelSwitchListener(this, carpoolHelperContainer, carpoolContainer);
                floatingView.setListener(floatingViewListener);
            }
        }
    }

    /**
     * Warns on open when an upload is already running. startPublishService refuses to start in the
     * same case.
     */
    private void showBusyToast() {
        if (VideoDraftUploadService.isUploading())
            ToastUtils.showToast(this, "你的动作太快了，稍微等一下吧", Gravity.CENTER, 0, 0);
    }

    private void setupLocation() {
        // Only for city models. Otherwise locationView stays null, and startPublishService takes
        // that as "no location" and sends empty values.
        if (ZhiyueApplication.getInstance().getModel().isCity()) {
            locationView = (ChoiceLocationView) findViewById(R.id.clv_acp);
            locationView.setVisibility(View.VISIBLE);
            startLocation();
        }
    }

    private void bindViews() {
        scrollView = (VerticalScrollView) findViewById(R.id.body);
        titleEdit = (AutoHideSoftInputEditView) findViewById(R.id.post_title);
        contentEdit = (MentionEditText) findViewById(R.id.post_content);
        imageGrid = (GridView) findViewById(R.id.grid_post_img);
        telView = (TextView) findViewById(R.id.header_title);
        contactLayout = (ViewGroup) findViewById(R.id.text_insert_contact);
        contactSwitch = (SwitchButton) findViewById(R.id.sv_acp_contact);
        contactActionText = (TextView) findViewById(R.id.tv_acp_add);
        extraLayout = (LinearLayout) findViewById(R.id.lin_anonymity);
        anonymousSwitch = (SwitchButton) findViewById(R.id.sv_open_anonymity);
        albumContainer = (ViewGroup) findViewById(R.id.rl_lpeb_album);
        linkEntryContainer = (ViewGroup) findViewById(R.id.rl_lpeb_link);
        linkContainer = (ViewGroup) findViewById(R.id.rl_acp_link);
        hintLinkView = new LinkBarView(getActivity(), linkContainer);
        postTipContainer = (LinearLayout) findViewById(R.id.ll_acp_open_hint);
        postTipText = (TextView) findViewById(R.id.tv_acp_hint_des);
        postTipFrontIcon = (ImageView) findViewById(R.id.iv_acp_hint_left);
        postTipRearIcon = (ImageView) findViewById(R.id.iv_acp_hint_right);

        // Titles are capped at 60 characters.
        KeyboardUtils2.limitLength(titleEdit, 60);

        albumContainer.setOnClickListener(new TougaoAutoSaveClickListener(this));
        linkEntryContainer.setOnClickListener(new ApplySettingsClickListener(this));

        titleEdit.addTextChangedListener(new TougaoAutoSaveTitleWatcher(this));
        contentEdit.addTextChangedListener(new TougaoAutoSaveContentWatcher(this));

        contactSwitch.setOnCheckedChangeListener(new TougaoAutoSaveContactCheckListener(this));

        ClipMetaList appClips = zhiyueModel.getAppClips();
        if (appClips != null) {
            // On first creation initData has not yet set clipId, so it is read from the intent
            // here.
            if (clipId == null) {
                clipId = PublishLauncher.getClipId(getIntent());
            }
            clipMeta = appClips.getClip(clipId);
            if (clipMeta != null) {
                Map<String, String> pMap = clipMeta.getParams();
                // The anonymity row and its listener appear only when the clip params map
                // "anonymous" to "1". With params present but no such flag, visibility stays as
                // the layout defines it. With null params the row is hidden.
                if (pMap != null) {
                    if ((pMap.get("anonymous") != null) && pMap.get("anonymous").equals("1")) {
                        extraLayout.setVisibility(View.VISIBLE);
                        anonymousSwitch.setOnCheckedChangeListener(new TougaoAutoSaveAnonymityCheckListener(this));
                    }
                } else {
                    extraLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Set when the anonymity dialog is first shown. onBackPressed reads it.
     */
    boolean anonymityDialogShown;
    private boolean backPressedFlag;

    Dialog anonymityDialog;

    @Override
    public void onBackPressed() {
        // super runs first. The flag is recorded only if the anonymity dialog had been shown at
        // some point.
        super.onBackPressed();
        if (anonymityDialogShown)
            backPressedFlag = true;
    }

    /**
     * The Dialog object is kept across calls, but its layout is inflated and its listeners are
     * attached anew each time. The layout's own background is made fully transparent. A touch
     * outside the dialog cancels it.
     */
    public void showAnonymityDialog(final SwitchButton switchButton, final boolean status) {
        anonymityDialogShown = true;
        if (anonymityDialog == null) {
            anonymityDialog = new Dialog(getActivity(), R.style.dialog);
        }
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_wether_anonymity, null);
        final Button sureButton = (Button) layout.findViewById(R.id.bt_sure);
        Button refuseButton = (Button) layout.findViewById(R.id.bt_refuse);
        sureButton.setOnClickListener(new TougaoAutoSaveAnonymityConfirmListener(this, switchButton));
        refuseButton.setOnClickListener(new TougaoAutoSaveAnonymityCancelListener(this, switchButton));
        layout.getBackground().setAlpha(0);
        anonymityDialog.setContentView(layout);
        anonymityDialog.setCanceledOnTouchOutside(true);
        anonymityDialog.show();
    }

    private void initData(Bundle savedInstanceState) {
        app = ZhiyueApplication.getInstance();
        // clipId is always taken from the intent here, replacing any value bindViews set.
        clipId = PublishLauncher.getClipId(getIntent());
        userSettings = ZhiyueApplication.getInstance().getUserSettings();

        userId = zhiyueModel.getUserId();
        // The draft store and parser need userId, which is read just above.
        draftDao = new ClipDraftStore(getApplicationContext(), userId);
        draftApi = new DraftApi(new JsonParser());

        setupImagePickerForClip(new TougaoAutoSaveDialogCallback(this), clipId);

        // Resets the contact UI to off before a draft may turn it back on.
        updateContact(false, "", "", "");

        // A saved bundle takes priority over the intent's JSON draft. Clip info is applied in
        // either case.
        if (savedInstanceState != null)
            restoreDraft(savedInstanceState);
        else if (getIntent() != null)
            loadDraftFromIntent();
        applyClipInfo();
        // Without a contact name in the draft, the ContactLoader fetches one asynchronously.
        // Otherwise the contact switch is turned on directly.
        if (draft == null || draft.getContact() == null || StringUtils.isEmpty(draft.getContact().getName())) {
            ContactLoader cl = new ContactLoader(zhiyueModel);
            cl.load(new TougaoAutoSaveContactLoadCallback(this));
        } else {
            if (draft != null && draft.getContact() != null && StringUtils.isNotEmpty(draft.getContact().getName())) {
                contactSwitch.setChecked(true);
            }
        }
        if (draft != null && (draft.getIsAnonymity() != null) && draft.getIsAnonymity().equals("1"))
            anonymousSwitch.setChecked(true);
        findViewById(R.id.btn_acp_open_notification).setOnClickListener(new TougaoAutoSaveNotificationClickListener(this));
    }

    /**
     * Fills the form from the bundled draft using the same steps as loadDraftFromIntent. Here the
     * content is set without at-user mentions. onRestoreInstanceState also calls it.
     */
    private void restoreDraft(Bundle savedInstanceState) {
        draft = (TougaoDraft) savedInstanceState.getSerializable("draft_in_bundle");
        if (draft != null) {
            if (StringUtils.isNotEmpty(draft.getTitle())) {
                titleEdit.setText(draft.getTitle());
            }
            if (StringUtils.isNotEmpty(draft.getPostText())) {
                contentEdit.setText(draft.getPostText());
            }
            if ((draft.getImages() != null) && (draft.getImages().size() > 0)) {
                imagePicker.setImageInfos(draft.getImages());
                imagePicker.refresh();
            }
            if (draft.getItemLink() != null) {
                ItemLink itemLink = draft.getItemLink();
                hintLinkView.setLink(itemLink.getLinkTitle(), itemLink.getLinkUrl());
                hintLinkView.setPic(itemLink.getLinkImg());
                hintLinkView.setLinkType(itemLink.getLinkType());
                linkContainer.setVisibility(View.VISIBLE);
            }
            if (draft.getContact() != null) {
                Contact contact = draft.getContact();
                updateContact(true, contact.getName(), contact.getAddress(), contact.getPhone());
            }
            if ((draft.getIsAnonymity() != null) && draft.getIsAnonymity().equals("1"))
                anonymousSwitch.setChecked(true);
        }
    }

    /**
     * Opens a one-field dialog prefilled with defaultLink. The entered link goes to
     * TougaoAutoSaveLinkInputCallback.
     */
    final void showLinkInputDialog(String defaultLink) {
        CuttDialog.showEditTextDialogSimple(getActivity(), "输入网页链接", defaultLink,
                new TougaoAutoSaveLinkInputCallback(this), null);
    }


    private void applyClipInfo() {
        // Nothing happens without a clip id, a model or the app's clip list. The header then keeps
        // its layout text.
        if (StringUtils.isNotEmpty(clipId) && zhiyueModel != null
                && zhiyueModel.getAppClips() != null) {
            clipMeta = zhiyueModel.getAppClips().getClip(clipId);

            if (clipMeta != null) {

                String clipName = clipMeta.getName();
                String tagId = PublishLauncher.getTagId(getIntent());

                // The header becomes the clip name, plus "-" and the tag name when the intent's
                // tag id resolves to a tag. Example: clip "Jobs" with tag "Part-time" shows
                // "Jobs-Part-time".
                if (StringUtils.isNotEmpty(tagId)) {
                    ClipMeta.Tag tag = clipMeta.getTag(tagId);
                    if (tag != null)
                        clipName += ("-" + tag.getName());
                }

                telView.setText(clipName);

                sub = clipMeta.getSub();

                // Sub 9 gets a fixed recruiting hint. Sub 8 prefers the server placeholder text
                // when it is non-empty and falls back to a fixed hint. Every other sub shows the
                // clip's post tip.
                if (sub == 9) {
                    contentEdit.setHint("请输入内容,有薪资范围和工作地点的招聘帖回复的人更多~");
                } else if (sub == 8) {
                    if (clipMeta.getPostContentPlaceholder() == null
                            || TextUtils.isEmpty(clipMeta.getPostContentPlaceholder().getContentText())) {
                        contentEdit.setHint("请输入内容,数据表明带价格和联系方式的二手帖成交更快噢~");
                        Logger.debug("二手车默认文案：", "现有的文案");
                    } else {
                        contentEdit.setHint(clipMeta.getPostContentPlaceholder().getContentText());
                        Logger.debug("二手车默认文案：", "" + clipMeta.getPostContentPlaceholder().getContentText());
                    }
                } else {
                    applyPostTip();
                }
            }
        }
    }

    /**
     * Hides the tip bar when there is no tip or its text is empty. Each icon is shown and loaded
     * only when its URL is non-empty. onResume also calls this for sub 8 and 9, but only while
     * notifications are enabled.
     */
    private void applyPostTip() {
        if (clipMeta == null || clipMeta.getPostTip() == null
                || !StringUtils.isNotEmpty(clipMeta.getPostTip().getText())) {
            postTipContainer.setVisibility(View.GONE);
        } else {
            postTipContainer.setVisibility(View.VISIBLE);
            postTipText.setText(clipMeta.getPostTip().getText());
            if (StringUtils.isNotEmpty(clipMeta.getPostTip().getFrontIcon())) {
                postTipFrontIcon.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(clipMeta.getPostTip().getFrontIcon(),
                        postTipFrontIcon);
            } else {
                postTipFrontIcon.setVisibility(View.GONE);
            }
            if (StringUtils.isNotEmpty(clipMeta.getPostTip().getRearIcon())) {
                postTipRearIcon.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(clipMeta.getPostTip().getRearIcon(),
                        postTipRearIcon);
            } else {
                postTipRearIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only a non-empty JSON extra is parsed. If parsing fails, the exception is printed and draft
     * stays as it was.
     */
    private void loadDraftFromIntent() {
        String strJson = PublishLauncher.getJson(getIntent());
        if (StringUtils.isNotEmpty(strJson)) {
            try {
                draft = draftApi.getDraft(strJson);
                if (draft != null) {
                    // For drafts that come from editing a published article, originalDraft keeps a
                    // second parse of the same JSON. prepareDraft compares against it through
                    // hasChanges.
                    if (draft.isFromArticleDetailEdit())
                        originalDraft = draftApi.getDraft(strJson);
                    if (StringUtils.isNotEmpty(draft.getTitle())) {
                        titleEdit.setText(draft.getTitle());
                    }
                    if (StringUtils.isNotEmpty(draft.getPostText())) {
                        List<AtUser> atUsers = draft.getAtUsers();
                        ((MentionEditText) contentEdit).setText(draft.getPostText(), atUsers);
                    }
                    if ((draft.getImages() != null) && (draft.getImages().size() > 0)) {
                        imagePicker.setImageInfos(draft.getImages());
                        imagePicker.refresh();
                    }
                    if (draft.getItemLink() != null) {
                        ItemLink itemLink = draft.getItemLink();
                        hintLinkView.setLink(itemLink.getLinkTitle(), itemLink.getLinkUrl());
                        hintLinkView.setPic(itemLink.getLinkImg());
                        hintLinkView.setLinkType(itemLink.getLinkType());
                        linkContainer.setVisibility(View.VISIBLE);
                    }
                    if (draft.getContact() != null) {
                        Contact contact = draft.getContact();
                        updateContact(true, contact.getName(), contact.getAddress(), contact.getPhone());
                    }
                    // As in restoreDraft and initData, only the anonymity value "1" turns the
                    // switch on.
                    if ((draft.getIsAnonymity() != null) && draft.getIsAnonymity().equals("1"))
                        anonymousSwitch.setChecked(true);

                    // A draft with no title, text, images, link or contact has nothing to show.
                    // The edit baseline is dropped, and a background runnable is started instead.
                    if (StringUtils.isEmpty(draft.getTitle()) && StringUtils.isEmpty(draft.getPostText())
                            && (draft.getImages() == null) && (draft.getItemLink() == null) && (draft.getContact() == null)) {
                        originalDraft = null;
                        new Thread(new TougaoAutoSaveDraftLoadRunnable(this)).start();
                    }
                }

                // A tag id in the intent overrides the draft's tag.
                if (draft != null && PublishLauncher.hasTagId(getIntent())) {
                    String tagId = PublishLauncher.getTagId(getIntent());
                    draft.setTagId(tagId);
                }

            } catch (ApiException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Nothing happens unless validateInput passes. The draft is rebuilt from the views first. An
     * edit of a published article is published only when hasChanges reports an edit; otherwise an
     * error is shown.
     */
    @Override
    protected void prepareDraft() {
        if (validateInput()) {
            draft = buildDraft();
            if ((originalDraft != null) && originalDraft.isFromArticleDetailEdit()) {
                if (hasChanges())
                    getPublisher().checkAndStart();
                else
                    showError("未重新编辑过的文章不能重新发布");
            } else
                getPublisher().checkAndStart();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 and 2 need nothing here. Code 5 returns from the contact editor. Codes from 100
        // up belong to the LoginGate, which getPublisher creates with base code 100.
        switch (requestCode) {
            case 2:
            case 1:
                break;
            case 5:
                if (data != null) {
                    boolean needContact = TougaoContactEditActivity
                            .isNeedContact(data);
                    String name = TougaoContactEditActivity.getContactName(data);
                    String address = TougaoContactEditActivity.getContactAddress(data);
                    String tel = TougaoContactEditActivity.getContactTel(data);
                    updateContact(needContact, name, address, tel);
                    // The returned contact is stored in the draft, or cleared when the editor says
                    // no contact is needed. A draft is created if none exists yet.
                    if (draft == null)
                        draft = new TougaoDraft();
                    draft.setContact(needContact ? new Contact(null, name, address, tel) : null);
                }
                break;
            default:
                if (requestCode >= 100) {
                    getPublisher().onActivityResult(requestCode, resultCode, data);
                }
        }

        // Every result is also passed to the location view, if there is one.
        if (locationView != null)
            locationView.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * On each focus gain the clipboard is read. A link different from the last one remembered is
     * offered once in the link dialog and then remembered. For edits of published articles it is
     * offered only when the draft has no link yet; if it is not offered, it is also not
     * remembered.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            ClipboardHelper clipboard = new ClipboardHelper(getActivity());
            String clipboardText = clipboard.getText();

            if (StringUtils.isLink(clipboardText)
                    && !StringUtils.equals(userSettings.getLastClipboardText(), clipboardText)) {
                if ((draft == null) || !draft.isFromArticleDetailEdit()) {
                    showLinkInputDialog(clipboardText);
                    userSettings.setLastClipboardText(clipboardText);
                } else if (draft.getItemLink() == null) {
                    showLinkInputDialog(clipboardText);
                    userSettings.setLastClipboardText(clipboardText);
                }
            }
        }
    }

    private void startLocation() {
        // One helper is reused across calls. onDestroy releases it. Location results go to
        // TougaoAutoSaveLocationListener.
        if (locationHelper == null)
            locationHelper = new LocationHelper(this.getActivity());
        if (ZhiyueApplication.getInstance().getModel().isCity()) {
            locationHelper.setCallback(new TougaoAutoSaveLocationListener(this));
            locationHelper.startLocation();
        }
    }

    /**
     * Title, text and images are always overwritten from the views. The contact is set only in
     * contactMode 1, so otherwise any earlier contact stays in the draft. The saved flag is only
     * ever set to true here, never reset.
     */
    private TougaoDraft buildDraft() {
        String content = contentEdit.getText().toString();
        String title = titleEdit.getText().toString();
        if (draft == null) {
            draft = new TougaoDraft();
        }
        draft.setImages(imagePicker.getImageInfos());
        draft.setTitle(title);
        draft.setPostText(content);
        if (isSavedDB) {
            draft.setSavedDB(isSavedDB);
        }
        if (this.contactMode == 1) {
            String address = this.address;
            String name = this.name;
            String tel = this.tel;
            draft.setContact(new Contact(null, name, address, tel));
        }
        // Anonymity follows the switch. Turning it off replaces an earlier value in the draft.
        if (this.anonymousSwitch.isChecked()) {
            draft.setIsAnonymity("1");

        } else {
            draft.setIsAnonymity("");
        }
        draft.setTarget(clipId);
        return draft;
    }


    /**
     * Replaces the form with the stored row, including clipId. An image JSON that fails to parse
     * leaves the images untouched. A stored link is resolved again from its URL, so the stored
     * title and picture are not shown.
     */
    private void recoverData() {
        if (recoveredDraft == null)
            return;
        this.titleEdit.setText(recoveredDraft.title);
        this.contentEdit.setText(recoveredDraft.content);
        this.clipId = recoveredDraft.clipId;

        if (draft == null) {
            draft = new TougaoDraft();
        }
        try {
            if (StringUtils.isNotEmpty(recoveredDraft.imagesJson)) {
                imagePicker.setImageInfos(draftApi.parseImages(recoveredDraft.imagesJson));
                imagePicker.refresh();
                draft.setImages(imagePicker.getImageInfos());
            }
        } catch (ApiException e) {
            e.printStackTrace();
        }
        // Contact mode 1 restores the stored contact. Any other mode clears the contact UI.
        if (recoveredDraft.contactMode == 1) {
            updateContact(true, recoveredDraft.contactName, recoveredDraft.contactAddress, recoveredDraft.contactTel);
        } else {
            updateContact(false, null, null, null);
        }
        if (StringUtils.isNotEmpty(recoveredDraft.linkUrl)) {
            resolveLink(recoveredDraft.linkUrl);
        } else {
            linkContainer.setVisibility(View.GONE);
        }

    }


    /**
     * Created lazily with request code base 100, which matches the routing in onActivityResult.
     * clipId is captured at the first call.
     */
    private LoginGate getPublisher() {
        if (publisher == null)
            publisher = new LoginGate(getActivity(),
                    100, new TougaoAutoSaveUploadCallback(this), clipId);
        return publisher;
    }

    /**
     * False for an empty clip id or an unknown clip. True only when jobHelper is 1.
     */
    public boolean isJobClip() {
        if (TextUtils.isEmpty(clipId))
            return false;
        ClipMeta clip = zhiyueModel.getAppClips().getClip(clipId);
        if (clip != null) {
            return (clip.getJobHelper() == 1);
        }
        return false;
    }

    public void startPublishService() {
        // With no location view, the lbs and address extras are sent empty and locationType is -1.
        boolean usePlaceLbs = (locationView == null);

        if (VideoDraftUploadService.isUploading()) {
            ToastUtils.showToast(TougaoAutoSaveActivity.this,
                    "你的动作太快了，稍微等一下吧", Gravity.CENTER, 0, 0);
            return;
        }
        // A fresh DraftAreaManager is set on the model for each publish.
        DraftAreaManager draftManager = new DraftAreaManager();
        zhiyueModel.setDraftAreaManager(draftManager);

        // Any running upload service is stopped before the new one starts with the draft and the
        // extras.
        VideoDraftUploadService.stopService(this);

        Intent dataIntent = new Intent();
        dataIntent.putExtra("postStr", "");
        dataIntent.putExtra("targetId", "");
        dataIntent.putExtra("clipId", clipId);
        dataIntent.putExtra("type", "Article");
        dataIntent.putExtra("lbs", usePlaceLbs ? ""
                : locationView.getLbs());
        dataIntent.putExtra("locationType", usePlaceLbs ? -1
                : locationView.getLocationType());
        dataIntent.putExtra("address", usePlaceLbs ? ""
                : locationView.getAddress());
        VideoDraftUploadService.start(this, draft, dataIntent, true);

        // The finish runnable runs after 2000 ms. onDestroy removes it if the activity is
        // destroyed first.
        mHandler.postDelayed(new TougaoAutoSaveFinishRunnable(this), 2000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering and nulling the receiver pairs with registerUpdateReceiver in onResume,
        // which creates a new receiver when this field is null. This keeps one registration per
        // resume.
        if (updateReceiver != null) {
            unregisterReceiver(updateReceiver);
            updateReceiver = null;
        }
    }

    /**
     * Shows the link bar with a "parsing" placeholder title and no picture.
     * TougaoAutoSaveLinkParseCallback fills it in when the model has resolved the URL.
     */
    final void resolveLink(final String url) {
        linkContainer.setVisibility(View.VISIBLE);
        hintLinkView.setLink("链接解析中...", null);
        hintLinkView.setPic(null);

        zhiyueModel.resolveUrl(this, url, new TougaoAutoSaveLinkParseCallback(this));
    }


    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // The receiver is registered again on every resume, and the floating layout is recomputed.
        registerUpdateReceiver();
        updateClipLayout();
        // For sub 8 and 9, the banner asking to enable notifications appears while they are off.
        // When they are on, the banner is hidden and the post tip is applied.
        if (sub == 9 || sub == 8) {
            if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                applyPostTip();
                notificationView.setVisibility(View.GONE);
            } else notificationView.setVisibility(View.VISIBLE);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Runs TougaoAutoSaveRetryRunnable on a new thread, away from the main thread.
     */
    private void saveDraftAsync() {
        new Thread(new TougaoAutoSaveRetryRunnable(this)).start();
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null)
            restoreDraft(savedInstanceState);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);


        // The bundled draft is the last one built or loaded. Edits still only in the views are not
        // rebuilt into it here. restoreDraft reads it back under the same key.
        if (draft != null)
            outState.putSerializable("draft_in_bundle", draft);

        // A background save is started on every state save.
        saveDraftAsync();
    }

    /**
     * The first instance is created with the activity. After an onPause it is null until
     * registerUpdateReceiver replaces it.
     */
    BroadcastReceiver updateReceiver = new TougaoAutoSaveUiReceiver(this);

    private void registerUpdateReceiver() {
        if (updateReceiver == null)
            updateReceiver = new TougaoAutoSaveUiReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with this action reach the receiver.
        intentFilter.addAction("post.intent.action.UiUpdateService");
        registerReceiver(updateReceiver, intentFilter);
    }

    /**
     * Does nothing without a draft. Empty draft fields leave the matching row fields unset. An
     * image list that fails to serialize leaves imagesJson unset, and the row is still saved.
     */
    protected void saveDraft() {
        if (draft != null) {
            ClipData2 clipData2 = new ClipData2();
            clipData2.content = draft.getPostText();
            clipData2.title = draft.getTitle();
            try {
                if (draft.getImages() != null && draft.getImages().size() > 0) {
                    clipData2.imagesJson = JsonSerializer2.serialize(draft.getImages());
                }
            } catch (ApiException2 e) {
                e.printStackTrace();
            }
            // Any contact object gives contactMode 1, even when all its fields are empty. Without
            // a contact the mode is 0.
            if (draft.getContact() != null) {
                Contact contact = draft.getContact();
                if (StringUtils.isNotEmpty(contact.getName())) {
                    clipData2.contactName = contact.getName();
                }
                if (StringUtils.isNotEmpty(contact.getAddress())) {
                    clipData2.contactAddress = contact.getAddress();
                }
                if (StringUtils.isNotEmpty(contact.getPhone())) {
                    clipData2.contactTel = contact.getPhone();
                }

                clipData2.contactMode = 1;
            } else {
                clipData2.contactMode = 0;
            }

            if (draft.getItemLink() != null) {
                ItemLink itemLink = draft.getItemLink();
                if (StringUtils.isNotEmpty(itemLink.getLinkUrl())) {
                    clipData2.linkUrl = itemLink.getLinkUrl();
                }
                if (StringUtils.isNotEmpty(itemLink.getLinkTitle()))
                    clipData2.linkTitle = itemLink.getLinkTitle();
                if (StringUtils.isNotEmpty(itemLink.getLinkDesc())) {
                    clipData2.linkDesc = itemLink.getLinkDesc();
                }
                if (StringUtils.isNotEmpty(itemLink.getLinkImg())) {
                    clipData2.linkImg = itemLink.getLinkImg();
                }
                clipData2.linkType = itemLink.getLinkType();
            }
            clipData2.clipId = clipId;
            clipData2.userId = ZhiyueApplication.getInstance().getModel().getUserId();
            clipData2.timeStamp = String.valueOf(System.currentTimeMillis());
            // Source type "3" is one of the two values that AutoSaveHandler keeps without
            // restoring into the form.
            clipData2.sourceType = String.valueOf(3);
            // Once a stored row was recovered, the clip's old rows are deleted first, so the new
            // row replaces them. Otherwise the row is simply saved.
            if (isSavedDB) {
                draftDao.deleteByClipId(clipData2.clipId);
                draftDao.save(clipData2);
            } else {
                draftDao.save(clipData2);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases location, drops pending handler callbacks including the finish runnable, and
        // removes the floating entry before the superclass teardown.
        if (locationHelper != null) {
            locationHelper.release();
            locationHelper = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (floatingView != null) {
            floatingView.remove();
            floatingView = null;
        }
        super.onDestroy();
    }

    @Override
    public void initStatusBar() {
        // Only devices that support a dark status-bar font get a white status bar with dark icons.
        // Others keep the default.
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        }
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.bg_white)
                .statusBarDarkFont(true)
                .keyboardMode(0)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    boolean statusFlag = false;

    /**
     * Holds the activity and casts it to TougaoAutoSaveActivity. Only messages with what == 1 are
     * handled, and their obj must be a ClipData2.
     */
    static class AutoSaveHandler extends Handler {
        Activity activity;

        public AutoSaveHandler(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                ClipData2 recoveredClipData = (ClipData2) msg.obj;
                // A row with no title, content, images, link URL or contact name is ignored, and
                // isSavedDB stays false. Example: a row with only a contact name passes and is
                // accepted.
                if (StringUtils.isEmpty(recoveredClipData.title)
                        && StringUtils.isEmpty(recoveredClipData.content)
                        && StringUtils.isEmpty(recoveredClipData.imagesJson)
                        && StringUtils.isEmpty(recoveredClipData.linkUrl)
                        && StringUtils.isEmpty(recoveredClipData.contactName))
                    return;
                ((TougaoAutoSaveActivity) activity).isSavedDB = true;
                ((TougaoAutoSaveActivity) activity).recoveredDraft = recoveredClipData;
                // Saved drafts of source type "1" or "3" are kept but not restored into the form.
                if (StringUtils.equals(recoveredClipData.sourceType, "1") || StringUtils.equals(recoveredClipData.sourceType, "3")) {
                } else {
                    ((TougaoAutoSaveActivity) activity).recoverData();
                }
            }
        }
    }
}

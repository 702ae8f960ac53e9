/*
 * Builds the sale form of the second-hand posting screen: title, description with mentions, up to
 * nine images, a price picked in a dialog, and a location picker when the model is a city model. A
 * SecondHandTougaoDraft is the shared state. It is restored from the saved bundle or else from the
 * host activity's intent, shown in the views, refreshed from them when state is saved, and finally
 * handed to VideoDraftUploadService by submitPost. The save button validates input and then starts
 * the login gate. Activity results are routed by request code: 1 and 2 go to the image picker, 3
 * on success calls submitPost, and 100 and above go to the login gate.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.ApiException2;
import com.dormevio.zhiyue.android.api.model.parser.DraftApi;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.DraftAreaManager;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.activity.ImageGridPicker;
import com.dormevio.zhiyue.android.view.activity.vip.MembershipDialog;
import com.dormevio.zhiyue.android.view.activity.vip.MembershipDialog.MembershipDialogType;
import com.dormevio.zhiyue.android.view.task.LoginChecker;
import com.dormevio.zhiyue.android.view.widget.ChoiceLocationView;
import com.dormevio.zhiyue.android.view.widget.MentionEditText;
import com.dormevio.zhiyue.android.view.widget.SecondHandPriceDialog;
import com.dormevio.zhiyue.android.view.widget.VerticalScrollView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;

/**
 * 发送 二手转转出售的 投稿
 */
@NBSInstrumented
public class SecondHandSaleTougaoFragment extends BaseTougaoFragment implements View.OnClickListener {


    /**
     * Created lazily in initLocation, then destroyed and set back to null in onDestroy.
     */
    private LocationHelper locationProvider;

    /**
     * Takes no arguments; the draft comes from the host activity's intent or from saved state, not
     * from fragment arguments.
     */
    public static SecondHandSaleTougaoFragment newInstance(){
        SecondHandSaleTougaoFragment fragment = new SecondHandSaleTougaoFragment();
        return fragment;
    }

    // Components
    ViewGroup rootView;
    VerticalScrollView scrollView;
    EditText titleEdit;
    MentionEditText descEdit;
    GridView imageGrid;
    LinearLayout priceLayout;
    TextView priceText;
    TextView addImageNotice;
    Button saveButton;
    ImageGridPicker imagePicker;
    ChoiceLocationView locationView;
    // Data members
    final static int imageWidth = DisplayUtils.dp2px(ZhiyueApplication.getInstance(), 60.0F);
    final static int imageHeight = DisplayUtils.dp2px(ZhiyueApplication.getInstance(), 60.0F);

    /**
     * Built lazily by getPublishHelper with request code 100, which is why onActivityResult
     * forwards codes of 100 and above to it.
     */
    private LoginGate publishHelper;

    /**
     * Stays null if neither the saved bundle nor the intent yields a draft that parses.
     */
    SecondHandTougaoDraft draft;

    private ZhiyueModel zhiyueModel;
    ZhiyueApplication app;

    DraftApi draftApi;
    /**
     * Kept from onAttach and used for toasts, keyboard hiding, location and finishing the host in
     * submitPost.
     */
    Activity activity;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);

        app = ZhiyueApplication.getInstance();
        zhiyueModel = app.getModel();
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dormevio.zhiyue.android.view.activity.admin.SecondHandSaleTougaoFragment", container);
        // Not attached to the container here; the pager adds the returned view itself.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_second_hand_tougao_sale, container, false);

        // Must exist before either loadDraft method runs, since both parse through it.
        draftApi = new DraftApi(new JsonParser());

        // Has to run before fillViewsFromDraft, which writes into the views found here.
        initView();

        // 如果恢复草稿
        if (savedInstanceState != null) {
            // Saved state wins over the intent, so text kept across a recreation is not replaced
            // by the draft the screen was opened with.
            loadDraftFromBundle(savedInstanceState);
            fillViewsFromDraft();
        } else {
            loadDraftFromIntent();
            fillViewsFromDraft();
        }
        // Runs after the views were filled, so a trade type 1 draft leaves the fields empty
        // (fillViewsFromDraft skips it) and is then turned into a sale draft. The type id is fixed
        // to the same value on every creation.
        draft.setTradeType(0);
        draft.setTypeId("999999");

        // locationView stays null for non-city models, and onActivityResult and submitPost both
        // test it before use.
        if (ZhiyueApplication.getInstance().getModel().isCity()) {
            locationView = (ChoiceLocationView) rootView.findViewById(R.id.clv_fshts);
            locationView.setVisibility(View.VISIBLE);
            initLocation();
        }

        // Depends on draft being set, because the media type is looked up by the draft's item id;
        // no pick listener is passed.
        setupImagePicker(null);
        showUploadBusyTip();

        ViewGroup root = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dormevio.zhiyue.android.view.activity.admin.SecondHandSaleTougaoFragment");
        return root;
    }

    /**
     * Warns as soon as the form opens if an upload is still running; submitPost checks the same
     * flag again and refuses to send.
     */
    private void showUploadBusyTip() {
        if (VideoDraftUploadService.isUploading()) {
            ToastUtils.showGravityToast(activity, "你的动作太快了，稍微等一下吧", Gravity.CENTER, 0, 0);
        }
    }

    private void initView() {
        scrollView = (VerticalScrollView) rootView.findViewById(R.id.vsv_fshts_body);
        titleEdit = (EditText) rootView.findViewById(R.id.et_fshts_title);
        descEdit = (MentionEditText) rootView.findViewById(R.id.et_fshts_desc);
        imageGrid = (GridView) rootView.findViewById(R.id.gv_fshts_add_img);
        priceLayout = (LinearLayout) rootView.findViewById(R.id.ll_fshts_price);
        priceText = (TextView) rootView.findViewById(R.id.tv_fshts_price);
        addImageNotice = (TextView) rootView.findViewById(R.id.tv_fshts_notice_add_img);
        saveButton = (Button) rootView.findViewById(R.id.btn_fshts_save);

        // The 9 in the notice is the same maximum passed to ImageGridPicker in setupImagePicker.
        addImageNotice.setText(String.format(getString(R.string.text_notice_add_img), String.valueOf(9)));

        saveButton.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
    }

    private void initLocation() {
        // The null check lets repeated calls reuse one provider instead of creating a second.
        if (locationProvider == null)
            locationProvider = new LocationHelper(activity);

        if (ZhiyueApplication.getInstance().getModel().isCity()) {

            locationProvider.setLocationListener(new LocationChangedListener(this));
            locationProvider.requestLocation(true);
        }
    }

    private void setupImagePicker(ImageGridPicker.ImagePickListener listener) {
        // Defaults to IMAGE and switches to VIDEO only when the app's clip list holds a clip for
        // the draft's item id whose video flag is 1.
        ImageDraftImpl.TYPE type = ImageDraftImpl.TYPE.IMAGE;
        ClipMetaList clipMetaList = ZhiyueApplication.getInstance().getModel().getAppClips();
        if (clipMetaList != null) {
            ClipMeta clipMeta = clipMetaList.getClip(draft.getItemId());
            if (clipMeta != null) {
                type = clipMeta.getIsVideoClip() == 1 ? ImageDraftImpl.TYPE.VIDEO : ImageDraftImpl.TYPE.IMAGE;
            }
        }

        // Allows at most 9 items; the values 1 and 2 match the request codes that onActivityResult
        // sends back to this picker.
        imagePicker = new ImageGridPicker(getActivity(), imageGrid, 9, imageWidth, imageHeight, false, 1,
                2, type);
        imagePicker.setVisibilityCallback(new ToggleVisibilityCallback(this));
        imagePicker.setImagePickListener(listener);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {

            case R.id.btn_fshts_save:
                if (validateInput()) {
                    // Hands off to the login gate instead of calling submitPost directly.
                    getPublishHelper().checkAndStart();
                }
                break;

            case R.id.ll_fshts_price:
                // Stays 0 when the sale price is null or not numeric: "12.5" gives 12.5, while
                // "abc" or null throws and is caught, leaving 0.
                float currentPrice = 0;
                try {
                    currentPrice = Float.parseFloat(draft.getSalePrice());
                } catch (Exception e) {
                }

                // The chosen price comes back through PriceSelectCallback; the dialog opens on the
                // current price and free flag.
                SecondHandPriceDialog dialog = new SecondHandPriceDialog(getActivity(), getActivity().getLayoutInflater(), new PriceSelectCallback(this));
                dialog.showSecondHandPriceDialog(currentPrice, draft.isFree());
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Copies the untrimmed text into the draft and leaves images untouched. It is used only before
     * serializing in onSaveInstanceState. A null draft is returned unchanged.
     */
    private SecondHandTougaoDraft collectDraft() {
        String post = descEdit.getText().toString();
        String title = titleEdit.getText().toString();

        if (draft != null) {
            draft.setPostText(post);
            draft.setTitle(title);
        }
        return draft;
    }

    private void fillViewsFromDraft() {

        String post = null;
        String title = null;
        String priceTitle = null;

        // Drafts with trade type 1 are not shown here, so the form opens empty for them.
        if (draft != null && draft.getTradeType() != 1) {
            post = draft.getPostText();
            title = draft.getTitle();
            priceTitle = draft.getSalePrice();
        }


        // Blank values are skipped, so the layout's own empty state stays in place.
        if (StringUtils.isNotBlank(post))
            descEdit.setText(post);

        if (StringUtils.isNotBlank(title))
            titleEdit.setText(title);


        if (StringUtils.isNotBlank(priceTitle))
            priceText.setText(priceTitle + getString(R.string.pay_account_unit));

    }


    private void loadDraftFromIntent() {
        // A parse failure is swallowed and draft keeps its previous value, which is null on first
        // creation.
        String currentDraft = PublishLauncher.getJson(getActivity().getIntent());
        if (currentDraft != null) {
            try {
                draft = draftApi.parseSecondHandDraft(currentDraft);
            } catch (ApiException e) {
            }
        }
    }

    private void loadDraftFromBundle(Bundle savedInstanceState) {
        // The key must match the one written in onSaveInstanceState.
        String stringDraft = savedInstanceState
                .getString("article_draft");
        if (StringUtils.isNotBlank(stringDraft)) {
            try {
                draft = draftApi.parseSecondHandDraft(stringDraft);
            } catch (ApiException e) {
            }
        }
    }


    /**
     * 保存草稿
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pulls the typed text into the draft first so it survives recreation. If serialization
        // fails, nothing is stored under the key.
        collectDraft();
        try {
            outState.putString("article_draft", JsonSerializer.toJson(draft));
        } catch (ApiException2 e) {
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every returning result, whatever its code, refocuses the description and hides the
        // keyboard.
        if (descEdit != null) {
            descEdit.setFocusable(true);
            descEdit.setFocusableInTouchMode(true);
            descEdit.requestFocus();
        }

        KeyboardUtils2.hideSoftInput(scrollView, activity, true);

        if (requestCode == 1 || requestCode == 2) {
            // Only a successful request 2 clears the picker's pending-capture flag, and this
            // happens before the picker handles the result.
            if (requestCode == 2 && resultCode == Activity.RESULT_OK)
                imagePicker.setPendingCapture(false);
            imagePicker.onActivityResult(requestCode, resultCode, data);
            imagePicker.notifyImagesChanged();
        } else if (requestCode == 3) {
            // Request 3 submits only on RESULT_OK; any other result code does nothing here.
            if (resultCode == Activity.RESULT_OK)
                submitPost();
        } else if (requestCode >= 100) {
            getPublishHelper().onActivityResult(requestCode, resultCode, data);
        }
        // The location view sees every result, whatever the request code.
        if (locationView != null) {
            locationView.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Validates the form, disables the save button against repeat taps, and copies the trimmed
     * text and picked images into the draft. Each early exit (login needed, no network, upload
     * busy) turns the button back on. On success the draft goes to VideoDraftUploadService and the
     * screen closes or shows the membership dialog.
     */
    public void submitPost() {
        if (validateInput()) {
            saveButton.setClickable(false);
            draft.setTitle(titleEdit.getText().toString().trim());
            draft.setPostText(descEdit.getText().toString().trim());
            draft.setImages(imagePicker.getImageInfos());

            // When login is needed the only work done is re-enabling the button.
            if (!LoginChecker.needLogin(app.getModel().getUser(), activity)) {
                if (!app.getDownloadManager().isNetworkAvailable()) {
                    ToastUtils.showResToast(activity, R.string.error_network_disable);
                    saveButton.setClickable(true);
                    return;
                }
                if (VideoDraftUploadService.isUploading()) {
                    ToastUtils.showGravityToast(activity, "你的动作太快了，稍微等一下吧", Gravity.CENTER, 0, 0);
                    saveButton.setClickable(true);
                    return;
                } else {
                    draft.setAtUserIds(descEdit.getAtUserIds());

                    // Gives the model a fresh DraftAreaManager before the new upload starts.
                    zhiyueModel.setDraftAreaManager(new DraftAreaManager());

                    // Any running upload service is stopped before start is called with this
                    // draft.
                    VideoDraftUploadService.stopService(activity);

                    // The post content travels in the draft itself. These extras are blank apart
                    // from "type", which marks the upload as a second-hand post.
                    Intent data = new Intent();
                    data.putExtra("postStr", "");
                    data.putExtra("targetId", "");
                    data.putExtra("pics", new ArrayList<>());
                    data.putExtra("targetId", "");
                    data.putExtra("clipId", "");
                    data.putExtra("type", "SecondHand");

                    // Location extras are added only for city models, where locationView exists.
                    if (locationView != null) {
                        data.putExtra("lbs", locationView.getLbs());
                        data.putExtra("locationType", locationView.getLocationType());
                        data.putExtra("address", locationView.getAddress());
                    }

                    VideoDraftUploadService.start(activity, draft, data, true);

                    // Three outcomes: a blacklisted user closes with RESULT_CANCELED, a city model
                    // closes with RESULT_OK, and otherwise a membership dialog is shown without
                    // finishing.
                    if (ZhiyueApplication.getInstance().getModel().getUser().getCodeBlackList()) {
                        activity.setResult(Activity.RESULT_CANCELED);
                        activity.finish();
                    } else if (ZhiyueApplication.getInstance().getModel().isCity()) {
                        activity.setResult(Activity.RESULT_OK, new Intent());
                        activity.finish();
                    } else {
                        MembershipDialog membershipDialog = new MembershipDialog(activity, MembershipDialogType.POST,
                                null);
                        membershipDialog.showDialog(null, null);
                        Dialog dialog = membershipDialog.getDialog();
                        // Listeners are attached only when the dialog was actually created.
                        if (dialog != null) {
                            dialog.setOnCancelListener(new DialogCancelListener(this));
                            dialog.setOnDismissListener(new DialogDismissListener(this));
                        }
                    }
                }
            } else {
                saveButton.setClickable(true);
            }
        }
    }

    /**
     * Checks run in order: title, description, then images. The first failure shows its toast and
     * returns false. Whitespace-only text counts as empty because of the trim.
     */
    public boolean validateInput() {
        if (StringUtils.isBlank(titleEdit.getText().toString().trim())) {
            ToastUtils.showTextToast(activity, "请填写商品标题");
            return false;
        }
        if (StringUtils.isBlank(descEdit.getText()
                .toString().trim())) {
            ToastUtils.showTextToast(activity, "请填写商品描述");
            return false;
        }
        if (imagePicker.isEmpty()) {
            ToastUtils.showTextToast(activity, "请选择图片");
            return false;
        }
        return true;
    }

    private LoginGate getPublishHelper() {
        // The same gate is reused, so its request code 100 stays stable for onActivityResult.
        if (publishHelper == null)
            publishHelper = new LoginGate(getActivity(), 100,
                    new PublishCallback(this));
        return publishHelper;
    }

	@Override
    public void onDestroy() {
        // Releases the location provider before the fragment is torn down.
        if (locationProvider != null) {
            locationProvider.destroy();
            locationProvider = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dormevio.zhiyue.android.view.activity.admin.SecondHandSaleTougaoFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dormevio.zhiyue.android.view.activity.admin.SecondHandSaleTougaoFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dormevio.zhiyue.android.view.activity.admin.SecondHandSaleTougaoFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dormevio.zhiyue.android.view.activity.admin.SecondHandSaleTougaoFragment");
    }
}

/*
 * Runs the screen for posting a second-hand item, for sale or for free. The title, description,
 * category, prices, quality level, images and contact are gathered into one SecondHandTougaoDraft
 * held in draft2. onCreate builds that draft from the saved Bundle or from the launching intent,
 * fills the form from it, and then starts the category query. Pickers, price dialogs and the
 * free/sale switch write their choices back into draft2 through listener objects.
 * onSaveInstanceState serialises draft2 and the image list to JSON under the keys restoreDraft
 * reads. prepareDraft validates the form, copies the text and images into draft2 and passes it to
 * ArticlePublishTask.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.base.exception.JsonProcessingException;
import com.dormevio.zhiyue.android.api.model.parser.DraftApi;
import com.dormevio.zhiyue.android.model.manager.SecondHandManager;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.NumberUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;
import com.dormevio.zhiyue.android.utils.json.JsonProcessor;
import com.dormevio.zhiyue.android.view.task.ArticlePublishTask;
import com.dormevio.zhiyue.android.view.task.LoginChecker;
import com.dormevio.zhiyue.android.view.widget.IdNameListPopup;
import com.dormevio.zhiyue.android.view.widget.PriceEditDialog;
import com.dormevio.zhiyue.android.view.widget.VDHLayout;
import com.dormevio.zhiyue.android.view.widget.VerticalScrollView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;

/**
 * 二手转卖的发稿页面
 */
@NBSInstrumented
public class SecondHandSaleTougaoActivity extends BaseTougaoActivity implements View.OnClickListener,
        VDHLayout.OnSwitchListener, VerticalScrollView.ScrollChangeListener {

    /**
     * Request code passed to the contact editor, so its result can be told apart from other
     * activity results.
     */
    private static final int REQUEST_CONTACT_EDITOR = 5;

    private TextView titleView;
    private RelativeLayout tipsLayout;
    /**
     * Created while the field is initialised and bound to this activity. It is reused by every
     * DistrictPickerPopup the sort row creates.
     */
    DistrictPickerPopup.Callback sortListener = new SortPickerListener(this);
    /**
     * Mirrors the switch state. onFreeSelected and onSaleSelected copy it into draft2.
     * validateInput and isPriceExceedsOrigin read it to skip the price checks for free items.
     */
    private boolean isFree = false;
    ProgressBar progressBar;
    TextView publishButton;
    PopupWindow exposurePopup;
    SecondHandManager secondHandManager;
    /**
     * Read by loadSortCategories: a query is only started while this is 0 or 1. Nothing in this
     * class increments it.
     */
    int categoryRetryCount = 0;

    TextView sortView;
    TextView priceView;
    TextView originPriceView;
    TextView qualityLevelView;

    private DistrictPickerPopup sortPopup;
    private IdNameListPopup qualityLevelPopup;

    private VDHLayout switchView;
    private ImageView switchIcon;
    private TextView freeView;
    private LinearLayout saleLayout;
    private TextView switchFreeView;
    private TextView switchSaleView;

    /**
     * The typed draft this screen edits. finish and prepareDraft copy it into the inherited draft
     * field.
     */
    SecondHandTougaoDraft draft2;
    DraftApi draftApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondhandsale_tougao);
        enableSlideBack(false);

        // app, draftApi and secondHandManager are set before bindViews and the draft restore,
        // which read them through updateTipsVisibility and the parse calls.
        app = ZhiyueApplication.getInstance();
        draftApi = new DraftApi(new JsonProcessor());
        secondHandManager = new SecondHandManager(app.getModel());

        // Views are bound first because initTitle, updateTipsVisibility and fillFormFromDraft all
        // write to them.
        bindViews();
        initTitle();
        updateTipsVisibility();
        // The image picker has to exist before the draft is loaded, since both loading paths push
        // image infos into it.
        setupImagePicker(null);

        // A non-null Bundle means the activity is being recreated. The Bundle's JSON is used
        // there, and the intent's draft is ignored.
        if (savedInstanceState != null) {
            restoreDraft(savedInstanceState);
            fillFormFromDraft();
        } else {
            loadDraftFromIntent();
            fillFormFromDraft();
            if (draft2.getContact() != null) {
                // The contact counts as filled in only when its name is not blank. For example, a
                // contact with an empty name and a phone number is still passed with false.
                updateContact(StringUtils.isNotBlank(draft2.getContact().getName()),
                        draft2.getContact().getName(), draft2.getContact().getAddress(), draft2
                                .getContact().getPhone());
            } else {
                updateContact(false, "", "", "");
            }
        }

        loadSortCategories();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 异步加载二手类型
     */
    void loadSortCategories() {
        // With the counter at 0 or 1 the async query runs. From 2 upward only the failure notice
        // is shown.
        if (categoryRetryCount <= 1)
            new SecondHandTypesQuery(this)
                    .setCallback(new SecondHandTypesCallback(this)).execute();
        else
            notice("加载分类失败");
    }

    private void updateTipsVisibility() {
        // The flag is stored per user id under "tip_close". The close button in onClick sets it,
        // so a closed tip stays hidden for that user on later visits.
        if (app.getUserSettings().getBoolean(app.getModel().getUserId(),
                "tip_close")) {
            tipsLayout.setVisibility(View.GONE);
        } else
            tipsLayout.setVisibility(View.VISIBLE);
    }

    private void initTitle() {
        titleView.setText("转出");
        publishButton.setText("发布");
    }

    private void bindViews() {
        // scrollView, nameView, imageGrid, contentEdit, titleEdit and contactLayout are not
        // declared here, so these assignments fill fields owned by BaseTougaoActivity.
        scrollView = (VerticalScrollView) findViewById(R.id.sv_shstg);
        titleView = (TextView) findViewById(R.id.header_title);
        progressBar = (ProgressBar) findViewById(R.id.header_progress);
        publishButton = (TextView) findViewById(R.id.btn_header_right_0);
        TextView tipText = (TextView) findViewById(R.id.tv_shstg_tips);
        ImageButton tipCloseButton = (ImageButton) findViewById(R.id.ib_shstg_tip_close);
        tipsLayout = (RelativeLayout) findViewById(R.id.ll_shstg_tips);

        nameView = (TextView) findViewById(R.id.tv_shstg_notice_add_img);
        imageGrid = (GridView) findViewById(R.id.gv_shstg_add_img);

        contentEdit = (EditText) findViewById(R.id.et_shstg_desc);
        titleEdit = (EditText) findViewById(R.id.et_shstg_title);

        sortView = (TextView) findViewById(R.id.tv_shstg_sort);
        contactLayout = (LinearLayout) findViewById(R.id.ll_shstg_contact);

        ViewGroup priceLayout = (ViewGroup) findViewById(R.id.ll_shstg_price);
        priceView = (TextView) findViewById(R.id.tv_shstg_price);

        ViewGroup originPriceLayout = (ViewGroup) findViewById(R.id.ll_shstg_origin_price);
        originPriceView = (TextView) findViewById(R.id.tv_shstg_origin_price);

        ViewGroup qualityLayout = (ViewGroup) findViewById(R.id.ll_shstg_qualityLevel);
        qualityLevelView = (TextView) findViewById(R.id.tv_shstg_qualityLevel);

        switchView = (VDHLayout) findViewById(R.id.vl_shstg_switch);
        switchIcon = (ImageView) findViewById(R.id.iv_shstg_switch_icon);

        freeView = (TextView) findViewById(R.id.tv_shstg_free);
        saleLayout = (LinearLayout) findViewById(R.id.ll_shstg_sale);

        switchFreeView = (TextView) findViewById(R.id.tv_shstg_switch_free);
        switchSaleView = (TextView) findViewById(R.id.tv_shstg_switch_sale);

        // The image hint shows the inherited maxImageCount through a format placeholder in the
        // string resource.
        nameView.setText(String.format(getString(R.string.text_notice_add_img), maxImageCount));

        contactLayout.setOnClickListener(this);
        tipCloseButton.setOnClickListener(this);
        tipText.setOnClickListener(this);
        sortView.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        originPriceLayout.setOnClickListener(this);
        qualityLayout.setOnClickListener(this);

        switchView.setOnSwitchListener(this);
        scrollView.setOnScrollListener(this);
    }

    @Override
    protected void prepareDraft() {
        // Assigned before validation, so the base screen sees this draft even when validation
        // fails and nothing is published.
        draft = draft2; // the base screen reports the draft it reads here
        if (validateInput()) {
            // The button is disabled while publishing is being set up. The network-failure and
            // login-needed paths enable it again, while the path that starts the task leaves it
            // disabled.
            publishButton.setClickable(false);

            draft2.setTitle(titleEdit.getText().toString().trim());
            draft2.setPostText(contentEdit.getText().toString().trim());

            // Images are taken from the picker only at publish time. Until then draft2 may hold an
            // older list.
            draft2.setImages(imagePicker.getImageInfos());

            // 防止未登录的情况
            if (!LoginChecker.needLogin(app.getModel().getUser(),
                    this)) {
                // 网络不可用时提示
                if (!app.getDownloadManager().isNetworkAvailable()) {
                    notice(R.string.error_network_disable);
                    publishButton.setClickable(true);
                    return;
                }
                // 发布任务
                ArticlePublishTask publishTask = new ArticlePublishTask(
                        app.getModel(), draft2, getActivity(),
                        app.getDraftService(), (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE),
                        false, app.getDownloadManager(), new SecondHandPostTask(
                        SecondHandSaleTougaoActivity.this));
                // The task receives draft2 itself, not a copy, together with a SecondHandPostTask
                // bound to this activity as its extra callback.
                publishTask.execute();
            } else {
                publishButton.setClickable(true);
            }
        }
    }

    private void showExposurePopup() {
        // The popup is inflated once and reused. Later calls only show it again.
        if (exposurePopup == null) {
            View layout = getLayoutInflater().inflate(R.layout.layout_exposure_pop, null);
            layout.findViewById(R.id.iv_lep_close).setOnClickListener(new DismissClickListener(this));
            exposurePopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            exposurePopup.setTouchable(true);
            // A transparent background drawable is set on the PopupWindow.
            exposurePopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        exposurePopup.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    protected boolean validateInput() {
        // Checks run in screen order and stop at the first failure, so only one notice is shown.
        // The category counts as chosen when the sort label has text.
        if (StringUtils.isBlank(sortView.getText().toString().trim())) {
            notice("请选择分类");
            return false;

        }
        if (StringUtils.isBlank(titleEdit.getText().toString()
                .trim())) {
            notice("请填写商品标题");
            return false;
        }

        if (StringUtils.isBlank(contentEdit.getText().toString()
                .trim())) {
            notice("请填写商品描述");
            return false;
        }

        if (imagePicker.isEmpty()) {
            notice("请选择图片");
            return false;
        }

        // A sale price is required only in sale mode. In free mode an empty price label passes.
        if (!isFree && StringUtils.isBlank(priceView.getText().toString()
                .trim())) {
            notice("请输入卖价");
            return false;
        }

        // This step reads the prices stored in draft2, not the labels. They agree only after the
        // price listeners or onSaleSelected have written to draft2.
        if (isPriceExceedsOrigin()) {
            notice("卖价不能超过原价");
            return false;
        }

        return true;
    }

    /**
     * 卖价是否超过原价
     */
    private boolean isPriceExceedsOrigin() {
        // Nothing exceeds anything for free items, or when the original price is blank or not
        // positive. For example, an original price of "0" means no comparison is made.
        if (isFree
                || StringUtils.isBlank(draft2.getOldPrice())
                || NumberUtils.parseFloat(draft2.getOldPrice()) <= 0f) {
            return false;
        }
        // A blank or non-positive sale price also skips the check. The missing-price case is
        // handled earlier by validateInput.
        if (StringUtils.isBlank(draft2.getSalePrice())
                || NumberUtils.parseFloat(draft2.getSalePrice()) <= 0f) {
            return false;
        }
        // The check is strictly greater: old "100" with sale "120" gives true and blocks
        // publishing, while old "100" with sale "100" gives false.
        return NumberUtils.parseFloat(draft2.getOldPrice()) < NumberUtils.parseFloat(draft2.getSalePrice());
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ib_shstg_tip_close:
                // The flag is written under the current user's id, matching the key read in
                // updateTipsVisibility.
                app.getUserSettingsForCurrent().putBoolean(
                        app.getModel().getUserId(),
                        "tip_close", true);
                tipsLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_shstg_sort:
                if (sortPopup == null) {
                    // Created lazily and kept, so later taps reuse the same popup. The type
                    // listener is attached again on each tap.
                    sortPopup = new DistrictPickerPopup(getActivity(), sortListener);
                }
                sortPopup.setOnTypeSelectedListener(new TypeSelectedListener(this));
                sortPopup.show(sortView);

                // The arrow reflects whether show actually opened the popup: up while it is
                // visible, down otherwise. The dismiss listener is set after show.
                if (sortPopup.isShowing()) {
                    sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.arrow_up, 0);
                } else {
                    sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.arrow_down, 0);
                }
                sortPopup.setOnDismissListener(new PopupDismissListener(this));
                break;
            case R.id.ll_shstg_contact:
                // The row is disabled before the editor starts, and a runnable is queued on a new
                // Handler to run 500 ms later.
                contactLayout.setEnabled(false);
                new Handler().postDelayed(new ActivityButtonEnableRunnable(this), 500);
                TougaoContactEditActivity.startEditorWithContact(getActivity(), false, REQUEST_CONTACT_EDITOR);
                break;
            case R.id.ll_shstg_price:
                // Both price dialogs open with 0 as their starting value rather than the current
                // label. The chosen value goes to the matching listener.
                new PriceEditDialog(getActivity(), getActivity().getLayoutInflater(), new SalePriceListener(this)).showPriceDialog(0f);
                break;
            case R.id.ll_shstg_origin_price:
                new PriceEditDialog(getActivity(), getActivity().getLayoutInflater(), new OldPriceListener(this)).showPriceDialog(0f);
                break;
            case R.id.ll_shstg_qualityLevel:
                if (qualityLevelPopup == null) {
                    qualityLevelPopup = new IdNameListPopup(getActivity());
                }
                qualityLevelPopup.setOnItemSelectedListener(new QualityLevelListener(this));
                ArrayList<IdNameMeta> list = new ArrayList<>();
                String[] strings = getResources().getStringArray(R.array.quality_level);
                // Ids run from "1" to "10", and each name comes from the resource array at one
                // less. For example, id "3" takes strings[2], so the array needs at least ten
                // entries.
                for (int i = 1; i <= 10; i++) {
                    list.add(new IdNameMeta(String.valueOf(i), strings[i - 1]));
                }
                qualityLevelPopup.show(getWindow().getDecorView(), list);
                break;
            case R.id.tv_shstg_tips:
                showExposurePopup();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Syncs draft2 with the current form before it is saved. Unlike prepareDraft, the title and
     * text are stored without trimming.
     */
    private SecondHandTougaoDraft collectDraft() {
        String title = titleEdit.getText().toString();
        String content = contentEdit.getText().toString();

        if (draft2 != null) {
            draft2.setImages(imagePicker.getImageInfos());
            draft2.setPostText(content);
            draft2.setTitle(title);
        }
        String name = "";
        String address = "";
        String phone = "";
        // Contact fields are copied from the inherited name, address and tel only when contactMode
        // is 1. In any other mode the draft's contact is overwritten with empty strings.
        if (contactMode == 1) {
            name = this.name;
            address = this.address;
            phone = this.tel;
        }
        // A missing contact is created with an empty first argument. An existing one is updated in
        // place, so any value held in that first field is kept.
        if (draft2.getContact() == null) {
            draft2.setContact(new Contact("", name, address, phone));
        } else {
            draft2.getContact().setName(name);
            draft2.getContact().setAddress(address);
            draft2.getContact().setPhone(phone);
        }

        return draft2;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // draft2 is refreshed first so the JSON reflects what is on screen now.
        collectDraft();

        try {
            String draftJson = JsonHelper.toJson(draft2);
            String imgInfos = JsonHelper.toJson(imagePicker.getImageInfos());
            // These keys must match the ones read in restoreDraft. If serialising fails, the
            // exception is ignored and neither key is written.
            outState.putString("article_draft", draftJson);
            outState.putString("selected_image_info", imgInfos);
        } catch (JsonProcessingException ignore) {
        }
    }

    @Override
    public void finish() {
        // The current draft is handed to the base screen's field before the base finish runs.
        draft = draft2;
        super.finish();
    }

    private void fillFormFromDraft() {
        // Each value stays null unless draft2 exists, and blank values leave the matching view
        // untouched. For example, a draft with no title keeps whatever titleEdit already shows.
        String content = null;
        String content2 = null;
        String salePrice = null;
        String oldPrice = null;
        String subTypeName = null;
        String qualityLevelDesc = null;
        if (draft2 != null) {
            content = draft2.getPostText();
            content2 = draft2.getTitle();
            salePrice = draft2.getSalePrice();
            oldPrice = draft2.getOldPrice();
            draft2.getTypeName();
            subTypeName = draft2.getSubTypeName();
            qualityLevelDesc = draft2.getQualityLevelDesc();
        }

        if (StringUtils.isNotBlank(content))
            contentEdit.setText(content);
        if (StringUtils.isNotBlank(content2))
            titleEdit.setText(content2);
        if (StringUtils.isNotBlank(salePrice))
            priceView.setText(salePrice);
        if (StringUtils.isNotBlank(oldPrice))
            originPriceView.setText(oldPrice);
        // The sort label shows the sub-type name, which is the value validateInput later treats as
        // a chosen category.
        if (StringUtils.isNotBlank(subTypeName))
            sortView.setText(subTypeName);
        if (StringUtils.isNotBlank(qualityLevelDesc))
            qualityLevelView.setText(qualityLevelDesc);
        // The switch is set off for free drafts and on for sale drafts.
        if ((draft2).isFree()) {
            switchView.setSwitchState(false);
        } else
            switchView.setSwitchState(true);
    }

    /**
     * 从intent中加载draft
     */
    private void loadDraftFromIntent() {
        // A null JSON string leaves draft2 as it was. A parse failure is ignored, and the picker
        // is then not given any images.
        String draftJson = PublishLauncher.getJson(getIntent());
        if (draftJson != null)
            try {
                draft2 = draftApi.parseSecondHandDraft(draftJson);
                // The picker gets the draft's own image list and is told to redraw.
                imagePicker.setImageInfos(draft2
                        .getImages());
                imagePicker.notifyDataChanged();
            } catch (ApiException ignore) {
            }
    }

    /**
     * 从savedInstanceState中恢复状态
     */
    private void restoreDraft(Bundle savedInstanceState) {
        String draftJson = savedInstanceState.getString("article_draft");
        // The draft and the image list are restored separately, so a failure in one does not stop
        // the other.
        if (StringUtils.isNotBlank(draftJson)) {
            try {
                draft2 = draftApi.parseSecondHandDraft(draftJson);
            } catch (ApiException ignored) {
            }
        }

        String imgInfoJson = savedInstanceState.getString("selected_image_info");
        if (StringUtils.isNotBlank(imgInfoJson)) {
            try {
                imagePicker
                        .setImageInfos(draftApi.parseImageInfos(imgInfoJson));
                imagePicker.notifyDataChanged();
            } catch (ApiException ignored) {
            }
        }
        // Uses the same name-not-blank rule as onCreate to decide whether the contact counts as
        // filled in.
        updateContact(StringUtils.isNotBlank(draft2.getContact().getName()), draft2.getContact().getName(),
                draft2.getContact().getAddress(), draft2.getContact().getPhone());
    }

    @Override
    public void onSaleSelected() {
        switchIcon.setImageResource(R.drawable.icon_sale);
        freeView.setVisibility(View.GONE);
        saleLayout.setVisibility(View.VISIBLE);
        switchFreeView.setTextColor(getResources().getColor(R.color.iOS7_c__district));
        switchSaleView.setTextColor(getResources().getColor(R.color.iOS7_a__district));
        isFree = false;
        // Switching to sale copies both price labels into draft2. Prices entered earlier stay in
        // effect even if free mode was chosen in between, because free mode only changes draft2.
        draft2.setSalePrice(priceView.getText().toString().trim());
        draft2.setOldPrice(originPriceView.getText().toString().trim());
        draft2.setFree(isFree);
    }

    @Override
    public void onFreeSelected() {
        switchIcon.setImageResource(R.drawable.icon_free);
        freeView.setVisibility(View.VISIBLE);
        saleLayout.setVisibility(View.GONE);
        switchFreeView.setTextColor(getResources().getColor(R.color.iOS7_a__district));
        switchSaleView.setTextColor(getResources().getColor(R.color.iOS7_c__district));
        isFree = true;
        // Free mode stores "0.00" for both prices in draft2 and leaves the labels as they are. The
        // non-positive values then make isPriceExceedsOrigin return false.
        draft2.setSalePrice("0.00");
        draft2.setOldPrice("0.00");
        draft2.setFree(isFree);
    }

    @Override
    public void onScrollChanged(VerticalScrollView scrollView, int l, int t, int oldl, int oldt) {
        // Any scroll closes an open category popup.
        if (sortPopup != null && sortPopup.isShowing()) {
            sortPopup.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key event is reported to the instrumentation agent before normal handling. The
        // return value is whatever the base handling returns.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override below wraps its super call in the agent's begin and end hooks.
        // onStart and onStop report to the state monitor before calling super.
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
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}

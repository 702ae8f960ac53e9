/*
 * Editor for a profile advertisement with a title, text, exactly one image, an optional link and a
 * phone number. It starts from an optional TougaoDraft in the intent. The enterFlag bits decide
 * whether the link field is shown on load and whether it is written back to the draft. The
 * header's right button runs prepareDraft. That method validates input, copies the fields into the
 * draft and starts SaveAdTask with the phone number. finish is routed through the base class's
 * back().
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.UserAd;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.admin.BaseTougaoActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 个人主页编辑广告页
 *
 */
@NBSInstrumented
public class ProfileADEditActivity extends BaseTougaoActivity {

	/**
	 * Bit flags. If bit 1 is set, the URL row is hidden; if only bit 2 is set, it is shown and the
	 * URL is saved. The default -1 has every bit set, so a missing extra hides the URL row.
	 */
	private int enterFlag;
	ZhiyueModel zhiyueModel;
	Dialog progressDialog;
    private EditText urlEdit;
    private LinearLayout urlLayout;
    private EditText phoneEdit;

    /**
     * The "draft" and "enterFlag" keys must match those read in initActivity; the draft may be
     * null for a new ad.
     */
    public static void startEditor(Activity activity, TougaoDraft draft, int enterFlag) {
        Intent intent = new Intent(activity,ProfileADEditActivity.class);
        intent.putExtra("draft", draft);
        intent.putExtra("enterFlag", enterFlag);
        activity.startActivity(intent);
    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        setContentView(R.layout.activity_profile_ad_edit);
        setSlideBackEnabled(false);
        this.zhiyueModel = ZhiyueApplication.getInstance().getModel();

        // Limits the picker to one image; this is set before setupImagePicker runs.
        this.maxImageCount = 1;
        enterFlag = getIntent().getIntExtra("enterFlag", -1);
        draft = (TougaoDraft) getIntent().getSerializableExtra("draft");

        phoneEdit = (EditText) findViewById(R.id.post_phone);

        // bindViews must run before initView, because initView writes to urlLayout, urlEdit and
        // the edit texts that bindViews assigns.
        bindViews();

        setupImagePicker(new AdSaveListener(this));

        initView();
    }

    @Override
    protected void initHeader(int titleId) {
        super.initHeader(titleId);
        TextView rightView = (TextView) findViewById(R.id.btn_header_right_0);
        rightView.setText("提交");
    }

    private void initView() {
        initHeader(R.string.profile_ad_edit);
        // Clears the label above the image grid that bindViews looked up.
        nameView.setText(null);

        // Bit 1 is tested first, so enterFlag 3 hides the URL row. With enterFlag 0 neither branch
        // runs, and the row keeps its layout-defined visibility.
        if ((enterFlag & 1) != 0) {
            urlLayout.setVisibility(View.GONE);
        } else if ((enterFlag & 2) != 0) {
            urlLayout.setVisibility(View.VISIBLE);
        }

        // Prefills from an existing draft; the phone is filled only when the draft carries a
        // contact.
        if (draft != null) {
            titleEdit.setText(draft.getTitle());
            contentEdit.setText(draft.getPostText());
            imagePicker.setImageInfos(draft.getImages());
            imagePicker.refreshImages();

            urlEdit.setText(draft.getUrl());

            Contact contact = draft.getContact();
            if (contact != null) {
                phoneEdit.setText(contact.getPhone());
            }
        }
    }

    private void bindViews() {
        titleEdit = (EditText) findViewById(R.id.post_title);
        contentEdit = (EditText) findViewById(R.id.post_content);

        nameView = (TextView) findViewById(R.id.notice_add_img);
        imageGrid = (GridView) findViewById(R.id.grid_post_img);

        urlLayout = (LinearLayout) findViewById(R.id.ll_apae_url);
        urlEdit = (EditText) findViewById(R.id.post_url);

        KeyboardUtils2.applyInputStyle(this.titleEdit, 18);
        KeyboardUtils2.applyInputStyle(contentEdit, 40);
    }

    @Override
    protected void prepareDraft() {
        // Nothing is saved if validation fails, because validateInput has already shown the
        // notice.
        if (validateInput()) {
            final String title = titleEdit.getText().toString().trim();
            final String content = contentEdit.getText().toString().trim();

            // A new draft is created only when none came in the intent, so edits to an existing
            // draft update that same object.
            if(draft == null) {
                draft = new TougaoDraft();
            }
            draft.setTitle(title);
            draft.setPostText(content);
            draft.setImages(imagePicker.getImageInfos());

            // The URL type and URL are written only when bit 2 is set. Otherwise the draft keeps
            // whatever URL it already had. A URL of "  " trims to blank, so it is stored as NOURL
            // with a null URL.
            if ((this.enterFlag & 2) != 0) {
                String url = urlEdit.getText().toString().trim();
                if (StringUtils.isNotBlank(url)) {
                    draft.setUrlType(UserAd.URLType.URL.ordinal());
                    draft.setUrl(url);
                } else {
                    draft.setUrlType(UserAd.URLType.NOURL.ordinal());
                    draft.setUrl(null);
                }
            }

            // The phone is passed to the save task and is not written into the draft here.
            String phone = ((EditText) findViewById(R.id.post_phone))
                    .getText().toString().trim();
            new SaveAdTask(this,phone).setCallback(new SaveAdCallback(this)).execute();
        }
    }

    @Override
    protected boolean validateInput() {
        // Checks run in order and stop at the first failure, each with its own notice: blank
        // title, title over 60 characters, blank content, no image, content over 10000 characters.
        // For example, a 61-character title with empty content reports only the title length.
        final String title = this.titleEdit.getText().toString().trim();
        final String content = this.contentEdit.getText().toString().trim();

        if (StringUtils.isBlank(title)) {
            notice("标题为空");
            return false;
        }
        if (title.length() > 60) {
            notice("标题长度不能大于60个字");
            return false;
        }
        if (StringUtils.isBlank(content)) {
            notice("内容为空");
            return false;
        }

        if (this.imagePicker.isEmpty()) {
            notice("请选择一张图片");
            return false;
        }
        if (StringUtils.isNotBlank(content)
                && content.length() > 10000) {
            notice("内容长度不能大于1万字");
            return false;
        }

        return true;
    }

    @Override
    public void btnActionHeaderRight0(View v) {
        // The header's right button, labelled "提交" in initHeader, submits the form.
        prepareDraft();
    }

    @Override
    public void finish() {
        // super.finish is not called here; closing is left to the base class's back().
        back();
    }

    @Override
    public void initImmersionBar() {
        // Without dark status-bar font support the bar is left unstyled.
        if (!ImmersionBar.isSupportStatusBarDarkFont()) return;
        immersionBar = ImmersionBar.with(this);
        //初始化沉浸式
        immersionBar.statusBarColor(R.color.iOS7_l__district)
                .statusBarDarkFont(true)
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

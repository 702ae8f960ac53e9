/*
 * Edits a service provider's description. The starting text comes from the "service_desc" intent
 * extra, and KeyboardUtils2 is given a cap of 500 along with limitText. The header save button
 * submits the trimmed text through CollectionApi.saveProviderDescription with a DescSaveCallback.
 * The header back button runs confirmLeave, which either closes at once or asks through a dialog
 * whose DescEditChoiceListener receives this activity. Empty or whitespace-only text is refused
 * with a message before any request is made.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderDescriptionPatchMeta;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.task.CollectionApi;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class VipServiceDescEditActivity extends FrameActivityBase implements View.OnClickListener {

    /**
     * Set in onCreate and read by submitDesc to supply the app id.
     */
    private ZhiyueApplication app;
    private EditText descEdit;
    private TextView limitText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_edit_service_desc);
        app = ZhiyueApplication.getInstance();
        // bindViews must run before initView, because initView uses descEdit and limitText.
        bindViews();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        // A missing extra gives null, and EditText shows null as empty text.
        String desc = getIntent().getStringExtra("service_desc");
        descEdit.setText(desc);
        // 500 is the length cap passed to KeyboardUtils2, with limitText as its companion view.
        KeyboardUtils2.limitLength((TextView) descEdit, limitText, 500, (Context) getActivity());
    }

    private void bindViews() {
        descEdit = (EditText) findViewById(R.id.et_vesd_desc);
        TextView save = (TextView) findViewById(R.id.btn_header_right_0);
        TextView back = (TextView) findViewById(R.id.btn_header_left);
        limitText = (TextView) findViewById(R.id.tv_vesd_limit);
        back.setOnClickListener(this);
        save.setOnClickListener(this);
    }

    private void submitDesc() {
        // Invalid input shows a message and sends nothing.
        if (isDescValid()) {
            // Trimmed before sending: "  abc " is saved as "abc".
            String desc = descEdit.getText().toString().trim();
            ProviderDescriptionPatchMeta meta = new ProviderDescriptionPatchMeta();
            meta.setApp_id(app.getAppId());
            meta.setDescription(desc);
            CollectionApi collectionApi = new CollectionApi(app);
            // The same meta object is handed to the callback as well as the request.
            collectionApi.saveProviderDescription(meta, new DescSaveCallback(this, meta));
        }
    }

    /**
     * Leaving with an edited description asks whether to save it first.
     */
    void confirmLeave() {
        // Compares the trimmed original, with blank or null treated as "", against the trimmed
        // field. For example, a null extra and a field of "   " compare equal, so the page closes
        // with no dialog.
        String desc = getIntent().getStringExtra("service_desc");
        if (StringUtils.equals(StringUtils.isBlank(desc) ? "" : desc.trim(), descEdit.getText().toString().trim())) {
            finish();
            return;
        }
        // Any difference, even one added character, opens the dialog instead of closing.
        new AlertDialog.Builder(this).setTitle("是否保存服务者简介")
                .setItems(new String[]{"保存", "不保存"}, new DescEditChoiceListener(this)).show();
    }

    /**
     * The answer of the leave dialog: save the description (the page closes once it is saved), or
     * close without saving.
     */
    void applyChoice(boolean save) {
        // Saving goes through the same validation as the save button, so empty text shows the
        // message and keeps the page open.
        if (save) {
            submitDesc();
        } else {
            finish();
        }
    }

    private boolean isDescValid() {
        String desc = descEdit.getText().toString().trim();
        // Whitespace-only input trims to empty and counts as invalid.
        if (StringUtils.isNotEmpty(desc)) {
            return true;
        } else {
            showMessage("请输入服务者简介");
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the two header buttons are registered with this listener, and any other id falls
        // through without action.
        switch (v.getId()) {
            case R.id.btn_header_right_0:
                submitDesc();
                break;
            case R.id.btn_header_left:
                confirmLeave();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void setupStatusBar() {
        immersionBar = ImmersionBar.with(this);
        // Unlike the score mall page, this also sets fitsSystemWindows.
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.iOS7_d__district).init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This override only records the key and defers to super. confirmLeave runs from the
        // header back button.
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}

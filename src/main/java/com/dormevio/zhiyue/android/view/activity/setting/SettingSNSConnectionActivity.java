/*
 * Lists the social accounts a user can bind, through a VendorsAdapter over the model's vendor
 * list. When that list is not cached yet, BindVendorsTask loads it. A result that returns with
 * request code 1 to 4 refreshes the list and reloads vendors from the server with auto-close on,
 * so the screen can finish itself once the reload arrives. On finish, the activity sets result 2
 * when vendors.hasBinded() is true and 3 otherwise, for the caller's onActivityResult.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.adapter.VendorsAdapter;
import com.dormevio.zhiyue.android.view.activity.vip.VipDialog;
import com.dormevio.zhiyue.android.view.task.LoginChecker;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class SettingSNSConnectionActivity extends FrameActivity {
    private ListView snsListView;
    private ZhiyueApplication zhiyueApplication;
    private ZhiyueModel zhiyueModel;

    /**
     * An inner class, so it can reach the activity's list, model and intent. It must be created
     * after onCreate has set zhiyueModel and zhiyueApplication, because its constructor reads
     * both.
     */
    public class BindVendorsTask extends LoginChecker {
        /**
         * When false, the task never finishes the activity, whatever the intent says.
         */
        final boolean autoClose;

        public BindVendorsTask(CacheStrategy cacheStrategy, boolean autoClose) {
            super(SettingSNSConnectionActivity.this.zhiyueModel, cacheStrategy, SettingSNSConnectionActivity.this.zhiyueApplication.isCacheEnabled(), SettingSNSConnectionActivity.this.zhiyueApplication.isOfflineMode());
            this.autoClose = autoClose;
        }

        @Override
        protected void onVendorsLoaded(Vendors vendors) {
            // The parent's handling runs first, before this screen decides to close or refresh.
            super.onVendorsLoaded(vendors);
            // Both the task flag and the intent extra must allow closing. If not, the list is
            // refreshed, and the adapter is created first when none is set and vendors are known.
            if (this.autoClose && SettingSNSConnectionActivity.shouldAutoClose(SettingSNSConnectionActivity.this.getIntent())) {
                SettingSNSConnectionActivity.this.finish();
            } else {
                VendorsAdapter adapter = (VendorsAdapter) SettingSNSConnectionActivity.this.snsListView.getAdapter();
                if (adapter == null && SettingSNSConnectionActivity.this.zhiyueModel.getVendors() != null) {
                    // Passes the same request codes, 1 to 4, that onActivityResult checks.
                    adapter = new VendorsAdapter(SettingSNSConnectionActivity.this.zhiyueApplication, SettingSNSConnectionActivity.this.zhiyueModel, SettingSNSConnectionActivity.this.getActivity(), 1, 2, 3, 4, null);
                    SettingSNSConnectionActivity.this.snsListView.setAdapter(adapter);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            // The result is cast to Vendors and goes through the same path as onVendorsLoaded.
            onVendorsLoaded((Vendors) result);
        }
    }

    /**
     * A plain launch with no AUTO_CLOSE extra, so shouldAutoClose reports true for it.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingSNSConnectionActivity.class));
    }

    /**
     * A missing extra counts as true, so only an intent with AUTO_CLOSE set to false keeps the
     * screen open after a successful reload.
     */
    public static boolean shouldAutoClose(Intent intent) {
        return intent.getBooleanExtra("AUTO_CLOSE", true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_sns_connection);
        super.setHeaderTitle(R.string.title_activity_setting_sns_connection);
        super.initHeader(true);
        this.snsListView = (ListView) findViewById(R.id.sns_list);
        this.snsListView.setVisibility(View.VISIBLE);
        this.zhiyueApplication = (ZhiyueApplication) getApplication();
        // The model must be set before the vendor check and before BindVendorsTask is built below.
        this.zhiyueModel = this.zhiyueApplication.getModel();
        // The adapter is built here when vendors are already cached. Otherwise they are loaded
        // local-first, without auto-close.
        if (this.zhiyueModel.getVendors() != null) {
            VendorsAdapter vendorsAdapter = new VendorsAdapter(this.zhiyueApplication, this.zhiyueModel, getActivity(), 1, 2, 3, 4, null);
            this.snsListView.setAdapter(vendorsAdapter);
        } else {
            new BindVendorsTask(CacheStrategy.LOCAL_FIRST, false).execute(new Void[0]);
        }
        TextView agreeProtocol = (TextView) findViewById(R.id.bind_sns_agree);
        // The agreement text is HTML with a coloured, underlined link part, and the whole TextView
        // is clickable through ProtocolClickListener.
        agreeProtocol.setText(Html.fromHtml("绑定账号的行为表明您同意我们的<font color='#0000FF'><u>使用协议</u></font>"));
        agreeProtocol.setOnClickListener(new ProtocolClickListener(this));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void finish() {
        // Result 2 when the model's vendors report hasBinded; result 3 when they do not, or when
        // no vendors were ever loaded.
        Vendors vendors = this.zhiyueModel.getVendors();
        if (vendors != null) {
            setResult(vendors.hasBinded() ? 2 : 3);
        } else {
            setResult(3);
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the four request codes given to VendorsAdapter are handled; any other code is
        // ignored here.
        if (requestCode == 1 || requestCode == 2 || requestCode == 3 || requestCode == 4) {
            // The adapter is created now if vendors became known after
            // onCreate. A remote reload with auto-close follows, so the screen may finish after a
            // successful bind.
            if (resultCode == RESULT_OK) {
                VendorsAdapter vendorsAdapter = (VendorsAdapter) this.snsListView.getAdapter();
                if (vendorsAdapter == null && this.zhiyueModel.getVendors() != null) {
                    vendorsAdapter = new VendorsAdapter(this.zhiyueApplication, this.zhiyueModel, getActivity(), 1, 2, 3, 4, null);
                    this.snsListView.setAdapter(vendorsAdapter);
                }
                if (vendorsAdapter != null) {
                    vendorsAdapter.notifyDataSetChanged();
                }
                new BindVendorsTask(CacheStrategy.REMOTE, true).execute(new Void[0]);
                showToast(R.string.bind_success);
                ((ZhiyueApplication) getApplication()).pauseApp();
            } else if (resultCode == 10) {
                // Result code 10 shows a VipDialog instead of a bind outcome.
                new VipDialog(getActivity()).show();
            } else {
                // Any other result code counts as a failed bind and shows a toast.
                showToastText("绑定失败");
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are recorded for tracing before the parent handles them.
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onRestart() {
        // The restart and resume callbacks are bracketed by tracing hooks.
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
    protected void onStart(){
        // Start and stop are reported to the state monitor around the parent calls.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    @Override
    protected void onStop(){
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}

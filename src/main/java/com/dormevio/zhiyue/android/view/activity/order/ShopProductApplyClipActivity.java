/*
 * Lists clips for a product, shows which ones are already applied or approved, and turns the
 * confirm button on or off. onCreate reads the product id, group flag, pay flag and optional id
 * list from the intent; if there is neither an id nor a list, it stops without loading. Otherwise
 * it asks AccountInfoLoader for the product's clips through ClipLoadCallback. bindClips and
 * bindClipList build one row per clip, with a checkbox tagged by clip id, in lay_clip, and fill
 * the shared checkBoxes list and the confirmEnabled flag. finish always returns RESULT_OK carrying
 * canPay.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ClipBasic;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.ProductListClipsMeta;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@NBSInstrumented
public class ShopProductApplyClipActivity extends FrameActivityBase {
    /**
     * The other extras use the literal keys "CanPay", "isGroup" and "ProductIdList".
     */
    private static final String PRODUCT_ID = "PRODUCT_ID";
    String productId;
    List<String> productIds;

    /**
     * Does not put "ProductIdList", so productIds is null unless the launching intent adds it.
     */
    public static void startForResult(Activity activity,
                                      String productId, boolean canPay, int requestCode,boolean isGroup) {
        Intent intent = new Intent(activity,
                ShopProductApplyClipActivity.class);
        intent.putExtra(PRODUCT_ID, productId);
        intent.putExtra("CanPay", canPay);
        intent.putExtra("isGroup", isGroup);
        activity.startActivityForResult(intent, requestCode);
    }

    ZhiyueModel zhiyueModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_product_clip_list);

        ((TextView) findViewById(R.id.header_title))
                .setText(R.string.product_apply_clip_title);
        initHeader(true);
        isGroup = this.getIntent().getBooleanExtra("isGroup",false);
        canPay = this.getIntent().getBooleanExtra("CanPay", false);
        productId = getIntent().getStringExtra(PRODUCT_ID);
        productIds = (List<String>) getIntent().getSerializableExtra("ProductIdList");
        // With no id and no list, nothing is loaded and the clip list stays empty.
        if (productId == null&&productIds==null) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        } else {
            // The application model is handed to AccountInfoLoader in loadData.
            zhiyueModel = ((ZhiyueApplication) getApplication()).getModel();
            loadData();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Replaced by a new list on every bind call; it holds one box per row, in row order.
     */
    ArrayList<CheckBox> checkBoxes;

    private void loadData() {
        new AccountInfoLoader(zhiyueModel).loadProductClips(productId, isGroup,
                new ClipLoadCallback(this));
    }

    /**
     * clipBasics gives the rows; result decides which rows are checked and what the status text
     * says. Status 0 checks getClips (text is confirm or none), 1 checks getApproved (text becomes
     * the checked names), 2 checks nothing and shows none, and any other status leaves the text
     * empty.
     */
    void bindClips(List<ClipBasic> clipBasics, ProductListClipsMeta result) {
        boolean isFirst = true;
        ClipCheckToggleListener listener = new ClipCheckToggleListener(
                this);
        checkBoxes = new ArrayList<>();
        String checkedNames = "";
        String statusStr = "";
        List<ClipBasic> clips = null;
        if (result.getStatus()==0) {
            clips=result.getClips();
            if (clips!=null&&clips.size()>0){
                statusStr = getString(R.string.product_apply_clip_confirm);
            }else {
                statusStr = getString(R.string.product_apply_clip_none);
            }
        } else if (result.getStatus() == 1) {
            clips=result.getApproved();
            statusStr="";
        } else if(result.getStatus()==2){
            statusStr = getString(R.string.product_apply_clip_none);
        }

        // Lookup by clip id for the checked state; a duplicate id keeps the last clip.
        Map<String, ClipBasic> mapCheck = new TreeMap<>();
        if (clips!=null&&clips.size()>0){
            for (ClipBasic cl : clips) {
                mapCheck.put(cl.getId(), cl);        }
        }

        // Each call appends rows to lay_clip and never removes existing ones. Example: approved
        // ids {a, c} and rows a, b, c check a and c, and checkedNames becomes "A C ".
        for (ClipBasic cl : clipBasics) {
            View view = getLayoutInflater().inflate(
                    R.layout.shop_product_clip_list_item, null);
            TextView name = (TextView) view.findViewById(R.id.text_clip);
            name.setText(cl.getName());
            CheckBox check = (CheckBox) view.findViewById(R.id.check_clip);
            check.setTag(cl.getId());
            if (mapCheck !=null &&mapCheck.containsKey(cl.getId())) {
                check.setChecked(true);
                checkedNames += cl.getName() + " ";
            }
            view.setOnClickListener(listener);
            checkBoxes.add(check);
            // The first row hides its divider so the list starts without a separator.
            if (isFirst) {
                view.findViewById(R.id.line_space).setVisibility(View.GONE);
                isFirst = false;
            }
            ((ViewGroup) findViewById(R.id.lay_clip)).addView(view);
        }

        if (result.getStatus() == 1) {
            statusStr = checkedNames;
        }
        TextView text = (TextView) findViewById(R.id.text_product_clip_status);
        text.setText(statusStr);

        // Disabled when status 0 already has clips, or status 1 was applied within the last week.
        // Example: status 1 applied 3 days ago stays disabled; at 8 days, or for status 2, confirm
        // is enabled.
        if ((result.getStatus() == 0 && result.getClips()!=null&&result.getClips().size()>0)
                || (result.getStatus() == 1 && !isOlderThanOneWeek(result
                .getApplyTime()))) {
            // 不能再次申请
            findViewById(R.id.btn_confirm).setOnClickListener(null);
            findViewById(R.id.btn_confirm).setEnabled(false);
            confirmEnabled = false;
        } else {
            confirmEnabled = true;
            findViewById(R.id.btn_confirm).setEnabled(true);
            findViewById(R.id.btn_confirm).setOnClickListener(
                    new ClipConfirmClickListener(this));
        }
    }

     /**
      * Mirrors the confirm button's enabled state.
      */
     boolean confirmEnabled = true;

     /**
      * Same row building as bindClips, but with ClipCheckClickListener and
      * ConfirmClipClickListener; mapCheck is empty, so every box starts unchecked and confirm is
      * always enabled.
      */
     final void bindClipList(List<ClipBasic> clips) {
        boolean isFirst = true;
        ClipCheckClickListener listener = new ClipCheckClickListener(
                this);
        checkBoxes = new ArrayList<CheckBox>();
        String checkedNames = "";

        Map<String, ClipBasic> mapCheck = new TreeMap<>();

        for (ClipBasic cl : clips) {
            View view = getLayoutInflater().inflate(
                    R.layout.shop_product_clip_list_item, null);
            TextView name = (TextView) view.findViewById(R.id.text_clip);
            name.setText(cl.getName());
            CheckBox check = (CheckBox) view.findViewById(R.id.check_clip);
            check.setTag(cl.getId());
            if (mapCheck !=null && mapCheck.containsKey(cl.getId())) {
                check.setChecked(true);
                checkedNames += cl.getName() + " ";
            }
            view.setOnClickListener(listener);
            checkBoxes.add(check);
            if (isFirst) {
                view.findViewById(R.id.line_space).setVisibility(View.GONE);
                isFirst = false;
            }
            ((ViewGroup) findViewById(R.id.lay_clip)).addView(view);
        }

            confirmEnabled = true;
            findViewById(R.id.btn_confirm).setEnabled(true);
            findViewById(R.id.btn_confirm).setOnClickListener(
                    new ConfirmClipClickListener(this));
        }

    /**
     * applyTime is in epoch milliseconds. A week is 604,800,000 ms, which fits in an int before it
     * is added to the long. The comparison is strict, so exactly seven days still counts as
     * recent.
     */
    private boolean isOlderThanOneWeek(long applyTime) {
        return System.currentTimeMillis() > applyTime + (1000 * 60 * 60 * 24 * 7);
    }
    /**
     * Read from the "CanPay" extra and returned as ONLINE_PAY_ENABLE in finish.
     */
    boolean canPay = false;

    /**
     * Every exit, including back, reports RESULT_OK, so the caller always gets the pay flag.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("ONLINE_PAY_ENABLE", canPay);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }
    /**
     * Read from the "isGroup" extra and passed to loadProductClips.
     */
    boolean isGroup = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // NBS agent hooks wrap the normal lifecycle and key handling here and in the methods
        // below.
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

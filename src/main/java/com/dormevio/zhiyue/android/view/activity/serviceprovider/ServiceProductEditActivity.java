/*
 * Lets a user create or edit a service product, but only once the provider's own profile is
 * complete. onCreate sets the header and asks CollectionApi for the provider info through a
 * ProviderInfoCallback that holds this activity. onProviderInfoLoaded then adds one of two
 * fragments to the same container. If the description and the first detail entry's latitude,
 * longitude, place, name and telephone are all non-blank, it adds the product editor; otherwise it
 * adds the provider editor. The product editor gets the launch extras as its arguments, and it
 * also receives header-right clicks and results for request codes 0 to 3.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.fragment.subject.ServiceProductEditFragment;
import com.dormevio.zhiyue.android.view.fragment.subject.ServiceProviderEditFragment;
import com.dormevio.zhiyue.android.view.task.CallRecordApi;
import com.dormevio.zhiyue.android.view.task.CollectionApi;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.List;

/**
 * 创建服务产品
 */
@NBSInstrumented
public class ServiceProductEditActivity extends BaseServiceActivity implements View.OnClickListener {
    /**
     * Intent extra and fragment-argument key; addProductFragment copies each of these three keys
     * from the intent into the fragment bundle under the same name.
     */
    public static String CATEGORY_ID_EXTRA = "CATEGORY_ID";
    public static String CATEGORY_NAME_EXTRA = "CATEGORY_NAME";
    public static String PRODUCT_META_EXTRA = "PRODUCT_META";

    TextView headerTitle;
    ServiceProductEditFragment productFragment;
    TextView headerRightText;


    /**
     * Opens the editor for a new product in a given category; the call record report is sent after
     * the activity is started.
     */
    public static void startWithCategory(Context context, String categoryId, String categoryName) {
        Intent intent = new Intent(context, ServiceProductEditActivity.class);
        intent.putExtra(CATEGORY_ID_EXTRA, categoryId);
        intent.putExtra(CATEGORY_NAME_EXTRA, categoryName);
        context.startActivity(intent);
        new CallRecordApi(ZhiyueApplication.getInstance()).report();
    }

    /**
     * Opens the editor for an existing product, passing it as JSON; if serialization throws, the
     * screen still opens without PRODUCT_META and the fragment receives a null string.
     */
    public static void startWithProductMeta(Activity activity, ProductMeta productMeta, int requestCode) {
        Intent intent = new Intent(activity,ServiceProductEditActivity.class);
        try {
            intent.putExtra(PRODUCT_META_EXTRA, JsonSerializer.serialize(productMeta));
        } catch (Exception e) {
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)   {
      NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_service_product_edit);

        headerTitle = (TextView) findViewById(R.id.header_title);
        headerTitle.setText(R.string.create_service_product);

        loadProviderInfo();
     NBSAppInstrumentation.activityCreateEndIns();
	}

    /**
     * load provider info
     * according to info decide whether to show provider edit fragment or product edit fragment
     */
    private void loadProviderInfo() {
        // The callback gets this activity so the loaded provider info can decide which fragment
        // fills the container.
        new CollectionApi(ZhiyueApplication.getInstance()).getProviderInfo(new ProviderInfoCallback(this));
    }

    /**
     * Package-visible so that helper classes can reach it; with a null providerMeta it returns
     * early and leaves the container empty.
     */
    final void onProviderInfoLoaded(ProviderMeta providerMeta) {
        headerRightText = (TextView) findViewById(R.id.bt_header_right);
        if (providerMeta == null)
            return;

        List<ProviderDetailMeta> detailMetas = providerMeta.getDetail();
        // Each field is checked on the first detail entry only; one blank value, or an empty
        // detail list, sends the user to the provider editor instead.
        if (!StringUtils.isBlank(providerMeta.getDescription()) && detailMetas != null && detailMetas.size() != 0
                && !StringUtils.isBlank(detailMetas.get(0).getLocation_latitude())
                && !StringUtils.isBlank(detailMetas.get(0).getLocation_longitude())
                && !StringUtils.isBlank(detailMetas.get(0).getLocation_where())
                && !StringUtils.isBlank(detailMetas.get(0).getLocation_name())
                && !StringUtils.isBlank(detailMetas.get(0).getTelephone())) {
            // The info arrives asynchronously, so the fragment is not added if the activity is
            // already closing.
            if (!isFinishing()) {
                headerTitle.setText(R.string.create_service_product);
                addProductFragment();
                // commitAllowingStateLoss avoids the IllegalStateException that commit() throws
                // when the response arrives after the activity state was saved.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fl_laspe_container, productFragment).commitAllowingStateLoss();
            }
        } else {
            headerTitle.setText("完善信息");
            ServiceProviderEditFragment providerFragment = ServiceProviderEditFragment.newInstance(new ProductEditFragmentListener(this), providerMeta);
            // The header action belongs to the product editor, so it is hidden while the provider
            // editor is shown.
            headerRightText.setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_laspe_container, providerFragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Must run after headerRightText is found, because it shows that view and registers the click
     * listener that onClick relies on.
     */
    final void addProductFragment() {
        Intent intent = getIntent();
        String categoryId = intent.getStringExtra(CATEGORY_ID_EXTRA);
        String categoryName = intent.getStringExtra(CATEGORY_NAME_EXTRA);
        String productMeta = intent.getStringExtra(PRODUCT_META_EXTRA);

        productFragment = ServiceProductEditFragment.newInstance(0, 1, 2, 3);
        Bundle bundle = new Bundle();
        bundle.putString(CATEGORY_ID_EXTRA, categoryId);
        bundle.putString(CATEGORY_NAME_EXTRA, categoryName);
        bundle.putString(PRODUCT_META_EXTRA, productMeta);
        productFragment.setArguments(bundle);

        headerRightText.setVisibility(View.VISIBLE);
        headerRightText.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These four codes are the values passed to ServiceProductEditFragment.newInstance. Other
        // codes are ignored, and productFragment is null when the provider editor was chosen.
        if (requestCode == 1 || requestCode == 0 || requestCode == 3 || requestCode == 2) {
            if (productFragment != null)
                productFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
      NBSActionInstrumentation.onClickEventEnter(v,this);
		if (v == headerRightText) {
            // productFragment exists whenever this listener is registered, but its add transaction
            // may not have run yet, so clicks before that are dropped.
            if (productFragment.isAdded())
                productFragment.onHeaderRightClick(v);
        }
     NBSActionInstrumentation.onClickEventExit();
    }

    @Override
     public void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.iOS7_d__district).init();
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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

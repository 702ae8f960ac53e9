/*
 * Lets the user create a new shipping address or edit an existing one on a single form. Callers
 * use startCreate or startEdit, and the presence of an address extra in the intent decides the
 * mode. The mode sets the title, pre-fills the fields when editing and picks which submit path the
 * save button takes. Area choice comes from an AreaPickerView with an AreaSelectCallback, and both
 * submit paths check the same fields before sending addressMeta through CollectionApi with an
 * AddressSaveCallback. The lifecycle overrides only add NBS instrumentation around the framework
 * calls.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.feed.AreaPickerView;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.CollectionApi;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 新增地址/编辑地址
 */
@NBSInstrumented
public class AddrCreateActivity extends FrameActivity implements
		View.OnClickListener {
	/** 是否是创建地址模式 */
	private boolean createMode;
	private ZhiyueApplication app;
	/**
	 * Package-private, unlike most views here, so classes in this package can reach them.
	 */
	TextView areaText;
	LinearLayout areaLayout;
	private EditText detailAddressEdit;
	private EditText customerTelEdit;
	private EditText customerNameEdit;
	private TextView tipsText;
	private LinearLayout rootLayout;
	/** 地址选择器 */
	private AreaPickerView areaPicker;
	/** 地址元数据 */
	AddressDetailMeta addressMeta;
	/** 地址服务API类 */
	private CollectionApi addressService;


	public static void startCreate(Activity act, int requestCode) {
		Intent i = new Intent(act, AddrCreateActivity.class);
		act.startActivityForResult(i, requestCode);
	}

	public static void startEdit(Activity act, AddressDetailMeta addressMeta, int requestCode) {
		Intent i = new Intent(act, AddrCreateActivity.class);
		Bundle b = new Bundle();
		// The key must match the one isCreateMode reads; a non-null extra under it is what
		// switches the screen into edit mode.
		b.putSerializable("com.dormevio.zhiyue.android.addrmeta", addressMeta);
		i.putExtras(b);
		act.startActivityForResult(i, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addr_create);
		setSlideFinishEnabled(false);

		this.app = (ZhiyueApplication) getActivity().getApplication();
		// A blank meta is the create-mode default; isCreateMode replaces it with the passed
		// address in edit mode, so that call must come after this line.
		addressMeta = new AddressDetailMeta();
		addressService = new CollectionApi(app);

		// createMode must be known before initTitle and initView, which both branch on it, and
		// initView reads addressMeta to fill the form in edit mode.
		createMode = isCreateMode();
		initTitle();
		initView();
		initData();
		NBSAppInstrumentation.activityCreateEndIns();
	}

	private void initData() {
		// Starts the address data load with a callback bound to this activity; what happens with
		// the result is decided in AddressLoadCallback.
		addressService.loadAddressData(new AddressLoadCallback(this));
	}

	/**
	 *  判断是否是创建地址，启动此Activity时附加不同的extra
	 */
	private boolean isCreateMode() {
		Intent intent = getIntent();
		AddressDetailMeta addressMeta = (AddressDetailMeta) intent.getSerializableExtra("com.dormevio.zhiyue.android.addrmeta");
		if (addressMeta == null) {
			return true;
		} else {
			this.addressMeta = addressMeta;
			return false;
		}

	}

	private void initView() {
		rootLayout = (LinearLayout) findViewById(R.id.root);
		areaLayout = (LinearLayout) findViewById(R.id.ll_area);
		areaText = ((TextView) findViewById(R.id.tv_area));

		detailAddressEdit = (EditText) findViewById(R.id.et_detail_addr);
		customerNameEdit = (EditText) findViewById(R.id.et_customer_name);
		customerTelEdit = (EditText) findViewById(R.id.et_customer_tel);
		TextView submitText = (TextView) findViewById(R.id.btn_save);
		tipsText = (TextView) findViewById(R.id.tv_tips);

		if (!createMode) {
			// Zone, city and region are joined without separators into the single area line.
			areaText.setText(addressMeta.getZone() + addressMeta.getCity()
					+ addressMeta.getRegion());
			detailAddressEdit.setText(addressMeta.getAddress());
			customerTelEdit.setText(addressMeta.getShipping_telephone());
			customerNameEdit.setText(addressMeta.getFullname());
		}

		submitText.setOnClickListener(this);
		areaLayout.setOnClickListener(this);
		tipsText.setVisibility(View.GONE);
		// The picker is attached to the root layout and reports its choice through
		// AreaSelectCallback; it appears only after a click on the area row.
		areaPicker = new AreaPickerView(getActivity(), rootLayout);
		areaPicker.setCallback(new AreaSelectCallback(this));
	}

	private void initTitle() {
		TextView headTitle = (TextView) findViewById(R.id.header_title);
		if (createMode) {
			headTitle.setText(getString(R.string.addr_create_title));
		} else {
			headTitle.setText(getString(R.string.addr_edit_title));
		}
	}

	/**
	 * 地址编辑事件
	 */
	private void submitEdit() {
		// Hides any earlier tip first, so that only the first failing check below is shown; each
		// check returns on failure, and the request is sent only when all of them pass.
		tipsText.setVisibility(View.GONE);
		String area = areaText.getText().toString().trim();
		String detailAddress = detailAddressEdit.getText().toString().trim();
		String customer = customerNameEdit.getText().toString().trim();
		String customerTel = customerTelEdit.getText().toString().trim();

		if (StringUtils.isBlank(area)
				|| StringUtils.isBlank(detailAddress)) {
			showTip(getString(R.string.tips_addr));
			return;
		}
		// Length is measured on the trimmed text: a 4-character address fails, 5 and 60 characters
		// pass, and 61 fails.
		if (detailAddress.length() < 5 || detailAddress.length() > 60) {
			showTip(getString(R.string.tips_addr_invalid_length));
			return;
		}
		if (StringUtils.isBlank(customer)) {
			showTip(getString(R.string.tips_name));
			return;
		}
		// A 2-character name such as "Li" passes; a name of 1 character or more than 15 is
		// rejected.
		if (customer.length() < 2 || customer.length() > 15) {
			showTip(getString(R.string.tips_name_invalid_length));
			return;
		}
		if (!StringUtils.isMobilePhone(customerTel)) {
			showTip(getString(R.string.tips_tel));
			return;
		}
		addressMeta.setFullname(customer);
		addressMeta.setShipping_telephone(customerTel);
		addressMeta.setAddress(detailAddress);
		// Before the update, the edit path clears the street id and turns a region id of "0" into
		// null; the other fields of the passed address are sent as they came.
		addressMeta.setStreet_id(null);
		if ("0".equals(addressMeta.getRegion_id())) {
			addressMeta.setRegion_id(null);
		}
		addressService.updateAddress(addressMeta, new AddressSaveCallback(this));

	}

	/**
	 * 地址创建事件
	 */
	private void submitCreate() {
		tipsText.setVisibility(View.GONE);
		String area = areaText.getText().toString().trim();
		String detailAddress = detailAddressEdit.getText().toString().trim();
		String customer = customerNameEdit.getText().toString().trim();
		String customerTel = customerTelEdit.getText().toString().trim();

		if (StringUtils.isBlank(area)
				|| StringUtils.isBlank(detailAddress)) {
			showTip(getString(R.string.tips_addr));
			return;
		}
		if (detailAddress.length() < 5 || detailAddress.length() > 60) {
			showTip(getString(R.string.tips_addr_invalid_length));
			return;
		}
		if (StringUtils.isBlank(customer)) {
			showTip(getString(R.string.tips_name));
			return;
		}
		if (customer.length() < 2 || customer.length() > 15) {
			showTip(getString(R.string.tips_name_invalid_length));
			return;
		}
		if (!StringUtils.isMobilePhone(customerTel)) {
			showTip(getString(R.string.tips_tel));
			return;
		}
		addressMeta.setFullname(customer);
		addressMeta.setShipping_telephone(customerTel);
		addressMeta.setAddress(detailAddress);
		// New addresses always carry the fixed country id "44"; unlike the edit path, street and
		// region ids are not touched here.
		addressMeta.setCountry_id("44");
		addressService.createAddress(addressMeta, new AddressSaveCallback(this));
	}

	private void showTip(String string) {
		// Shows the tip and replaces its text, so only the latest message is visible.
		tipsText.setVisibility(View.VISIBLE);
		tipsText.setText(string);
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		switch (v.getId()) {
		// The save button routes by mode and the area row opens the picker; any other id does
		// nothing.
		case R.id.btn_save:
			if (createMode) {
				submitCreate();
			} else {
				submitEdit();
			}
			break;
		case R.id.ll_area:
			areaPicker.show();
			break;
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only records the key for instrumentation; handling stays with the superclass.
		NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
		return super.onKeyDown(keyCode, event);
	}


	@Override
	protected void onRestart() {
		// These lifecycle overrides add NBS timing and state calls around the framework callbacks
		// and change no behaviour of their own.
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

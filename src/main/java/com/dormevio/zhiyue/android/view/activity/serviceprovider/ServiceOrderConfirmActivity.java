/*
 * Lets the user confirm an order for one service product from one provider and submit it. `start`
 * packs the product and provider into intent extras, and `onCreate` reads them back, builds the
 * order request objects and binds the views. It then asks for the address list and the current
 * location; both results come back later through helper objects that are given this activity. The
 * product's `come_to_provider` value decides which service-mode choice is shown. The pay button
 * checks the address id and the service mode before sending `createOrder`, and address changes
 * return through `onActivityResult` under request codes 10 and 1.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.feed.DeliveryDialog;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateOrderMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateOrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.dormevio.zhiyue.android.view.task.CollectionApi;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen state is spread over the fields below. The order request is filled in step by step across
 * the activity's life, and the views show what has been put into it so far.
 */
@NBSInstrumented
public class ServiceOrderConfirmActivity extends FrameActivity implements View.OnClickListener {

	/**
	 * Read from the intent extra in `onCreate`, so it is null when the extra is missing. The
	 * update methods check for null before using it.
	 */
	ProductMeta productMeta;
	private ProviderMeta providerMeta;

	private CollectionApi orderService;
	private EditText messageEdit;
	private TextView messageLengthText;

	private ZhiyueApplication zhiyueApplication;
	private ZhiyueModel zhiyueModel;
	/**
	 * Request body sent on submit. The app id is set in `initOrderMeta`, the address id by
	 * `updateAddressView`, and the comment and product list by `submitOrder`.
	 */
	private CreateOrderMeta createOrderMeta;
	/**
	 * The single product entry of the order. Its product id is set at creation and its service
	 * mode by `updateServiceMode`; the quantity is set to 1 at submit.
	 */
	CreateOrderProductMeta orderProductMeta;
	/**
	 * Address last chosen in the address manager. It is handed back to that manager when the user
	 * taps the address block again.
	 */
	private AddressDetailMeta addressMeta;
	private TextView paymentText;
	private TextView payButton;
	private TextView priceText;
	private RadioButton toCustomerRadio;
	private RadioButton toProviderRadio;

	private TextView toProviderDistanceText;

	private LinearLayout toProviderLayout;

	private ImageView providerAvatarView;

	private TextView providerNameText;

	private ImageView serviceDetailImage;

	private TextView serviceDescText;

	LinearLayout addrInfoLayout;

	TextView createAddrButton;
	RelativeLayout createAddrLayout;
	private TextView nameText;
	private TextView telText;
	private TextView addrText;

	/**
	 * 打开服务单提交页面
	 * 
	 * @param activity
	 * @param productMeta
	 *            服务商品
	 * @param providerMeta
	 *            服务提供者
	 */
	public static void start(Activity activity, ProductMeta productMeta, ProviderMeta providerMeta) {
		// The two extra keys must match the ones read in `getProductMeta` and `getProviderMeta`.
		// Both objects travel as `Serializable` extras.
		Intent intent = new Intent(activity, ServiceOrderConfirmActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("com.dormevio.zhiyue.android.product_meta", productMeta);
		bundle.putSerializable("com.dormevio.zhiyue.android.provider_meta", providerMeta);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters here. `initOrderMeta` must run before `updateServiceMode`, which writes
		// the mode into `orderProductMeta`. `initView` must run before every `update*` call,
		// because they write into the bound views.
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_order_confirm);
		setSwipeBackEnabled(false);
		this.zhiyueApplication = (ZhiyueApplication) getActivity().getApplication();
		this.zhiyueModel = ((ZhiyueApplication) getActivity().getApplication()).getModel();
		this.productMeta = getProductMeta();
		this.providerMeta = getProviderMeta();
		this.orderService = new CollectionApi((ZhiyueApplication) getActivity().getApplication());
		initOrderMeta();
		initView();
		initTitle();
		loadDefaultAddress();
		updateProviderView();
		updateServiceMode();
		updatePaymentText();
		// Asks for a fresh location. The listener gets this activity, so it can reach the
		// package-visible `updateDistance`.
		requestLocation(true, new ServiceOrderConfirmLocationListener(this));
		NBSAppInstrumentation.activityCreateEndIns();
	}

	/**
	 * With a null product, the product id is left unset and the order is still built.
	 */
	private void initOrderMeta() {
		this.createOrderMeta = new CreateOrderMeta();
		String appId = zhiyueApplication.getAppId();
		createOrderMeta.setApp_id(appId);
		orderProductMeta = new CreateOrderProductMeta();
		if (productMeta != null) {
			orderProductMeta.setProduct_id(productMeta.getProduct_id());
		}
	}

	private void initTitle() {
		TextView title = (TextView) findViewById(R.id.header_title);
		title.setText(getString(R.string.order_shop_confirm_text));
	}

	/**
	 * Runs at startup and again when address creation (request 10) returns `RESULT_OK`.
	 */
	private void loadDefaultAddress() {
		orderService.loadAddressList(new ServiceOrderAddressCallback(this));
	}

	public AddressDetailMeta getAddressMeta() {
		return addressMeta;
	}

	public void setAddressMeta(AddressDetailMeta addressMeta) {
		this.addressMeta = addressMeta;
	}

	/**
	 * A null address means none exists. It shows the create-address prompt and clears the address
	 * id, so `submitOrder` will refuse to send. A non-null address fills the name, phone and
	 * address texts and stores its id in the request.
	 */
	final void updateAddressView(final AddressDetailMeta addressDetailMeta) {
		if (addressDetailMeta != null) {
			createAddrLayout.setVisibility(View.GONE);
			addrInfoLayout.setVisibility(View.VISIBLE);
			String address_id = addressDetailMeta.getAddress_id();
			String fullname = addressDetailMeta.getFullname();
			String shipping_telephone = addressDetailMeta.getShipping_telephone();
			String detail = addressDetailMeta.getAddress();
			String zone = addressDetailMeta.getZone();
			String city = addressDetailMeta.getCity();
			String region = addressDetailMeta.getRegion();
			nameText.setText(fullname);
			telText.setText(shipping_telephone);
			addrText.setText(buildAddressText(zone, city, region, detail));
			createOrderMeta.setAddress_id(address_id); // 设置地址id
		} else {
			createAddrLayout.setVisibility(View.VISIBLE);
			addrInfoLayout.setVisibility(View.GONE);
			createOrderMeta.setAddress_id(null);
		}
	}

	/**
	 * Each non-empty part gets its suffix and empty parts are skipped. For example, zone "A", city
	 * "B", an empty region and detail "Rd 5" give "我的地址:A省B市Rd 5".
	 */
	private String buildAddressText(String zone, String city, String region, String detail) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("我的地址:");
		if (StringUtils.isNotEmpty(zone)) {
			buffer.append(zone + "省");
		}
		if (StringUtils.isNotEmpty(city)) {
			buffer.append(city + "市");
		}
		if (StringUtils.isNotEmpty(region)) {
			buffer.append(region + "区(县)");
		}
		if (StringUtils.isNotEmpty(detail)) {
			buffer.append(detail);
		}
		return buffer.toString();
	}

	/**
	 * Returns null when the extra is absent.
	 */
	private ProductMeta getProductMeta() {
		Intent intent = getIntent();
		ProductMeta productMeta = (ProductMeta) intent
				.getSerializableExtra("com.dormevio.zhiyue.android.product_meta");
		return productMeta;
	}

	private ProviderMeta getProviderMeta() {
		Intent intent = getIntent();
		ProviderMeta providerMeta = (ProviderMeta) intent
				.getSerializableExtra("com.dormevio.zhiyue.android.provider_meta");
		return providerMeta;

	}

	/**
	 * Binds every view the other methods write to. Only four views get click handling: the
	 * provider block, the create-address button, the address block and the pay button. All of them
	 * are routed to `onClick`.
	 */
	private void initView() {
		// 服务信息
		toCustomerRadio = (RadioButton) findViewById(R.id.rb_to_customer);
		toProviderRadio = (RadioButton) findViewById(R.id.rb_to_provider);
		toProviderLayout = (LinearLayout) findViewById(R.id.ll_to_provider);
		toProviderDistanceText = (TextView) findViewById(R.id.tv_to_provider_distance);

		LinearLayout providerLayout = (LinearLayout) findViewById(R.id.ll_provider);
		providerAvatarView = (ImageView) findViewById(R.id.iv_service_provider_avatar);
		providerNameText = (TextView) findViewById(R.id.tv_service_provider_name);
		serviceDetailImage = (ImageView) findViewById(R.id.iv_service_detail);
		priceText = (TextView) findViewById(R.id.tv_service_price);
		serviceDescText = (TextView) findViewById(R.id.tv_service_desc);

		// 地址信息
		addrInfoLayout = (LinearLayout) findViewById(R.id.ll_addr_info);
		createAddrLayout = (RelativeLayout) findViewById(R.id.rl_create_addr);
		createAddrButton = (TextView) findViewById(R.id.tv_create_btn);
		nameText = (TextView) findViewById(R.id.tv_service_order_name);
		telText = (TextView) findViewById(R.id.tv_service_order_tel);
		addrText = (TextView) findViewById(R.id.tv_service_order_addr);

		// 支付信息
		payButton = (TextView) findViewById(R.id.btn_pay);
		paymentText = (TextView) findViewById(R.id.tv_payment);

		// 留言，最多100字
		messageEdit = (EditText) findViewById(R.id.et_customer_message);
		messageLengthText = (TextView) findViewById(R.id.tv_message_length);
		// Caps the message at 100 characters, with `messageLengthText` used for the counter.
		KeyboardUtils2.limitInput(messageEdit, messageLengthText, 100, getActivity());

		providerLayout.setOnClickListener(this);
		createAddrButton.setOnClickListener(this);
		addrInfoLayout.setOnClickListener(this);
		payButton.setOnClickListener(this);
	}

	/**
	 * Skipped entirely unless both the product and the provider are present, in which case the
	 * views keep their layout defaults. The price goes through `StringUtils.formatPrice` and then
	 * the `order_shop_amount` format string.
	 */
	private void updateProviderView() {
		if (productMeta != null && providerMeta != null) {
			String avatarUrl = providerMeta.getAvatar_image_url();
			String providerName = providerMeta.getName();
			String serviceImageUrl = productMeta.getImage();
			String serviceDesc = productMeta.getDescription();
			String serviceAmount = StringUtils.formatPrice(productMeta.getPrice());
			ImageLoader.getInstance().display(avatarUrl, providerAvatarView);
			ImageLoader.getInstance().loadImage(serviceImageUrl, serviceDetailImage);
			providerNameText.setText(providerName);
			serviceDescText.setText(serviceDesc);
			priceText.setText(String.format(getString(R.string.order_shop_amount), serviceAmount));
		}
	}

	/**
	 * Mode 1 shows only the to-customer radio and mode 2 only the to-provider layout. In both
	 * cases that radio is checked, made unclickable and its mode copied into `orderProductMeta`.
	 * Mode 3 shows both choices and hands the two radios to a `DeliveryDialog` with a listener.
	 * Nothing is checked and no mode is stored in that branch, so `isServiceModeUnselected` stays
	 * true until a radio gets checked. Other values leave the views as the layout set them.
	 */
	private void updateServiceMode() {
		if (productMeta != null) {
			switch (productMeta.getCome_to_provider()) {
			case 1:
				toCustomerRadio.setVisibility(View.VISIBLE);
				toProviderLayout.setVisibility(View.GONE);
				toCustomerRadio.setChecked(true);
				toCustomerRadio.setClickable(false);
				orderProductMeta.setCome_to_provider(1); // 上门服务。。。
				break;
			case 2:
				toCustomerRadio.setVisibility(View.GONE);
				toProviderLayout.setVisibility(View.VISIBLE);
				toProviderRadio.setChecked(true);
				toProviderRadio.setClickable(false);
				orderProductMeta.setCome_to_provider(2); // 到店服务。。。
				break;
			case 3:
				toCustomerRadio.setVisibility(View.VISIBLE);
				toProviderLayout.setVisibility(View.VISIBLE);
				final DeliveryDialog deliverDialogView = new DeliveryDialog(toCustomerRadio, toProviderRadio);
				deliverDialogView.setDeliveryListener(new ServiceOrderDeliveryListener(this));
			default:
				break;
			}
		}
	}

	/**
	 * Uses the first detail entry's latitude and longitude strings and the last known location.
	 * Note that `calculateDistance` takes longitude before latitude. Any failure falls into the
	 * catch and shows the unknown-distance text instead: no provider, an empty detail list, an
	 * unparseable number or no location.
	 */
	final void updateDistance() {
		// 到店距离需要自己算
		try {
			LatLng end = new LatLng(
					Double.parseDouble(providerMeta.getDetail().get(0).getLocation_latitude()),
					Double.parseDouble(providerMeta.getDetail().get(0).getLocation_longitude()));
			LatLng myLoc = new LatLng(getLastLocation().getLatitude(), getLastLocation().getLongitude());
			String distance = StringUtils.calculateDistance(end.longitude, end.latitude, myLoc.longitude,
					myLoc.latitude);
			toProviderDistanceText.setText(distance);
		} catch (Exception e) {
			toProviderDistanceText.setText(R.string.provider_distance_unkown);
		}
	}

	/**
	 * The message is trimmed; null comes back only when the edit view was never bound.
	 */
	private String getMsg() {
		return messageEdit != null ? messageEdit.getText().toString().trim() : null;
	}

	/**
	 * Appends the formatted amount to the payment label, then colors and bolds only the amount
	 * part. Both spans start at the label's length. For example, a 5-character label plus a
	 * 6-character amount gives spans over positions 5 to 11.
	 */
	private void updatePaymentText() {
		if (productMeta != null) {
			String payment = getString(R.string.payment_value);
			payment += String.format(getString(R.string.order_shop_amount),
					StringUtils.formatPrice(productMeta.getPrice()));
			SpannableStringBuilder ssb = new SpannableStringBuilder(payment);
			ssb.setSpan(
					new ForegroundColorSpan(getResources().getColor(R.color.iOS7_f0__district)),
					getString(R.string.payment_value).length(), payment.length(),
					Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			ssb.setSpan(new StyleSpan(Typeface.BOLD), getString(R.string.payment_value).length(),
					payment.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			paymentText.setText(ssb);
		}
	}

	/**
	 * True when neither radio is checked. This happens in mode 3 before the user picks, or for
	 * mode values that `updateServiceMode` does not handle.
	 */
	private boolean isServiceModeUnselected() {
		return (!toProviderRadio.isChecked() && !toCustomerRadio.isChecked());
	}

	/**
	 * Makes the tapped view unclickable to block repeated taps. Each early return makes it
	 * clickable again, and the sending path passes the view on to the create callback.
	 */
	private void submitOrder(View v) {
		v.setClickable(false);
		if (StringUtils.isEmpty(createOrderMeta.getAddress_id())) {
			showToast(R.string.address_cannot_empty);
			v.setClickable(true);
			return;
		}
		if (isServiceModeUnselected()) {
			showToastText("请至少选择一种服务方式");
			v.setClickable(true);
			return;
		}
		// 留言，单个产品
		createOrderMeta.setComment(getMsg());
		orderProductMeta.setQuantity(1);
		List<CreateOrderProductMeta> products = new ArrayList<CreateOrderProductMeta>();
		products.add(orderProductMeta);
		createOrderMeta.setProducts(products);
		orderService.createOrder(createOrderMeta, new ServiceOrderCreateCallback(this, v));
	}

	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		int vid = view.getId();
		if (vid == R.id.btn_pay) {
			submitOrder(view);
		} else if (vid == R.id.ll_addr_info) {
			// 修改地址，需要到地址管理界面
			ServiceAddrManagerActivity.start(getActivity(), getAddressMeta(), 1);

		} else if (vid == R.id.ll_provider) {
			// 打开个人主页
			UserProfileNavigator.openProfile(getActivity(), providerMeta.getApp_customer_id(),
					false);
		} else if (vid == R.id.tv_create_btn) {
			// 点击“去添加地址按钮”
			AddrCreateActivity.startCreate(getActivity(), 10);
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 10 with `RESULT_OK` reloads the address list from the server. Request 1 with
		// result 11 applies the address carried in the extra. If that address is null,
		// `updateAddressView` treats it as having no address and clears the stored id.
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 10) {
			if (resultCode == Activity.RESULT_OK) {
				// 成功创建，重新获取地址信息
				loadDefaultAddress();
			}
		} else if (requestCode == 1) {
			if (resultCode == 11) {
				AddressDetailMeta meta = (AddressDetailMeta) data
						.getSerializableExtra("com.dormevio.zhiyue.android.addrmeta");
				updateAddressView(meta);
				setAddressMeta(meta);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		// Each lifecycle override below only wraps the superclass call with monitoring begin and
		// end reports; none of them changes screen or order state.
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
		// Reports the stop before the superclass call. Unlike the other lifecycle hooks, it has no
		// end report.
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}

}

/*
 * Shows an order-confirmation screen and places the order. The static start packs shop, delivery,
 * payment and price strings into an Intent, and passes the cart map through ZhiyueBundle as a long
 * handle. onCreate finishes at once without a logged-in, non-anonymous user or without a map under
 * that handle. Otherwise it fills the customer form and payment choices, then runs
 * processProducts, which sets totalPrice, outOfLimit, groupLimit and the share-discount fields.
 * updateDispatchViews, updateAmountViews, loadShareDiscount and checkInput read those fields
 * afterwards. submitOrder turns the cart into product-id keyed data and sends it, with
 * discountCode, through AccountInfoLoader.placeOrder.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.PlaceProductData;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.NumberUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.slidingmenu.lib.SlidingMenu;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 下单确认页面
 */
@NBSInstrumented
public class OrderProductPlaceConfirmActivity extends FrameActivity {

	/**
	 * Sum of count times unit price over the cart, built with += in processProducts. It starts at
	 * zero and is filled once per onCreate; updateDispatchViews compares it with minAmount and
	 * updateAmountViews formats it.
	 */
	private double totalPrice = new Double(0);

	/**
	 * Gates the discount-code row, the amount and discount rows in updateAmountViews, and the
	 * share-stat request in loadShareDiscount.
	 */
	private boolean hasShareDiscount;// 是否有分享有礼产品参与订单
	/**
	 * Taken from the last share-discount entry met while iterating the cart map, as is
	 * shareDiscountCount.
	 */
	String productId;// 产品ID
	int shareDiscountCount;// 购买分享有礼产品的数量
	/**
	 * Set once in processProducts and checked last in checkInput, which blocks the order and shows
	 * groupLimit in its message.
	 */
	boolean outOfLimit = false;
	int groupLimit = 0;

	/**
	 * discount and discountCode are restored in onCreate and saved in onSaveInstanceState;
	 * updateAmountViews subtracts discount and submitOrder sends discountCode.
	 */
	double discount = new Double(0);
	String discountCode;

	/**
	 * Holds the loading dialog from the latest showLayoutDialog call; each call replaces the
	 * reference.
	 */
	Dialog dialog;

	/**
	 * The cart map is not put in the Intent: ZhiyueBundle.put returns a handle stored as
	 * "PRODUCT_LIST" that onCreate reads back with getLongExtra and peek. selfPickup and toHome
	 * count as enabled only when equal to "1". price acts as the minimum total for home delivery,
	 * and fee is divided by 100 before display and totalling.
	 */
	public static void start(Activity activity, String shopId, String shopRev,
			String shopName, String ownerName, boolean payOnLine,
			boolean payCash, String selfPickup, String pickUpAddr,
			String toHome, String bindLocation, String price,
			TreeMap<String, ? extends CartItem> productMap, String fee, int requestCode) {
		Intent intent = new Intent(activity, OrderProductPlaceConfirmActivity.class);
		intent.putExtra("ITEM_ID", shopId);
		intent.putExtra("ITEM_REV", shopRev);
		intent.putExtra("ITEM_NAME", shopName);
		intent.putExtra("OWNER_NAME", ownerName);
		intent.putExtra("PAY_ONLINE", payOnLine);
		intent.putExtra("PAY_CASH", payCash);
		intent.putExtra("self", selfPickup);
		intent.putExtra("address", pickUpAddr);
		intent.putExtra("toHome", toHome);
		intent.putExtra("area", bindLocation);
		intent.putExtra("minAmount", price);
		intent.putExtra("PRODUCT_LIST", ZhiyueBundle.getInstance().put(productMap));
		intent.putExtra("transportFee", fee);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_order_custormer_confirm_order);

		super.initSlidingMenu();
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);

		TextView title = (TextView) findViewById(R.id.header_title);
		title.setText(R.string.order_place_confirm);

		ZhiyueApplication app = (ZhiyueApplication) getApplication();

		User user = app.getModel().getUser();
		// No user or an anonymous one ends the screen; activityCreateEndIns is called before each
		// early return so the trace started above is closed.
		if (user == null || user.isAnonymous()) {
			finish();
			NBSAppInstrumentation.activityCreateEndIns();
			return;
		}

		// Restoring before updateAmountViews runs lets a recreated screen show the discount
		// already applied.
		if (savedInstanceState != null){
			discount = savedInstanceState.getDouble("ORDER_DISCOUNT");
			discountCode = savedInstanceState.getString("ORDER_DISCOUNT_CODE");
		}

		final OrderFormData formData = new OrderFormData(this, user, isSelfPickup(), isToHome());

		UserSettings userSettings = app.getUserSettings();
		// 显示个人信息
		if (StringUtils.isNotBlank(user.getPhone())) {
			formData.fill(user.getPhone(), userSettings.getSavedCustomerInfo(user.getId()));
		} else {
			formData.fill(userSettings.getSavedPhone(user.getId()), userSettings.getSavedCustomerInfo(user.getId()));
		}

		// 线上线下支付
		boolean payOnLine = getIntent().getBooleanExtra("PAY_ONLINE", false);
		boolean ppOnlinePay = ((ZhiyueApplication)getApplication()).getAppConfig().isOnlinePayEnabled();
		// Online pay needs both the shop flag and the app config. Both branches show the online
		// row with cash checked, but only this one attaches click listeners. The other greys the
		// online text, and its suffix names whether the shop or the app disables it.
		// processProducts may later hide cash and check online instead.
		if (payOnLine && ppOnlinePay) {
			findViewById(R.id.lay_pay_online).setVisibility(View.VISIBLE);
			((CheckBox) findViewById(R.id.check_select_cash)).setChecked(true);
			((CheckBox) findViewById(R.id.check_select_online)).setChecked(false);
			findViewById(R.id.lay_pay_cash).setOnClickListener(
					new SelectCashPayClick(this));
			findViewById(R.id.lay_pay_online).setOnClickListener(
					new SelectOnlinePayClick(this));
		} else {
			findViewById(R.id.lay_pay_online).setVisibility(View.VISIBLE);
			((CheckBox) findViewById(R.id.check_select_cash)).setChecked(true);
			((CheckBox) findViewById(R.id.check_select_online)).setChecked(false);
			// 在线支付不可用时文字显示为灰色
			((TextView)findViewById(R.id.text_online_pay)).setTextColor(getResources().getColor(R.color.iOS7_c));
			if(ppOnlinePay){
				((TextView)findViewById(R.id.text_online_pay)).setText(getString(R.string.pay_mode_on_line) + getString(R.string.pay_mode_on_line_shop_disable));
			}else{
				((TextView)findViewById(R.id.text_online_pay)).setText(getString(R.string.pay_mode_on_line) + getString(R.string.pay_mode_on_line_app_disable));
			}
		}

		((TextView) findViewById(R.id.text_shop_name)).setText(getIntent()
				.getStringExtra("ITEM_NAME"));
		// A missing extra yields handle 0; if peek finds no map the screen finishes just like the
		// no-user case.
		long product = getIntent().getLongExtra("PRODUCT_LIST", 0);
		Map<String, CartItem> map = (Map<String, CartItem>) ZhiyueBundle.getInstance().peek(product);
		if (map == null) {
			finish();
			NBSAppInstrumentation.activityCreateEndIns();
			return;
		}

		// Must come first: the calls below depend on totalPrice, hasShareDiscount, productId and
		// the payment checkboxes it sets.
		processProducts(map);

		// 填充配送信息
		updateDispatchViews();

		// 填充金额信息
		updateAmountViews();

		// 分享有礼信息加载
		loadShareDiscount();

		// 分享有礼验证操作
		if (hasShareDiscount) {
			findViewById(R.id.lay_discount_code).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_check_discount_code).setOnClickListener(
					new DiscountCodeApplyClick(this));
		}

		// 购买按钮
		findViewById(R.id.lay_btn_buy).setVisibility(View.VISIBLE);
		// The same cart map shown on screen is handed to the buy handler together with the form.
		findViewById(R.id.btn_buy).setOnClickListener(
				new PlaceOrderClick(this, formData, map));

		findViewById(R.id.body).setOnTouchListener(new ConfirmTouchListener(this));

		NBSAppInstrumentation.activityCreateEndIns();
	}

	/**
	 * Runs checks in a fixed order and stops at the first failure with a toast: blank phone,
	 * missing name, missing address, then the group limit.
	 */
	final boolean checkInput(String phone, Set<String> missedRequiredControls,
			TreeMap<String, String> ret) {
		if (StringUtils.isBlank(phone)) {
			showToast(R.string.pay_order_custormer_verify_phone_notice);
			return false;
		}

		boolean noname = missedRequiredControls.contains("name");
		if (noname) {
			showToast(R.string.pay_order_custormer_name_notice);
			return false;
		}

		boolean noaddr;
		if (!missedRequiredControls.contains("addr")) {
			noaddr = false;
		} else {
			// A missing address only matters when home delivery is checked; with self pickup
			// selected it passes.
			if (((CheckBox) findViewById(R.id.check_select_to_home)).isChecked()) {
				noaddr = true;
			} else {
				noaddr = false;
			}
		}
		if (noaddr) {
			showToast(R.string.pay_order_custormer_addr_notice);
			return false;
		}

		//团购限购
		if (outOfLimit) {
			showToastText(String.format(getString(R.string.product_out_limit), ""+groupLimit));
			return false;
		}
		return true;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putDouble("ORDER_DISCOUNT", discount);
		outState.putString("ORDER_DISCOUNT_CODE", discountCode);
	}

	/**
	 * True only for the exact string "1"; null or any other value means false, the same rule
	 * isToHome uses.
	 */
	private boolean isSelfPickup() {
		String self = getIntent().getStringExtra("self");
		boolean selfPickup = self != null && "1".equals(self);
		return selfPickup;
	}

	private boolean isToHome() {
		String h = getIntent().getStringExtra("toHome");
		boolean toHome = h != null && "1".equals(h);
		return toHome;
	}

	private void updateDispatchViews() {
		String self = getIntent().getStringExtra("self");
		String address = getIntent().getStringExtra("address");
		String toHome = getIntent().getStringExtra("toHome");
		String area = getIntent().getStringExtra("area");
		String price = getIntent().getStringExtra("minAmount");

		if (self != null && "1".equals(self)) {
			findViewById(R.id.lay_dispatch_self).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tv_dispatch_address))
					.setText(address);
		} else {
			findViewById(R.id.lay_dispatch_self).setVisibility(View.GONE);
		}

		if (toHome != null && "1".equals(toHome)) {
			// Home delivery is hidden while the cart is below minAmount. With minAmount "20":
			// totalPrice 15 gives 5 and hides it, while 20 gives 0 and shows it.
			double flag = NumberUtils.parseDouble(price) - totalPrice;
			if (!(flag > 0)) {
				findViewById(R.id.lay_dispatch_to_home).setVisibility(View.VISIBLE);
				if(StringUtils.isNotBlank(area)) {
					findViewById(R.id.lay_dispatch_area).setVisibility(View.VISIBLE);
					((TextView) findViewById(R.id.text_dispatch_area)).setText(area);
					// The area notice differs depending on whether self pickup is also offered.
					if (self != null && "1".equals(self)) {
						((TextView) findViewById(R.id.text_dispatch_area_notice)).setText(R.string.dispatch_area_notice_2);
					} else {
						((TextView) findViewById(R.id.text_dispatch_area_notice)).setText(R.string.dispatch_area_notice_3);
					}
				} else {
					findViewById(R.id.lay_dispatch_area).setVisibility(View.GONE);
				}
			} else {
				findViewById(R.id.lay_dispatch_to_home).setVisibility(View.GONE);
			}
		} else {
			findViewById(R.id.lay_dispatch_to_home).setVisibility(View.GONE);
		}

		// When both modes are offered self pickup is checked by default; if neither is "1" no
		// delivery box is checked here.
		if ("1".equals(self) && "1".equals(toHome)) {
			((CheckBox) findViewById(R.id.check_select_self)).setChecked(true);
		} else if ("1".equals(self)) {
			((CheckBox) findViewById(R.id.check_select_self)).setChecked(true);
		} else if ("1".equals(toHome)) {
			((CheckBox) findViewById(R.id.check_select_to_home)).setChecked(true);
		}

		// Listeners are attached even to rows hidden above.
		findViewById(R.id.lay_dispatch_self).setOnClickListener(
				new SelectSelfDeliveryClick(this));
		findViewById(R.id.lay_dispatch_to_home).setOnClickListener(
				new SelectHomeDeliveryClick(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Recycles bitmaps inside the goods rows that addGoodsView appended to this layout.
		BitmapRecycler.recycle(findViewById(R.id.lay_order_goods_root));
	}

	/**
	 * ppOnlinePay is compared with "1" and "0" below. Any group product requires "1"; otherwise
	 * the order is refused and nothing is sent.
	 */
	final void submitOrder(String shopId, String shopRev,
			Map<String, CartItem> products,
			Map<String, String> customerFormData, String ppOnlinePay) {

		TreeMap<String, PlaceProductData> buyProducts = new TreeMap<>();
		boolean shouldOnLine = false;
		for (Map.Entry<String, CartItem> entry : products.entrySet()) {
			OrderProductMeta product = entry.getValue().getOrderProductMeta();
			Integer count = entry.getValue().getCount();
			product.getCurrentGroupStatus();
			int type = product.getType();

			// 团购商品必须在线支付
			if (product.getProductTypeGroup()) {
				shouldOnLine = true;
			}
			// Keyed by product id with count and type as strings; two cart entries for the same
			// product id leave only the later one.
			buyProducts.put(product.getId(), new PlaceProductData("" + count, "" + type));
		}

		if (shouldOnLine && !StringUtils.equals("1", ppOnlinePay)) {
			showToast(R.string.group_online_pay_notice);
			// Re-enables the buy button so the user can switch to online pay and retry.
			findViewById(R.id.btn_buy).setEnabled(true);
			return;
		}

		// Action id by delivery and pay mode: self with "1" is 6, self with "0" is 7, home with
		// "1" is 8, home with "0" is 9. Self is tested first, and any other combination logs
		// nothing.
		if (StringUtils.equals(customerFormData.get("self"), "1") && StringUtils.equals(ppOnlinePay, "1")){
			ZhiyueApplication.getInstance().getDataStatistic().actionId = "6";
			Analytics.logAction("1", ZhiyueApplication.getInstance().getDataStatistic().serialNum,
					ZhiyueApplication.getInstance().getDataStatistic().entranceId, ZhiyueApplication.getInstance().getDataStatistic().goodId,
					ZhiyueApplication.getInstance().getDataStatistic().actionId);
		} else if (StringUtils.equals(customerFormData.get("self"), "1") && StringUtils.equals(ppOnlinePay, "0")){
			ZhiyueApplication.getInstance().getDataStatistic().actionId = "7";
			Analytics.logAction("1", ZhiyueApplication.getInstance().getDataStatistic().serialNum,
					ZhiyueApplication.getInstance().getDataStatistic().entranceId, ZhiyueApplication.getInstance().getDataStatistic().goodId,
					ZhiyueApplication.getInstance().getDataStatistic().actionId);
		} else if (StringUtils.equals(customerFormData.get("toHome"), "1") && StringUtils.equals(ppOnlinePay, "1")){
			ZhiyueApplication.getInstance().getDataStatistic().actionId = "8";
			Analytics.logAction("1", ZhiyueApplication.getInstance().getDataStatistic().serialNum,
					ZhiyueApplication.getInstance().getDataStatistic().entranceId, ZhiyueApplication.getInstance().getDataStatistic().goodId,
					ZhiyueApplication.getInstance().getDataStatistic().actionId);
		} else if (StringUtils.equals(customerFormData.get("toHome"), "1") && StringUtils.equals(ppOnlinePay, "0")){
			ZhiyueApplication.getInstance().getDataStatistic().actionId = "9";
			Analytics.logAction("1", ZhiyueApplication.getInstance().getDataStatistic().serialNum,
					ZhiyueApplication.getInstance().getDataStatistic().entranceId, ZhiyueApplication.getInstance().getDataStatistic().goodId,
					ZhiyueApplication.getInstance().getDataStatistic().actionId);
		}

		AccountInfoLoader task = new AccountInfoLoader(
				((ZhiyueApplication) getApplication()).getModel());
		// discountCode may still be null when no code has been applied; the result goes to
		// OrderPlaceCallback bound to this activity.
		task.placeOrder(shopId, shopRev, customerFormData, buyProducts,
				discountCode, ppOnlinePay,
				new OrderPlaceCallback(this));
	}

	final void showLayoutDialog(int x) {
		// x is passed straight to CuttDialog.createLoadingDialog.
		dialog = CuttDialog.createLoadingDialog(getActivity(), getLayoutInflater(), x);
		dialog.show();
	}

	private void processProducts(Map<String, CartItem> products) {
		Integer count = 0;
		boolean disablePayCash = false;
		boolean payCash = getIntent().getBooleanExtra("PAY_CASH", false);

		for (Map.Entry<String, CartItem> entry : products.entrySet()) {
			addGoodsView(entry.getValue().getOrderProductMeta(), entry.getValue().getCount());
			// count runs across all entries, not per product. Example: a plain item with count 2,
			// then a group item with limit 3 and count 2, gives a count of 4, which is over 3, so
			// outOfLimit is set.
			count += entry.getValue().getCount();
			//团购商品
			int limitNumber = entry.getValue().getOrderProductMeta().getGroupLimit();
			// Only group or rush items with a positive limit are checked, and only until the first
			// breach, which fixes groupLimit.
			if (entry.getValue().getOrderProductMeta().getProductTypeGroupOrRush() && !outOfLimit &&(limitNumber > 0)) {
				if (count > limitNumber) {
					outOfLimit = true;
					groupLimit = limitNumber;
				}
			}

			if (entry.getValue().getOrderProductMeta().getProductTypeGroupOrRush()) {
				// Group and rush items use the group price string parsed with Double.valueOf, so 3
				// × "9.90" adds 29.7; other items use getDoublePrice.
				totalPrice += entry.getValue().getCount() * Double.valueOf(entry.getValue().getOrderProductMeta().getGroupPrice());
			} else {
				totalPrice += entry.getValue().getCount() * entry.getValue().getOrderProductMeta().getDoublePrice();
			}

			boolean isGroupOrRush = entry.getValue().getOrderProductMeta().getProductTypeGroup()
					|| entry.getValue().getOrderProductMeta().getProductTypeRush();

			// Once true it stays true, whether from a group or rush item or from the shop not
			// taking cash. An empty map skips the loop and leaves the cash row as onCreate set it.
			disablePayCash = disablePayCash || isGroupOrRush || !payCash;

			if (entry.getValue().getOrderProductMeta().getIsShareDiscount()) {
				hasShareDiscount = true;
				productId = entry.getValue().getOrderProductMeta().getId();
				shareDiscountCount = entry.getValue().getCount();
			}
		}
		// Hiding cash also checks online so the user still has a selected payment mode.
		if (disablePayCash) {// 团购、抢购商品或店主没有开启现金支付时不支持现金支付
			findViewById(R.id.lay_pay_cash).setVisibility(
					View.GONE);
			((CheckBox) findViewById(R.id.check_select_online)).setChecked(true);
		}
	}

	final void updateAmountViews() {
		// 填充金额信息
		if (hasShareDiscount) {
			findViewById(R.id.lay_order_amount).setVisibility(View.VISIBLE);
			findViewById(R.id.lay_order_discount).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.text_order_amount)).setText(String.format(getString(R.string.order_shop_amount), String.format("%.2f", totalPrice)));
			((TextView) findViewById(R.id.text_order_discount)).setText("-" + String.format(getString(R.string.order_shop_amount), String.format("%.2f", discount)));
		} else {
			findViewById(R.id.lay_order_amount).setVisibility(View.GONE);
			findViewById(R.id.lay_order_discount).setVisibility(View.GONE);
		}

		// The fee only applies when self pickup is not checked, so this reads the checkbox state
		// set by updateDispatchViews. A missing or unparsable extra leaves 0, which hides the fee
		// row.
		Float transportFee = new Float(0);// 是否要付运费
		if (!((CheckBox) findViewById(R.id.check_select_self)).isChecked()) {
			try {
				transportFee = Float.valueOf(getIntent().getStringExtra("transportFee"));
			} catch (Exception e) {
			}
		}

		if (transportFee <= 0) {
			findViewById(R.id.lay_order_transport_fee).setVisibility(View.GONE);
		} else {
			findViewById(R.id.lay_order_transport_fee).setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.text_order_transport_fee)).setText(getString(R.string.product_price_unit) + StringUtils.formatFloat(transportFee / 100));
		}

		// Example: totalPrice 30, discount 5 and fee "500" give 30 − 5 + 500/100 = 30.00.
		double totalPrice2 = totalPrice - discount + transportFee / 100;
		((TextView)findViewById(R.id.text_order_total)).setText(String.format(getString(R.string.order_shop_amount),String.format("%.2f", totalPrice2)));
		((TextView) findViewById(R.id.text_total)).setText(String.format("%.2f", totalPrice2));

		// The summary discount row appears only for a positive discount.
		if (discount > 0){
			findViewById(R.id.lay_order_sum_discount).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.text_discount)).setText(String.format("%.2f", discount));
		} else {
			findViewById(R.id.lay_order_sum_discount).setVisibility(View.GONE);
		}
	}

	private void loadShareDiscount() {
		if (!hasShareDiscount) {
			return;
		}

		ZhiyueApplication app = (ZhiyueApplication) getApplication();
		AccountInfoLoader task = new AccountInfoLoader(app.getModel());
		// Asks for share stats of the last share-discount product; ShareStatCallback handles the
		// reply.
		task.loadShareStat(productId, (new ShareStatCallback(this)));
	}

	/**
	 * 添加商品列表视图
	 */
	private void addGoodsView(OrderProductMeta product, Integer count) {
		// Inflated without a parent and then appended to lay_order_goods_root, one row per cart
		// entry, in map iteration order.
		View view = getLayoutInflater().inflate(
				R.layout.pay_order_custormer_goods_list_item, null);
		((TextView) view.findViewById(R.id.text_product_name)).setText(product
				.getName());

		//团购、抢购价格
		if (product.getProductTypeGroupOrRush()) {
			((TextView) view.findViewById(R.id.text_product_price)).setText("￥ " + product.getGroupPrice());
		} else {
			((TextView) view.findViewById(R.id.text_product_price)).setText("￥ " + product.getPrice());
		}
		((TextView) view.findViewById(R.id.text_product_count)).setText("x" + count.toString());

		((LinearLayout) findViewById(R.id.lay_order_goods_root)).addView(view);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Reports the key to instrumentation, then keeps the default handling.
		NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		// The restart, resume and start hooks bracket super so the framework work falls inside
		// each timed span.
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
		// The stop is reported before super.onStop runs.
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();
	}
}

/*
 * Shows one placed order: its details, product rows, prices, and action buttons that depend on the
 * order status. onCreate reads the order id and type from the intent and looks the order up in the
 * app's placed-order list manager; if it is not there, fetchOrder loads it asynchronously through
 * AccountInfoLoader. refreshViews then binds order info, products and status actions in that
 * order, because bindStatusActions uses the consignerView and phoneView rows that bindOrderInfo
 * stores. OrderPlacedListActivity.isReceivedMode(type) picks one of two layouts of rows and
 * buttons. A successful action or returned sub-screen sets RESULT_OK with the order id and reloads
 * the order, and a Handler-driven countdown is stopped and restarted across the pause/resume
 * lifecycle.
 */
package com.dormevio.zhiyue.android.view.activity.order;


import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.QrCodeUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.dormevio.zhiyue.android.view.widget.DialogFactory;
import com.dormevio.zhiyue.android.view.widget.NLPullRefreshView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.slidingmenu.lib.SlidingMenu;

import java.util.List;

@NBSInstrumented
public class OrderPlacedDetailActivity extends FrameActivity {
	/**
	 * Intent extra keys shared by the start helpers, buildResultIntent, hasOrderId and getOrderId,
	 * so callers read the result with the same key that was written.
	 */
	private static final String ORDER_ID = "orderId";
	private static final String TYPE = "type";
	/**
	 * Null until it is found in the list manager or loaded; refreshViews does nothing while it is
	 * null.
	 */
	OrderOrderMeta order;

	List<OrderProductCountMeta> products;
	String orderId;
	String type;
	String imageId;
	/**
	 * Holds the last product bound by bindProducts, overwritten on each loop pass.
	 */
	OrderProductCountMeta mp;
	/**
	 * Set in bindOrderInfo and read in bindStatusActions, so bindOrderInfo must run first or these
	 * stay null.
	 */
	View consignerView;
	View phoneView;
	/**
	 * Replaced on each showLoading call; ActionCallback and OrderConfirmCallback dismiss it, so
	 * showLoading has to run before either gets a result.
	 */
	Dialog loadingDialog;
	NLPullRefreshView refreshView;
	Button applyButton;
	Button cancelButton;
	Button confirmButton;
	/**
	 * True after stopCountdown, telling onResume to restart the countdown when countdownEnabled is
	 * also set.
	 */
	boolean countdownStopped;
	/**
	 * Read once from the intent in onCreate and cleared after the dialog is shown.
	 */
	boolean showShareDiscount;
	private static final String SHOW_SHARE_DISCOUNT = "showShareDiscount";

	/**
	 * Set only in the buyer branch when a QR code is shown for status 1 or 3; gates every
	 * stopCountdown call from lifecycle methods.
	 */
	boolean countdownEnabled = false;

	/**
	 * Both are non-null only while a countdown is scheduled; stopCountdown clears them together.
	 */
	Handler handler;
	Runnable runnable;

	/**
	 * The caller gets RESULT_OK with the order id once an action succeeds here, read back with
	 * hasOrderId and getOrderId.
	 */
	public static void startForResult(Activity activity, String orderId, String type, final int RequestCode) {
		Intent intent = new Intent(activity, OrderPlacedDetailActivity.class);
		intent.putExtra(ORDER_ID, orderId);
		intent.putExtra(TYPE, type);
		activity.startActivityForResult(intent, RequestCode);
	}

	/**
	 * Same as startWithShareDiscount with the share dialog turned off.
	 */
	public static void start(Activity activity, String orderId, String type) {
		startWithShareDiscount(activity, orderId, type, false);
	}

	/**
	 * When showShareDiscount is true, the first refreshViews that has an order opens
	 * ShareDiscountDialog.
	 */
	public static void startWithShareDiscount(Activity activity, String orderId, String type, boolean showShareDiscount) {
		Intent intent = new Intent(activity, OrderPlacedDetailActivity.class);
		intent.putExtra(ORDER_ID, orderId);
		intent.putExtra(TYPE, type);
		intent.putExtra(SHOW_SHARE_DISCOUNT, showShareDiscount);
		activity.startActivity(intent);
	}

	/**
	 * Fixes the type extra to "0", which also selects the list used by findOrder in onCreate.
	 */
	public static void startWithTypeZeroForResult(Activity activity, String orderId, final int REQUEST_CODE_CONFIRM_PAY) {
		Intent intent = new Intent(activity, OrderPlacedDetailActivity.class);
		intent.putExtra(ORDER_ID, orderId);
		intent.putExtra(TYPE, "0");
		activity.startActivityForResult(intent, REQUEST_CODE_CONFIRM_PAY);
	}

	/**
	 * Fixes the type extra to "1" and expects no result.
	 */
	public static void startWithTypeOne(Activity activity, String orderId) {
		Intent intent = new Intent(activity, OrderPlacedDetailActivity.class);
		intent.putExtra(ORDER_ID, orderId);
		intent.putExtra(TYPE, "1");
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Tracing starts before anything else, and each return path below ends it with
		// activityCreateEndIns.
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.order_detail_layout);
		super.initSlidingMenu();
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		Intent intent = getIntent();
		orderId = intent.getStringExtra(ORDER_ID);
		type = intent.getStringExtra(TYPE);
		showShareDiscount = intent.getBooleanExtra(SHOW_SHARE_DISCOUNT, false);
		// Uses the in-memory order list, keyed by type and order id; null means the order must be
		// fetched over the network.
		order = ((ZhiyueApplication) getApplication()).getModel().getOrderManagers().getOrderPlacedListManager().findOrder(type, orderId);
		refreshView = (NLPullRefreshView) findViewById(R.id.refresh_order);
		// The refresh listener is set before the early return so pull-to-refresh works even while
		// the first load is pending.
		refreshView.setRefreshListener(new OrderRefreshListener(this));
		// Without a cached order no views are bound here; fetchOrder hands the loaded result to
		// OrderLoadCallback.
		if (null == order) {
			fetchOrder();
			NBSAppInstrumentation.activityCreateEndIns();
			return;
		}
		refreshViews();
		NBSAppInstrumentation.activityCreateEndIns();
	}

	/**
	 * Stops the countdown so its runnable cannot run after destroy, then frees bitmaps held by the
	 * product list and the QR container.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		if (countdownEnabled) {
			stopCountdown();
		}
		BitmapRecycler.recycle(findViewById(R.id.order_detail_list));
		BitmapRecycler.recycle(findViewById(R.id.qrcode_order));
	}

	/**
	 * Loads the order by the current orderId and passes the result to OrderLoadCallback.
	 */
	final void fetchOrder() {
		AccountInfoLoader loader = new AccountInfoLoader(((ZhiyueApplication) getApplication()).getModel());
		loader.loadOrder(orderId, new OrderLoadCallback(this));
	}

	/**
	 * Safe to call again after a reload: each bind step resets the views it owns before filling
	 * them.
	 */
	final void refreshViews() {
		if (null == order)
			return;

		bindOrderInfo();
		bindProducts();
		bindStatusActions();

		findViewById(R.id.body).setVisibility(View.VISIBLE);

		/**
		 * 分享红包
		 */
		if (showShareDiscount) {
			// Shown at most once per launch, because the flag is cleared right after, so later
			// pull refreshes or refetches do not reopen it.
			ShareDiscountDialog shareDiscountDialog = new ShareDiscountDialog(getActivity(),
					new RefreshCallback(this));
			shareDiscountDialog.show();
			showShareDiscount = false;
		}
	};

	/**
	 * Each row is an included layout with menu_name and menu_content text views, filled by label
	 * resource and value.
	 */
	private void bindOrderInfo() {
		View orderIdView = findViewById(R.id.order_id);
		View orderCreateTimeView = findViewById(R.id.order_create_time);
		consignerView = findViewById(R.id.order_customer_name);
		View orderAddressView = findViewById(R.id.order_customer_address);
		View orderMessageView = findViewById(R.id.order_customer_message);
		View orderPayView = findViewById(R.id.order_pay_ways);
		phoneView = findViewById(R.id.order_customer_phone);
		View orderDispatchView = findViewById(R.id.order_dispatch_ways);
		View orderFetchAddressView = findViewById(R.id.order_fetch_address);
		View shopPhoneView = findViewById(R.id.order_shop_phone);

		((TextView) orderIdView.findViewById(R.id.menu_name)).setText(R.string.order_number);
		((TextView) orderIdView.findViewById(R.id.menu_content)).setText(order.getOrderId());
		((TextView) orderCreateTimeView.findViewById(R.id.menu_name)).setText(R.string.order_time);
		((TextView) orderCreateTimeView.findViewById(R.id.menu_content)).setText(DateUtils.format(order.getCreateTime()));
		((TextView) consignerView.findViewById(R.id.menu_name)).setText(R.string.order_consigner);

		((TextView) consignerView.findViewById(R.id.menu_content)).setText(order.getData().get("name") == null ? order
				.getBuyer().getName() : order.getData().get("name"));

		((TextView) phoneView.findViewById(R.id.menu_name)).setText(R.string.shop_phone);

		((TextView) phoneView.findViewById(R.id.menu_content)).setText(order.getData().get("tel"));

		((TextView) orderAddressView.findViewById(R.id.menu_name)).setText(R.string.admin_post_contact_title_address);
		((TextView) orderAddressView.findViewById(R.id.menu_content)).setText(order.getData().get("addr"));

		// The buyer message row appears only when the "memo" entry is not blank; otherwise it is
		// removed from the layout.
		if (StringUtils.isNotBlank(order.getData().get("memo"))) {
			((TextView) orderMessageView.findViewById(R.id.menu_name)).setText(R.string.order_consumer_message);
			((TextView) orderMessageView.findViewById(R.id.menu_content)).setText(order.getData().get("memo"));
		} else
			orderMessageView.setVisibility(View.GONE);

		((TextView) orderPayView.findViewById(R.id.menu_name)).setText(R.string.order_pay_way);

		((TextView) orderPayView.findViewById(R.id.menu_content)).setText(order.getPay().getPayStatusMessage());

		((TextView) orderPayView.findViewById(R.id.menu_content)).setTextColor(getActivity().getResources().getColor(
				R.color.iOS7_d0));

		((ImageView) phoneView.findViewById(R.id.img_call)).setOnClickListener(new TelClickListener(this));

		// With neither key the dispatch and fetch-address rows are hidden. With "self" equal to
		// "1" the fetch address is shown; with "toHome" equal to "1" it is hidden. If both are
		// "1", toHome wins because it is checked second. Values other than "1" leave both rows as
		// the layout has them.
		if ((order.getData().get("self") == null) && (order.getData().get("toHome") == null)) {
			orderDispatchView.setVisibility(View.GONE);
			orderFetchAddressView.setVisibility(View.GONE);
		} else {
			if ((order.getData().get("self") != null) && "1".equals(order.getData().get("self"))) {

				((TextView) orderDispatchView.findViewById(R.id.menu_name)).setText(R.string.order_dispatch_way);

				((TextView) orderDispatchView.findViewById(R.id.menu_content)).setText(R.string.dispatch_self);
				orderFetchAddressView.setVisibility(View.VISIBLE);

				((TextView) orderFetchAddressView.findViewById(R.id.menu_name)).setText(R.string.order_dispatch_address);
				((TextView) orderFetchAddressView.findViewById(R.id.menu_content)).setText(order.getData().get(
						"fetchAddress"));
			}

			if ((order.getData().get("toHome") != null) && "1".equals(order.getData().get("toHome"))) {

				((TextView) orderDispatchView.findViewById(R.id.menu_name)).setText(R.string.order_dispatch_way);
				((TextView) orderDispatchView.findViewById(R.id.menu_content)).setText(R.string.dispatch_to_home);

				orderFetchAddressView.setVisibility(View.GONE);
			}
		}
		// The shop phone row is shown only outside received mode and only when the item owner has
		// a non-blank phone.
		if ((StringUtils.isNotBlank(order.getItem().getOwner().getTel()))
				&& !OrderPlacedListActivity.isReceivedMode(type)) {
			((TextView) shopPhoneView.findViewById(R.id.menu_name)).setText(R.string.order_shop_phone);
			((TextView) shopPhoneView.findViewById(R.id.menu_content)).setText(order.getItem().getOwner().getTel());
		} else {
			shopPhoneView.setVisibility(View.GONE);
		}

		
		// Group-buy details apply only to order type 2 with a group attached; the countdown fields
		// are filled once here and are not ticked.
		if(order.getType()==2&&order.getGroup()!=null){
			findViewById(R.id.group_buy_info).setVisibility(View.VISIBLE);
			
			((TextView) findViewById(R.id.group_buying_time_begin)).setText(DateUtils.format(order.getGroup().getStartTime()));
			((TextView) findViewById(R.id.group_buying_time_end)).setText(DateUtils.format(order.getGroup().getCloseTime()));
			
			((TextView) findViewById(R.id.group_buying_amount_begin)).setText(order.getGroup().getMinAmount());
			((TextView) findViewById(R.id.group_buying_amount_join)).setText(order.getGroup().getSellAmount());
			updateGroupCountdown(order.getGroup().getCloseTime());
			((TextView) findViewById(R.id.warn_text)).setText(order.getGroup().getNotice());
		}else{		
			findViewById(R.id.group_buy_info).setVisibility(View.GONE);
		}
		// All four values start at zero and are parsed in one try block, so a failed parse leaves
		// it and every later value at zero; for example an unparsable discount leaves turnover and
		// transport fee at 0 as well.
		float amount = new Float(0);
		float discount = new Float(0);
		float turn = new Float(0);
		float shippingfree = new Float(0); // 配送费
		try {
			amount = Float.valueOf(order.getAmount()); // 商品总金额
			discount = Float.valueOf(order.getDiscount());
			turn = Float.valueOf(order.getTurnover());
			shippingfree = Float.valueOf(order.getData().get("transportFee")); // 配送费

		} catch (Exception e) {

		}

		// Received mode shows the turnover and leaves the discount row untouched; the other mode
		// shows the goods total and a discount row only when discount is above zero.
		if (OrderPlacedListActivity.isReceivedMode(type)) {
			((TextView) findViewById(R.id.order_all_price)).setText(StringUtils.formatAmount(turn) + getString(R.string.pay_account_unit));
		} else {
			((TextView) findViewById(R.id.order_all_price)).setText(StringUtils.formatAmount(amount) + getString(R.string.pay_account_unit));
			if (discount > 0) {
				findViewById(R.id.lay_order_discount).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.order_discount)).setText("- " + StringUtils.formatAmount(discount)
						+ getString(R.string.pay_account_unit));
			} else {
				findViewById(R.id.lay_order_discount).setVisibility(View.GONE);
			}
		}

		// The fee is divided by 100 before formatting, so a stored 500 shows as 5; zero, negative
		// or unparsed fees show an empty text.
		if (shippingfree <= 0) {
			((TextView) findViewById(R.id.order_transport_fee)).setText("");
		} else {
			((TextView) findViewById(R.id.order_transport_fee)).setText(String.format(
					getString(R.string.order_transport_fee), StringUtils.formatAmount(shippingfree / 100)));
		}

	}

	/**
	 * A null product list leaves the existing rows in place. Otherwise old bitmaps are recycled
	 * and rows removed before rebuilding, so repeated refreshes do not stack duplicates.
	 */
	private void bindProducts() {
		products = order.getProducts();
		if (null == products)
			return;
		BitmapRecycler.recycle(findViewById(R.id.order_detail_list));
		((LinearLayout) findViewById(R.id.order_detail_list)).removeAllViewsInLayout();
		int num = 0;
		for (int index = 0; index < products.size(); index++) {
			mp = products.get(index);
			addProductView(mp);
			num += mp.getNum();
		}
		// The list is made visible only when the quantities add up to more than zero; this method
		// never hides it.
		if (num != 0) {
			findViewById(R.id.order_detail_list).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 加载图片
	 * 
	 * @param imgName
	 *            图片ID
	 */
	private void loadImage(ImageView imageView, String imgName, int width, int height) {
		// A blank image id leaves the image view as it is.
		if (StringUtils.isBlank(imgName)) {
			return;
		}
		// Turns the id into a sized URL; the image cache then loads it asynchronously and reports
		// to ShopImageLoadCallback.
		imgName = ImageUrlBuilder.buildUrl(imgName, width, height);

		((ZhiyueApplication) getApplication()).getImageCache().displayImage(imgName, imageView, new ShopImageLoadCallback(this));
	}

	final void bindStatusActions() {
		// Built only to be handed to AppealClickListener in the buyer status 22 case.
		Intent intent = new Intent(getActivity(), OrderPlacedDetailActivity.class);
		// Refreshes orderId from the order so later reloads and result intents use the server's
		// value.
		orderId = order.getOrderId();
		View statusLay = findViewById(R.id.lay_take_status);
		View msgView = findViewById(R.id.order_shop_messages);
		msgView.setVisibility(View.GONE);
		// Reason and seller memo are joined with a space: reason "A" and memo "B" give "A B"; a
		// reason alone gives "A " with a trailing space; a memo alone is shown by itself.
		if (StringUtils.isNotBlank(order.getReason())) {
			((TextView) msgView.findViewById(R.id.menu_content)).setText(order.getReason() + " ");
			if (StringUtils.isNotBlank(order.getSellerMemo()))
				((TextView) msgView.findViewById(R.id.menu_content)).setText(order.getReason() + " "
						+ order.getSellerMemo());
			msgView.setVisibility(View.VISIBLE);
		} else if (StringUtils.isNotBlank(order.getSellerMemo())) {
			((TextView) msgView.findViewById(R.id.menu_content)).setText(order.getSellerMemo());
			msgView.setVisibility(View.VISIBLE);
		}
		// Kept in fields so ActionCallback and OrderConfirmCallback can disable and re-enable them
		// around a request.
		applyButton = (Button) statusLay.findViewById(R.id.btn_apply_order);
		cancelButton = (Button) statusLay.findViewById(R.id.btn_cancel_order);
		confirmButton = (Button) statusLay.findViewById(R.id.btn_confirm_order);

		((TextView) findViewById(R.id.order_status)).setText(order.getStatusMessage());

		ImageView shareBtn = (ImageView) findViewById(R.id.btn_share);
		// Hidden on every bind; only the buyer branch can show it again when the order has a share
		// discount.
		shareBtn.setVisibility(View.GONE);
		// In received mode the consigner row's icon becomes a message icon that opens
		// PrivateChatClickListener, and the phone icon is shown only when the order data has a
		// "tel" entry.
		if (OrderPlacedListActivity.isReceivedMode(type)) {
			((ImageView) consignerView.findViewById(R.id.img_call)).setImageResource(R.drawable.shop_msg);
			((ImageView) consignerView.findViewById(R.id.img_call)).setVisibility(View.VISIBLE);
			((ImageView) consignerView.findViewById(R.id.img_call)).setOnClickListener(new PrivateChatClickListener(this));
			if (StringUtils.isNotBlank(order.getData().get("tel"))) {
				((ImageView) phoneView.findViewById(R.id.img_call)).setVisibility(View.VISIBLE);
			} else {
				((ImageView) phoneView.findViewById(R.id.img_call)).setVisibility(View.GONE);
			}
			if (msgView.getVisibility() == View.VISIBLE) {
				((TextView) msgView.findViewById(R.id.menu_name)).setText(R.string.order_close_intro);
			}
			// A status not listed in this switch leaves the status layout and buttons as an
			// earlier bind or the layout left them.
			switch (order.getStatus()) {
			case 0:
			case 3: {
				statusLay.setVisibility(View.VISIBLE);
				applyButton.setVisibility(View.GONE);
				cancelButton.setVisibility(View.VISIBLE);
				// Type 2 orders, the same type that shows group-buy info, get no confirm button
				// here.
				if (order.getType() == 2)
					confirmButton.setVisibility(View.GONE);
				else
					confirmButton.setVisibility(View.VISIBLE);
				cancelButton.setText(R.string.oreder_close_text);
				confirmButton.setText(R.string.order_shop_confirm_text);
				cancelButton.setOnClickListener(new ConfirmOrderClickListener(this));
				confirmButton.setOnClickListener(new DealingOrderClickListener(this));
				break;
			}

			case 1: {
				statusLay.setVisibility(View.VISIBLE);
				// Pay type 1 shows a single refund button; other pay types show only the close
				// button.
				if (1 == order.getPay().getType()) {
					applyButton.setVisibility(View.VISIBLE);
					applyButton.setText(R.string.order_refund);
					cancelButton.setVisibility(View.GONE);
					confirmButton.setVisibility(View.GONE);
					applyButton.setOnClickListener(new RefundClickListener(this));

				} else {
					applyButton.setVisibility(View.GONE);
					cancelButton.setVisibility(View.VISIBLE);
					confirmButton.setVisibility(View.GONE);
					cancelButton.setText(R.string.oreder_close_text);
					cancelButton.setOnClickListener(new DetailCloseOrderClickListener(this));
				}
				break;
			}

			case 2:
			case 10:
			case 11:
			case 12:
			case 13: {
				statusLay.setVisibility(View.GONE);
				break;
			}

			case 14:
			case 15: {
				statusLay.setVisibility(View.VISIBLE);
				applyButton.setVisibility(View.GONE);
				cancelButton.setVisibility(View.VISIBLE);
				confirmButton.setVisibility(View.GONE);
				cancelButton.setText(R.string.product_comment_details_title);
				cancelButton.setOnClickListener(new DismissTouchListener(this));
				break;
			}

			case 20: {
				statusLay.setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.order_status)).setTextColor(getActivity().getResources().getColor(
						R.color.iOS7_f0));
				applyButton.setVisibility(View.GONE);
				cancelButton.setVisibility(View.VISIBLE);
				confirmButton.setVisibility(View.VISIBLE);
				cancelButton.setText(R.string.order_refuse_refund);
				confirmButton.setText(R.string.order_refund_to_customer);
				cancelButton.setOnClickListener(new NoOpClickListener(this));
				confirmButton.setOnClickListener(new ResumeCreateClickListener(this));
				break;
			}

			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26: {
				statusLay.setVisibility(View.GONE);
				break;
			}

			case 10003: {
				statusLay.setVisibility(View.VISIBLE);
				applyButton.setVisibility(View.GONE);
				cancelButton.setVisibility(View.VISIBLE);
				confirmButton.setVisibility(View.GONE);
				cancelButton.setText(R.string.oreder_close_text);
				cancelButton.setOnClickListener(new ConfirmedCloseOrderClickListener(this));
				break;
			}
			}
		} else {
			((ImageView) phoneView.findViewById(R.id.img_call)).setVisibility(View.GONE);
			((ImageView) consignerView.findViewById(R.id.img_call)).setVisibility(View.GONE);
			// The buyer notice appears only for status 2 orders whose pay type is 1.
			if ((order.getStatus() == 2) && (order.getPay() != null)
					&& 1 == order.getPay().getType()) {
				((TextView) findViewById(R.id.text_order_notice)).setText(order.getNotice());
				((TextView) findViewById(R.id.text_order_notice)).setVisibility(View.VISIBLE);
				findViewById(R.id.lay_order_notice).setVisibility(View.VISIBLE);
			} else {
				((TextView) findViewById(R.id.text_order_notice)).setVisibility(View.GONE);
				findViewById(R.id.lay_order_notice).setVisibility(View.GONE);
			}
			// Stays null when the order number is blank or QR creation throws, and then the QR
			// area is hidden.
			Bitmap bitmap = null;
			try {
				if (StringUtils.isNotBlank(order.getNum())) {
					((TextView) findViewById(R.id.text_order_code)).setText(order.getNum());
					// The QR side is 108 dp in pixels; at density 2.0 that is 216, truncated to an
					// int.
					int scale = (int) (108f * ((ZhiyueApplication) getApplication()).getDownloadManager()
							.getDisplayMetrics().density);
					bitmap = QrCodeUtils.createQrCode("order://" + order.getNum(), scale, scale);
				}
			} catch (Exception e) {
				// no QR code is shown when it can't be created
			}
			if (null == bitmap) {
				findViewById(R.id.qrcode_order).setVisibility(View.GONE);
			} else {
				// Status 2 never shows the QR, so the new bitmap is recycled at once. For other
				// statuses the old QR bitmap is recycled before the new one is set.
				if (order.getStatus() == 2) {
					findViewById(R.id.qrcode_order).setVisibility(View.GONE);
					bitmap.recycle();
				} else {
					BitmapRecycler.recycle(findViewById(R.id.qrcode_order));
					findViewById(R.id.qrcode_order).setVisibility(View.VISIBLE);
					((ImageView) findViewById(R.id.qrcode)).setImageBitmap(bitmap);
					// Only statuses 3 and 1 with a visible QR enable the countdown; this is the
					// one place countdownEnabled becomes true.
					if ((order.getStatus() == 3) || (order.getStatus() == 1)) {
						countdownStopped = false;
						countdownEnabled = true;
						startCountdown();
					}
				}
			}

			if (msgView.getVisibility() == View.VISIBLE) {
				((TextView) msgView.findViewById(R.id.menu_name)).setText(R.string.order_shop_message);
			}

			// Buyer-side buttons for each status; statuses not listed keep whatever visibility
			// they had.
			switch (order.getStatus()) {
			case 0:
			case 3: {
				statusLay.setVisibility(View.VISIBLE);
				applyButton.setVisibility(View.GONE);
				cancelButton.setVisibility(View.VISIBLE);
				confirmButton.setVisibility(View.GONE);
				cancelButton.setText(R.string.order_cancel_text);
				cancelButton.setOnClickListener(new ConfirmOkClickListener(this));
				break;
			}

			case 1: {
				statusLay.setVisibility(View.VISIBLE);

				// Pay type 1 pairs a refund button with a confirm button; other pay types pair an
				// apply-close button with a confirm-done button.
				if (1 == order.getPay().getType()) {
					applyButton.setVisibility(View.VISIBLE);
					cancelButton.setVisibility(View.GONE);
					confirmButton.setVisibility(View.VISIBLE);
					applyButton.setText(R.string.order_refund_text);
					confirmButton.setText(R.string.order_confirm_text);
					applyButton.setOnClickListener(new ZhipinResultCallback(this));
					confirmButton.setOnClickListener(new ConfirmCancelWithMapClickListener(this));

				} else {
					applyButton.setVisibility(View.VISIBLE);
					cancelButton.setVisibility(View.GONE);
					confirmButton.setVisibility(View.VISIBLE);
					applyButton.setText(R.string.order_apply_colse);
					confirmButton.setText(R.string.order_confirm_done);
					applyButton.setOnClickListener(new BackKeyDismissListener(this));
					confirmButton.setOnClickListener(new ConfirmClickListener(this));
				}
				break;
			}

			case 2: {
				statusLay.setVisibility(View.VISIBLE);
				applyButton.setVisibility(View.GONE);
				cancelButton.setVisibility(View.VISIBLE);
				confirmButton.setVisibility(View.VISIBLE);
				cancelButton.setText(R.string.order_give_up);
				confirmButton.setText(R.string.order_pay_again);
				cancelButton.setOnClickListener(new DismissClickListenerB(this));
				confirmButton.setOnClickListener(new DismissClickListenerC(this));
				break;
			}

			case 10:
			case 11:
			case 12:
			case 13: {
				statusLay.setVisibility(View.GONE);
				break;
			}

			case 14:
			case 15: {
				statusLay.setVisibility(View.VISIBLE);
				applyButton.setVisibility(View.GONE);
				cancelButton.setVisibility(View.VISIBLE);
				confirmButton.setVisibility(View.GONE);
				// With exactly one product, loadReviews is called as soon as the buttons are
				// bound, and the cancel button keeps its earlier text. With more than one product,
				// the button opens the comment details.
				if (products != null && products.size() == 1) {
					AccountInfoLoader loader = new AccountInfoLoader(
							((ZhiyueApplication) getApplication()).getModel());
					loader.loadReviews(orderId, true, null, false, new DialogConfirmClickListener(this));
				} else {
					cancelButton.setText(R.string.product_comment_details_title);
					cancelButton.setOnClickListener(new DismissTouchListener(this));
				}
				break;
			}

			case 20: {
				((TextView) findViewById(R.id.order_status)).setTextColor(getActivity().getResources().getColor(
						R.color.iOS7_f0));
				statusLay.setVisibility(View.GONE);
				break;
			}

			case 21: {
				statusLay.setVisibility(View.GONE);
				break;
			}

			// Status 22 offers only an appeal button, which gets the intent built at the top of
			// this method.
			case 22: {
				statusLay.setVisibility(View.VISIBLE);
				applyButton.setVisibility(View.VISIBLE);
				cancelButton.setVisibility(View.GONE);
				confirmButton.setVisibility(View.GONE);
				applyButton.setText(R.string.order_appeal_text);
				applyButton.setOnClickListener(new AppealClickListener(this, intent));
				break;
			}

			case 23:
			case 24:
			case 25: {
				statusLay.setVisibility(View.GONE);
				break;
			}

			case 10003: {
				statusLay.setVisibility(View.VISIBLE);
				applyButton.setVisibility(View.GONE);
				cancelButton.setVisibility(View.VISIBLE);
				confirmButton.setVisibility(View.GONE);
				cancelButton.setText(R.string.order_cancel_text);
				cancelButton.setOnClickListener(new ConfirmOkClickListener(this));
				break;
			}

			}
			// The share button is shown, with ShareClickListener, only when the order has a share
			// discount.
			if (order.getIsShareDiscount()) {
				shareBtn.setVisibility(View.VISIBLE);
				shareBtn.setOnClickListener(new ShareClickListener(this));
			}
		}
	}

	/**
	 * Uses the first product's first image, or an empty URL when there are no products, scaled to
	 * 100 by 100 into a throwaway ImageView; ShareImageCallback receives the result.
	 */
	final void loadShareImage() {
		String imgUrl = "";
		if (order.getProducts() != null && order.getProducts().size() > 0) {
			OrderProductCountMeta metaProductCount = order.getProducts().get(0);
			imgUrl = metaProductCount.getImages()[0];
		}
		((ZhiyueApplication) getApplication()).getImageCache().displayScaledImage(imgUrl, 100, 100, new ImageView(getActivity()),
				new ShareImageCallback(this));
	}

	/**
	 * Stops the countdown before finishing so no queued runnable fires while the activity closes.
	 */
	@Override
	public void finish() {
		if (countdownEnabled)
			stopCountdown();

		super.finish();
	}

	/**
	 * Marks the countdown stopped even when nothing is scheduled, so onResume will still restart
	 * an enabled countdown.
	 */
	final void stopCountdown() {
		countdownStopped = true;
		if ((null != handler) && (null != runnable)) {
			handler.removeCallbacks(runnable);
			// Passing null removes every callback and message queued on this handler, not only the
			// countdown runnable.
			handler.removeCallbacksAndMessages(null);

			handler = null;
			runnable = null;
		}
	}

	private void startCountdown() {
		// 5 * 1000 gives a single 5000 ms delay before CountdownRunnable runs.
		long countdown = 5 * 1000;

		// A new Handler is tied to the calling thread's looper; callers here run on the UI thread.
		handler = new Handler();
		runnable = new CountdownRunnable(this);
		handler.postDelayed(runnable, countdown);
	}

	/**
	 * A non-blank phone gives two items, call and message; a blank phone gives only the message
	 * item when the owner user id is known, otherwise null items. OrderDialogClickListener
	 * receives the phone number to act on.
	 */
	final void showContactDialog(String phoneNo) {
		CharSequence[] dialogMenuItems = { getString(R.string.order_contact_shop_tel),
				getString(R.string.order_contact_shop_message) };
		CharSequence[] dialogMenuItems2 = { getString(R.string.order_contact_shop_message) };
		if (!StringUtils.isNotBlank(phoneNo)) {
			if (StringUtils.isNotBlank(order.getItem().getOwnerUserId())) {
				dialogMenuItems = dialogMenuItems2;
			} else
				dialogMenuItems = null;
		}
		DialogFactory.createListDialog(getActivity(), getLayoutInflater(),
				getString(R.string.order_apply_colse), dialogMenuItems, new OrderDialogClickListener(this, phoneNo),
				null).show();
	}

	/**
	 * Chatting with yourself shows an error notice; otherwise chat opens only when both owner id
	 * and item id are non-blank, and nothing happens in other cases.
	 */
	final void startPrivateChat(String ownerUserId, String itemId) {
		ZhiyueApplication app = (ZhiyueApplication) getApplication();
		String uid = app.getModel().getUserId();
		if (StringUtils.equals(uid, ownerUserId)) {
			showNotice(R.string.error_dont_send_to_self);
		} else if (!StringUtils.isBlank(ownerUserId) && !StringUtils.isBlank(itemId)) {
			ChattingLauncher.startPrivateChatting(getActivity(), itemId, ownerUserId);
		}
	}

	/**
	 * The result carries only the order id, under the same key the start helpers use.
	 */
	public Intent buildResultIntent() {
		Intent intent = new Intent();
		intent.putExtra(ORDER_ID, orderId);

		return intent;
	}

	public static boolean hasOrderId(Intent intent) {
		return intent.hasExtra(ORDER_ID);
	}

	public static String getOrderId(Intent intent) {
		return intent.getStringExtra(ORDER_ID);
	}

	/**
	 * Request codes 9 and 8, and 7 and 6, handle RESULT_OK the same way: mark this screen's result
	 * OK and reload the order. Any other code or result is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (((9 == requestCode) || (8 == requestCode)) && (RESULT_OK == resultCode)) {
			Intent intent = buildResultIntent();
			setResult(RESULT_OK, intent);

			refetchOrderAndNotify();
		}

		if (((7 == requestCode) || (6 == requestCode)) && (RESULT_OK == resultCode)) {
			Intent intent = buildResultIntent();
			setResult(RESULT_OK, intent);

			refetchOrderAndNotify();
		}
	}

	/**
	 * Reloads the current order and passes it to OrderLoadCallback2; used after every successful
	 * action.
	 */
	final void refetchOrderAndNotify() {
		AccountInfoLoader loader = new AccountInfoLoader(((ZhiyueApplication) getApplication()).getModel());
		loader.loadOrder(orderId, new OrderLoadCallback2(this));
	}

	private void addProductView(OrderProductCountMeta mp) {
		// Bottom margin between product rows, 10 dp in pixels.
		int dpi = this.dpToPx(10);
		View productView = getLayoutInflater().inflate(R.layout.order_detail_shop_item, null);
		 ((TextView)productView.findViewById(R.id.order_commodity_name)).setText(mp.getName());
		 ((TextView)productView.findViewById(R.id.order_commodity_price)).setText(mp.getPrice()+"元");
		 ((TextView)productView.findViewById(R.id.order_commodity_count)).setText("×"+Integer.valueOf(mp.getNum()).toString()); 
		// Thumbnail side is 50 dp; at density 3.0 that is 150 pixels.
		int imageSize = (int) (50f * ((ZhiyueApplication) getApplication()).getDisplayMetrics().density);
		// The blank check uses getImage, but the image loaded is the first entry of getImages.
		if (StringUtils.isBlank(mp.getImage())) {
			productView.findViewById(R.id.no_img_order_item).setVisibility(View.VISIBLE);
		} else {
			imageId = mp.getImages()[0];
			ImageView img = ((ImageView) productView.findViewById(R.id.img_order_commodity_item));
			loadImage(img, imageId, imageSize, imageSize);
		}
		productView.setOnClickListener(new ProductClickListener(this, mp));

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, dpi);
		productView.setLayoutParams(params);

		((LinearLayout) findViewById(R.id.order_detail_list)).addView(productView);
	}

	/**
	 * Truncates toward zero: 10 dp at density 1.5 gives 15, and 3 dp at 1.5 gives 4.
	 */
	private int dpToPx(int dps) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps,
				getResources().getDisplayMetrics());
	}

	final void showLoading(int resId) {
		loadingDialog = CuttDialog.createLoadingDialog(getActivity(), getLayoutInflater(), resId);
		loadingDialog.show();
	}

	// Shows the remaining group-buying time as zero-padded days, hours, minutes and seconds
	private void updateGroupCountdown(long closeTime) {
		// A close time already past counts as zero, so every field shows "00".
		long now = System.currentTimeMillis();
		long remainSeconds = (closeTime > now ? closeTime - now : 0L) / 1000L;
		// Example: 90061 remaining seconds give 1 day, 1 hour, 1 minute and 1 second, shown as
		// "01" each; values of 10 and above are shown without padding.
		long days = remainSeconds / 86400L;
		long hours = remainSeconds % 86400L / 3600L;
		long minutes = remainSeconds % 3600L / 60L;
		long seconds = remainSeconds % 60L;
		((TextView) findViewById(R.id.group_buying_time_day))
				.setText(days < 10L ? "0" + Long.toString(days) : Long.toString(days));
		((TextView) findViewById(R.id.group_buying_time_hours))
				.setText(hours < 10L ? "0" + Long.toString(hours) : Long.toString(hours));
		((TextView) findViewById(R.id.group_buying_time_minite))
				.setText(minutes < 10L ? "0" + Long.toString(minutes) : Long.toString(minutes));
		((TextView) findViewById(R.id.group_buying_time_second))
				.setText(seconds < 10L ? "0" + Long.toString(seconds) : Long.toString(seconds));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stopping sets countdownStopped, which onResume uses to restart the countdown.
		if (countdownEnabled) {
			stopCountdown();
		}
	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
		super.onResume();
		// Restarts only a countdown that was enabled and then stopped, clearing the flag first so
		// a second resume does not start another one.
		if (countdownEnabled && countdownStopped) {
			countdownStopped = false;
			startCountdown();
		}
		NBSAppInstrumentation.activityResumeEndIns();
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

	/**
	 * Handles action requests whose result is an ActionMessage; handle casts the result before
	 * passing it on.
	 */
	class ActionCallback implements AsyncQueryTask.ActionCallback {

		int successMessageId;

		@Override
		public void handle(Exception e, Object result, int rest) {
			onResult(e, (ActionMessage) result, rest);
		}

		public ActionCallback(int successMessageId) {
			this.successMessageId = successMessageId;
		}

		/**
		 * Disables all three buttons so the action cannot be sent twice while it runs.
		 */
		@Override
		public void onBegin() {
			applyButton.setEnabled(false);
			cancelButton.setEnabled(false);
			confirmButton.setEnabled(false);
		}

		public void onResult(Exception e, ActionMessage message, int rest) {
			// Assumes showLoading ran before the request; the dialog is dismissed whatever the
			// outcome.
			loadingDialog.dismiss();
			// Success needs no exception, a non-null message and code 0. The failure toast joins
			// the exception text and the message text, so a null exception with message "x" gives
			// the fail label followed by ":x".
			if ((null == e) && (null != message) && (0 == message.getCode())) {
				showNoticeText(getString(successMessageId));

				Intent intent = buildResultIntent();
				OrderPlacedDetailActivity.this.setResult(RESULT_OK, intent);
				refetchOrderAndNotify();
			} else {
				ToastUtils.show(getActivity(),
						getString(R.string.action_fail) + ":" + (null != e ? e.getMessage() : "") + (null != message ? message.getMessage() : ""));
				applyButton.setEnabled(true);
				cancelButton.setEnabled(true);
				confirmButton.setEnabled(true);
			}
		}
	}

	/**
	 * Like ActionCallback, but for requests that return an order: only an exception counts as
	 * failure, and any result, even null, counts as success.
	 */
	class OrderConfirmCallback implements AccountInfoLoader.OrderLoadListener2 {

		int successMessageId;

		public OrderConfirmCallback(int successMessageId) {
			this.successMessageId = successMessageId;
		}

		@Override
		public void onBegin() {
			applyButton.setEnabled(false);
			cancelButton.setEnabled(false);
			confirmButton.setEnabled(false);
		}

		@Override
		public void onLoaded(Exception e, OrderOrderMeta result) {
			loadingDialog.dismiss();
			// On failure the buttons are re-enabled so the user can retry, and the exception
			// message is appended to the failure text.
			if (null != e) {
				applyButton.setEnabled(true);
				cancelButton.setEnabled(true);
				confirmButton.setEnabled(true);
				showNoticeText(getString(R.string.order_failed_confirm_text) + ":" + e.getMessage());
			} else {
				// Success shows the stored message, marks the result OK with the order id and
				// reloads the order.
				showNotice(successMessageId);

				Intent intent = buildResultIntent();
				OrderPlacedDetailActivity.this.setResult(RESULT_OK, intent);
				refetchOrderAndNotify();
			}
		}
	}

}

/*
 * Shows one coupon to its holder: shop contact details, coupon text and code, plus delete and
 * share actions. The coupon comes in one of two ways. launchForResult passes it as JSON;
 * createIntent passes only a coupon number, and onCreate then asks CouponApi to load it and
 * returns before binding any views. A coupon restored from saved state wins over both. Shop owner
 * id and name are stored in fields and saved across recreation, so request 4 can later open a
 * chat. finish reports the deleted coupon's id to the caller only after a successful delete.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;



import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;
import com.dormevio.zhiyue.android.view.activity.community.ShareAction;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo2;
import com.dormevio.zhiyue.android.view.activity.community.SimpleShareInfo;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.dormevio.zhiyue.android.view.task.CouponApi;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class CouponCustomerDetailInfoActivity extends FrameActivity {
	DisplayMetrics displayMetrics;
	ImageLoader imageManager;
	CouponItemMeta couponItemMeta;

	/**
	 * Set to true only by DeleteCallback after a successful delete; finish reads it to pick the
	 * result code.
	 */
	boolean deleted = false;

	/**
	 * Both start empty, are overwritten by bindShopInfo (possibly with null) and are restored from
	 * saved state; startChat reads them after request 4 returns.
	 */
	String shopOwnerId = "";
	String shopOwnerName = "";

	@Override
	public void finish() {
		// With deleted true and a coupon present, the caller gets RESULT_OK plus the coupon id.
		// Every other path, including finishing after a failed load, gets RESULT_CANCELED.
		if (deleted && couponItemMeta != null) {
			Intent data = new Intent();
			data.putExtra("couponItemId", couponItemMeta.getId());
			setResult(RESULT_OK, data);
		} else
			setResult(RESULT_CANCELED);
		super.finish();
	}

	/**
	 * If serialization throws, a format error toast is shown and the activity is not started at
	 * all.
	 */
	public static void launchForResult(Activity activity,
			CouponItemMeta couponItemMeta, boolean jumpShop, int requestCode) {
		Intent intent = new Intent(activity,
				CouponCustomerDetailInfoActivity.class);
		try {
			intent.putExtra("couponItemMeta",
					JsonSerializer.serialize(couponItemMeta));
			intent.putExtra("NeedJumpShop", jumpShop);
		} catch (Exception ex) {
			ToastUtils.showToast(activity, R.string.error_data_format);
			return;
		}
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Carries only the coupon number, so onCreate has to fetch the coupon before it can show
	 * anything.
	 */
	public static Intent createIntent(final Context fromActivity,
			String couponItemNum, boolean jumpShop) {
		Intent intent = new Intent(fromActivity,
				CouponCustomerDetailInfoActivity.class);
		intent.putExtra("couponItemNum", couponItemNum);
		intent.putExtra("NeedJumpShop", jumpShop);
		return intent;
	}

	private boolean shouldJumpToShop() {
		return getIntent().getBooleanExtra(
				"NeedJumpShop", false);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// If serialization fails, the coupon is left out of the state; onCreate then falls back to
		// the intent extras.
		try {
			if (couponItemMeta != null)
				outState.putString("couponItemMeta",
						JsonSerializer.serialize(couponItemMeta));
		} catch (Exception ex) {
		}

		// Saved even when empty, so a restore never drops back to the field defaults.
		outState.putString("ShopOwnerId", shopOwnerId);
		outState.putString("ShopOwnerName", shopOwnerName);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_customer_detail_info);
		super.setupFrame(false);

		// Saved state is read first. The intent JSON below is parsed only if this leaves the
		// coupon null, for example when parsing failed here.
		if (savedInstanceState != null) {
			String couponItemMetaString = savedInstanceState
					.getString("couponItemMeta");
			try {
				couponItemMeta = JsonParser.parse(couponItemMetaString,
						CouponItemMeta.class);
			} catch (Exception e) {
			}

			shopOwnerId = savedInstanceState.getString("ShopOwnerId");
			shopOwnerName = savedInstanceState.getString("ShopOwnerName");
		}

		Intent intent = getIntent();

		final String couponItemMetaString = intent
				.getStringExtra("couponItemMeta");
		String num = intent.getStringExtra("couponItemNum");
		if (couponItemMeta == null) {
			if (StringUtils.isNotBlank(couponItemMetaString)) {
				try {
					couponItemMeta = JsonParser.parse(couponItemMetaString,
							CouponItemMeta.class);
				} catch (Exception e) {
				}
			}
		}

		imageManager = ((ZhiyueApplication) getApplication()).getImageCache();
		displayMetrics = ((ZhiyueApplication) getApplication())
				.getDisplayMetrics();
		// When neither source produced a coupon, a non-blank number starts an async load and the
		// method returns without calling bindViews. A blank number shows an error and finishes
		// with RESULT_CANCELED.
		if (couponItemMeta == null) {
			// No coupon passed in: load it by its number
			if (StringUtils.isNotBlank(num)) {
				new CouponApi(((ZhiyueApplication) getApplicationContext())
						.getModel()).loadCoupon(num, new CouponInfoLoadCallback(this));
				NBSAppInstrumentation.activityCreateEndIns();
				return;
			} else {
				notice(R.string.error_data_format);
				finish();
				NBSAppInstrumentation.activityCreateEndIns();
				return;
			}
		}

		bindViews();
		NBSAppInstrumentation.activityCreateEndIns();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Frees the preview image's bitmap once the activity is torn down.
		BitmapRecycler.recycle(findViewById(R.id.counpon_preview));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 4 with result 1 opens a chat with the stored shop owner. Requests 1 to 3 go to
		// ShareAction along with those same three codes, and the share info is rebuilt from the
		// current coupon.
		switch (requestCode) {
		case 4:
			if (resultCode == 1) {
				startChat(shopOwnerId, shopOwnerName);
			}
			break;
		case 1:
		case 2:
		case 3:
			ShareAction.onBindResult(requestCode, resultCode, data,
					getActivity(), buildShareInfo(couponItemMeta),
					1,
					2,
					3);

			break;
		}
	}

	final void bindViews() {
		bindContent();
	}

	private void bindContent() {

		OrderItemMeta orderItemMeta = null;

		// The coupon's item id serves as the shop id for the lookup and the loaders below.
		String shopId = couponItemMeta.getItemId();

		if (StringUtils.isNotBlank(shopId))
			orderItemMeta = ((ZhiyueApplication) getApplication()).getModel()
					.getOrderManagers().getCouponClipManager()
					.getShopInfo(shopId);

		// Shop data is taken in order of preference: the cached order item from the coupon clip
		// manager, then the shop embedded in the coupon, else an async account load. In that last
		// case the shop section is not bound here.
		if (orderItemMeta != null) {
			bindShopInfo(orderItemMeta.getTitle(), orderItemMeta.getOwnerTel(),
					shopId, orderItemMeta.canMessage(),
					orderItemMeta.getOwnerUserId(),
					orderItemMeta.getOwnerUserName());
			// 绑定导航按钮监听
			bindShopClick(orderItemMeta);
		} else if (couponItemMeta.getShop() != null) {
			bindShopInfo(couponItemMeta.getShop().getName(), couponItemMeta
					.getShop().getTel(), shopId, couponItemMeta.getShop()
					.canMessage(), couponItemMeta.getShop().getOwnerId(),
					couponItemMeta.getShop().getOwnerName());
			// The embedded-shop branch sets the click target directly, and only when the caller
			// asked for a jump to the shop.
			if (shouldJumpToShop()) {
				findViewById(R.id.lay_shop).setOnClickListener(
						new ShopItemClickListener(this, shopId));
			}
		} else {
			new AccountInfoLoader(((ZhiyueApplication) getApplicationContext())
					.getModel()).load(shopId, false, new ShopInfoLoadCallback(
					this));
		}

		CouponDetailController couponDetailController = new CouponDetailController(
				this);
		CouponCodeView codeController = new CouponCodeView(this);

		couponDetailController.bindCoupon(couponItemMeta.getTitle(),
				couponItemMeta.getDesc(), couponItemMeta.getFrom(),
				couponItemMeta.getTo(), couponItemMeta.getImages(),
				null);

		codeController.showCouponCode(couponItemMeta.getStatus(),
				couponItemMeta.getNum());

		// Only a coupon with status 0 can be deleted; for any other status the delete button is
		// hidden.
		if (couponItemMeta.getStatus() == 0) {
			findViewById(R.id.btn_delete).setOnClickListener(
					new DeleteClickListener(this));
		} else {
			findViewById(R.id.btn_delete).setVisibility(View.GONE);
		}

		findViewById(R.id.img_share).setVisibility(View.VISIBLE);
		findViewById(R.id.img_share).setOnClickListener(
				new ShareClickListener(this));
	}

	private void bindShopClick(final OrderItemMeta orderItemMeta) {
		// Nothing is wired unless NeedJumpShop was set, and a null order item leaves the shop row
		// without a listener.
		if (!shouldJumpToShop()) {
			return;
		}
		View shopLayoutView = findViewById(R.id.lay_shop);
		if (orderItemMeta != null) {
			shopLayoutView.setOnClickListener(new ShopInfoClickListener(
					this, orderItemMeta));
		}
	}

	/**
	 * Callers pass the shop id as orderId. The owner fields are recorded first, so request 4 can
	 * start a chat even when the phone is blank. With a blank phone, the call button becomes
	 * invisible, the phone text falls back to no_any, and the chat button's visibility is left
	 * unchanged.
	 */
	final void bindShopInfo(final String shopName, final String phone,
			final String orderId, boolean canMessage, String ownerId,
			String ownerName) {
		shopOwnerId = ownerId;
		shopOwnerName = ownerName;

		((TextView) findViewById(R.id.text_shop_name)).setText(shopName);
		if (StringUtils.isBlank(phone)) {
			((ImageButton) findViewById(R.id.btn_call))
					.setVisibility(View.INVISIBLE);
			((TextView) findViewById(R.id.text_shop_phone))
					.setText(R.string.no_any);
		} else {
			((TextView) findViewById(R.id.text_shop_phone)).setText(phone);
			((ImageButton) findViewById(R.id.btn_call))
					.setOnClickListener(new CallClickListener(
							this, phone, orderId));
			// The chat button appears only when messaging is allowed and the owner id is
			// non-blank; otherwise it is removed from the layout.
			if (canMessage && StringUtils.isNotBlank(ownerId)) {
				findViewById(R.id.btn_chatting).setVisibility(View.VISIBLE);
				((ImageButton) findViewById(R.id.btn_chatting))
						.setOnClickListener(new ChatClickListener(
								this, ownerId, ownerName));
			} else
				findViewById(R.id.btn_chatting).setVisibility(View.GONE);
		}
	}

	final void startChat(String ownerId, String ownerName) {
		String myId = ((ZhiyueApplication) getApplication()).getModel()
				.getUserId();
		// Chatting with oneself is refused before the blank check, so the user sees a notice
		// instead of a silent no-op.
		if (StringUtils.equals(myId, ownerId)) {
			notice(R.string.error_dont_send_to_self);
			return;
		}

		// A missing id or name ends the call without any message.
		if (StringUtils.isBlank(ownerId) || StringUtils.isBlank(ownerName)) {
			return;
		}
		ChattingLauncher.startPrivateChatting(this, ownerName, ownerId);
	}

	private ShareInfo2 buildShareInfo(CouponItemMeta couponItemMeta) {
		ZhiyueApplication app = (ZhiyueApplication) getApplication();
		String shopName = "";
		// The shop name comes from the embedded shop, else from the cached order item's title,
		// else stays "". For example, a coupon with no embedded shop and no cached entry is shared
		// with an empty shop name.
		if (couponItemMeta.getShop() != null) {
			shopName = couponItemMeta.getShop().getName();
		} else {
			OrderItemMeta orderItemMeta = ((ZhiyueApplication) getApplication())
					.getModel().getOrderManagers().getCouponClipManager()
					.getShopInfo(couponItemMeta.getItemId());
			if (orderItemMeta != null) {
				shopName = orderItemMeta.getTitle();
			}
		}
		// The share text combines the coupon title, shop name, coupon URL and the current app
		// name.
		String shareText = ShareInfo2.buildCouponShareText(getActivity(),
				couponItemMeta.getTitle(), shopName, couponItemMeta.getUrl(),
				app.getAppConfigForCurrent().getAppName());
		ShareInfo2 shareInfo2 = new SimpleShareInfo(
				"", couponItemMeta.getTitle(), null, shareText,
				0, couponItemMeta.getUrl(),
				couponItemMeta.getImages(), null,
				3, couponItemMeta.getDesc(),
				couponItemMeta.getId(), app.getAppConfigForCurrent().getAppName());
		return shareInfo2;
	}

	final void showShareDialog(final CouponItemMeta couponItemMeta) {
		ZhiyueApplication app = (ZhiyueApplication) getApplication();
		// The ShareAction is not kept in a field; results come back through ShareCallback and
		// through onActivityResult for requests 1 to 3.
		new ShareAction(this, buildShareInfo(couponItemMeta),
				app.getImageCache(), app.getModel(),
				app.getArticleTransform(), getLayoutInflater(),
				new ShareCallback(
						this));
	}

	final void deleteCoupon() {
		// The server identifies the coupon by its number and receives its current status.
		new CouponApi(
				((ZhiyueApplication) getApplicationContext()).getModel())
				.deleteCoupon(couponItemMeta.getNum(), couponItemMeta.getStatus(),
						new DeleteCallback());
	}

	/**
	 * An inner class, so it updates this activity's progress bar and delete button directly.
	 */
	class DeleteCallback implements CouponApi.CouponCallback {
		@Override
		public void onBegin() {
			// Disabling the delete button while the request is running blocks duplicate delete
			// requests.
			findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_delete).setClickable(false);
		}

		@Override
		public void onComplete(Exception ex, CouponItemMeta couponItemMeta) {
			findViewById(R.id.header_progress).setVisibility(View.GONE);
			findViewById(R.id.btn_delete).setClickable(true);
			// On failure, the button is re-enabled, the error is shown and a retry dialog is
			// offered via RetryListener.
			if (ex != null) {
				ToastUtils.showError(getActivity(), ex);
				showRetryDialog();
			} else {
				notice(R.string.action_success);
				// This result is replaced inside finish, which, now that deleted is true, attaches
				// the coupon id to RESULT_OK.
				setResult(RESULT_OK);
				deleted = true;
				finish();
			}
		}
	}

	void showRetryDialog() {
		CuttDialog.show(getActivity(), getLayoutInflater(),
				getString(R.string.action_fail),
				getString(R.string.action_fail_retry),
				getString(R.string.action_retry), false,
				new RetryListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The instrumentation calls around each lifecycle step only record timing; the behaviour
		// comes from the super calls.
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

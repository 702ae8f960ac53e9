/*
 * Management screen for a single shop item, identified by the item id in the launching intent.
 * onCreate looks the item up in the model's defined-list manager and binds it at once if it is
 * found; otherwise it clears the info view and loads the item asynchronously through
 * AccountInfoLoader with a ClipItemSelectedListener. bindOrderItem fills the shop info and coupon
 * block, then shows or hides the coupon, member, account, product and dispatch management entries
 * based on the item's params, the app config and the user's settings. onActivityResult passes
 * share results to the Tencent SDK, reloads the item after request codes 9 and 10, and otherwise
 * passes RESULT_OK on to the caller and closes.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderShopInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.helper.IntentUtils;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.slidingmenu.lib.SlidingMenu;
import com.tencent.tauth.Tencent;

@NBSInstrumented
public class OrderListPreviewActivity extends FrameActivity {

	/**
	 * Created in onCreate and released in onDestroy, so it must not be used after the activity is
	 * destroyed.
	 */
	OrderInfoView orderInfoView;
	ZhiyueModel zhiyueModel;
	UserSettings userSettings;

	/**
	 * Filled by bindOrderItem through bindCoupon each time the item is bound.
	 */
	CouponController couponView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_preview);
		// userSettings and zhiyueModel are read later by bindOrderItem's dispatch section, so they
		// must be set before any bind.
		userSettings = ((ZhiyueApplication) getActivity().getApplication())
				.getUserSettings();
		zhiyueModel = ((ZhiyueApplication) getActivity().getApplication())
				.getModel();
		super.initSlidingMenu();
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		ImageLoader imageLoader = ((ZhiyueApplication) getApplication())
				.getImageCache();
		orderInfoView = new OrderInfoView(getActivity(), imageLoader, false,
				false, true, false, false, false, false, 0);
		couponView = new CouponController(getActivity(), findViewById(R.id.lay_order_coupon));

		// A cache hit binds synchronously; on a miss the screen stays cleared until the fetch
		// listener delivers the item.
		OrderItemMeta orderItemMeta = ((ZhiyueApplication) getApplication())
				.getModel().getOrderManagers().getOrderDefinedListManager()
				.findOrderItem(IntentUtils.getOrderItemId(getIntent()));
		if (orderItemMeta == null) {
			orderInfoView.clear();
			fetchAndBind(orderInfoView, IntentUtils.getOrderItemId(getIntent()));
		} else {
			bindOrderItem(orderInfoView, orderItemMeta);
		}
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// QQ分享后的回调
		if (requestCode == 10103 || requestCode == 10104) {
			// A cancelled share shows a notice; every other result is handed to the Tencent SDK
			// with no listener.
			if (resultCode == RESULT_CANCELED) {
				showNotice(getString(R.string.text_share_break_off));
			} else {
				Tencent.onActivityResultData(requestCode, resultCode, intent, null);
			}
		}

		// Codes 9 and 10 reload using the id from this activity's own intent, not from the
		// returned intent. The returned intent only has to be non-null, and a null one leaves the
		// screen as it is.
		if (requestCode == 9
				&& resultCode == RESULT_OK) {
			if (intent != null) {
				fetchAndBind(orderInfoView, IntentUtils.getOrderItemId(getIntent()));
			}
		} else if (requestCode == 10
				&& resultCode == RESULT_OK) {
			if (intent != null) {
				fetchAndBind(orderInfoView, IntentUtils.getOrderItemId(getIntent()));
			}
		} else if (resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// super.onDestroy runs first and the info view is released after it.
		orderInfoView.release();
	}

	/**
	 * A new loader is built on each call; the listener receives the result and binds it into the
	 * given layout.
	 */
	private void fetchAndBind(final OrderInfoView layout, String itemId) {
		AccountInfoLoader accountInfoLoader = new AccountInfoLoader(
				((ZhiyueApplication) getApplication()).getModel());

		accountInfoLoader.loadAccountInfo(itemId, true,
				new ClipItemSelectedListener(this, layout));
	}

	/**
	 * Looks up the account for the pair of the item's own id and the given itemId;
	 * GeoClickListener receives the result together with the item.
	 */
	private void removeOrderItem(final OrderItemMeta orderItemMeta,
			String itemId) {
		AccountInfoLoader accountInfoLoader = new AccountInfoLoader(
				((ZhiyueApplication) getApplication()).getModel());

		accountInfoLoader.loadOrderItemAccount(orderItemMeta.getItemId(),
				itemId, new GeoClickListener(this, orderItemMeta));
	}

	/**
	 * Can run more than once, for example after a reload, because every branch sets both
	 * visibility and listeners explicitly rather than relying on earlier state.
	 */
	void bindOrderItem(OrderInfoView layout,
			final OrderItemMeta orderItemMeta) {
		layout.setShopInfo(new OrderShopInfo(orderItemMeta));
		String hasCoupon = orderItemMeta.getParams().get("coupon");
		// The final argument passes View.GONE to the coupon controller; the member flag and intro
		// come from the same params map.
		couponView.bindCoupon(
				orderItemMeta.getItemId(),
				hasCoupon,
				orderItemMeta.getParams().get("memberIntro"),
				false,
				orderItemMeta.getOwnerUserId(),
				orderItemMeta.getParams().get("member_enabled"),
				View.GONE);

		// Switches the shared layout from order-confirm mode to shop-management mode by hiding the
		// confirm button and showing the manage block and the delete button.
		findViewById(R.id.lay_btn_confirm).setVisibility(View.GONE);
		findViewById(R.id.lay_manage_shop).setVisibility(View.VISIBLE);
		((Button)findViewById(R.id.btn_delete)).setVisibility(View.VISIBLE);

		findViewById(R.id.lay_modify_order).setOnClickListener(
				new PublishLocationListener(this, orderItemMeta));

		findViewById(R.id.btn_delete).setOnClickListener(
				new DraftChoiceListener(this, orderItemMeta));// 删除商店

		{// 设置优惠券管理
			// Only the exact value "1" disables coupon management: the entry becomes unclickable
			// and the disabled label replaces the normal one.
			if (StringUtils.equals(orderItemMeta.getParams().get(
					"coupon_disabled"),
					"1")) {
				findViewById(R.id.lay_coupon_manage).setClickable(false);
				findViewById(R.id.text_coupon_manage).setVisibility(View.GONE);
				findViewById(R.id.text_coupon_manage_disabled).setVisibility(
						View.VISIBLE);
			} else {
				findViewById(R.id.text_coupon_manage).setVisibility(
						View.VISIBLE);
				findViewById(R.id.text_coupon_manage_disabled).setVisibility(
						View.GONE);
				findViewById(R.id.lay_coupon_manage).setClickable(true);
				findViewById(R.id.lay_coupon_manage)
						.setOnClickListener(
								new VipCheckCallback(this, orderItemMeta));
			}
		}

		{// 设置vip会员
			String hasMemberEnabled = orderItemMeta.getParams().get(
					"member_enabled");
			// The member entry is shown only when "member_enabled" is exactly "1"; any other value
			// hides it, and its listener stays unset.
			if (StringUtils.equals(hasMemberEnabled, "1")) {
				findViewById(R.id.lay_member_manage).setVisibility(View.VISIBLE);
				findViewById(R.id.lay_member_manage).setOnClickListener(
						new MemberManageClickListener(this, orderItemMeta));
			} else {
				findViewById(R.id.lay_member_manage).setVisibility(View.GONE);
			}
		}

		{// 设置账户管理
			if (((ZhiyueApplication) getApplication()).getAppConfig()
					.isAccountManageEnabled()) {
				findViewById(R.id.lay_account_manage).setOnClickListener(
						new AccountManageClickListener(this, orderItemMeta));
				findViewById(R.id.lay_account_manage).setVisibility(
						View.VISIBLE);
			} else {
				findViewById(R.id.lay_account_manage).setVisibility(View.GONE);
			}
		}

		{// 设置选品管理
			// Product management has no condition and always gets its listener.
			findViewById(R.id.lay_product_manage).setOnClickListener(
					new ProductManageClickListener(this, orderItemMeta));
		}

		{// 设置配送管理
			// Dispatch stays clickable in both cases. When the per-user function is off, a notice
			// icon is shown and the click goes to ImageChangeListener instead of the dispatch
			// manager.
			if (userSettings.isFunctionEnabled(zhiyueModel.getUserId(),
					"function_dispatching")) {
				findViewById(R.id.iv_function_notice).setVisibility(View.GONE);
				findViewById(R.id.lay_dispatch_manage).setOnClickListener(
						new DispatchManageClickListener(this, orderItemMeta));
			} else {
				findViewById(R.id.iv_function_notice).setVisibility(
						View.VISIBLE);
				findViewById(R.id.lay_dispatch_manage).setOnClickListener(
						new ImageChangeListener(this, orderItemMeta));
			}
		}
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

/*
 * Shows the signed-in user's shop items in a load-more list. onCreate builds an initially empty
 * OrderItemAdapter and hands the list view, the header progress view and an OrderListLoadListener
 * to an OrderListLoader. start and startOrderList pass a "CREATE_GROUP_PRODUCT" flag that onCreate
 * copies into createGroupProduct; when it is true, each bound row gets a click listener for its
 * item. OrderRefundCallback pairs with showProgressDialog: onBegin shows header progress and a
 * loading dialog, and handleProducts hides both and then opens either the product edit screen or
 * the group list.
 */
package com.dormevio.zhiyue.android.view.activity.order;


import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMetas;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.OrderProductsTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的商品列表
 */
@NBSInstrumented
public class OrderListActivity extends FrameActivity {

	/**
	 * Opens the list with group-product mode off, so rows are not clickable.
	 */
	public static void start(Context context) {
		OrderListActivity.startOrderList(context, false);
	}

	/**
	 * The flag goes into the "CREATE_GROUP_PRODUCT" extra, which onCreate reads back with a
	 * default of false.
	 */
	public static void startOrderList(Context context,
			boolean createGroupProduct) {
		Intent intent = new Intent(context, OrderListActivity.class);
		intent.putExtra("CREATE_GROUP_PRODUCT", createGroupProduct);
		context.startActivity(intent);
	}

	/**
	 * Assigned in onCreate; onActivityResult uses it, so a result arriving before onCreate would
	 * find it null.
	 */
	LoadMoreListView orderListView;
	OrderItemAdapter adapter;
	ImageLoader imageLoader;

	OrderListLoader orderListLoader;
	/**
	 * Holds only the most recent dialog from showProgressDialog and stays null until the first
	 * one; handleProducts checks for null before dismissing.
	 */
	Dialog progressDialog;

	/**
	 * Fixed for the activity's life once onCreate reads the intent, so every row in one screen is
	 * treated the same way.
	 */
	boolean createGroupProduct = false;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not checked, so any screen started from here that returns RESULT_OK
		// triggers a pull-to-refresh of the whole list.
		if (resultCode == RESULT_OK) {
			orderListView.setRefreshing();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_order_list);
		// initSlidingMenu must run before the slidingMenu field is touched on the next line;
		// margin mode lets the menu open only by dragging from the screen edge.
		super.initSlidingMenu();
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		createGroupProduct = getIntent().getBooleanExtra("CREATE_GROUP_PRODUCT", false);
		orderListView = (LoadMoreListView) findViewById(R.id.list_order);
		imageLoader = ((ZhiyueApplication) getApplication()).getImageCache();
		ZhiyueModel zhiyueModel = ((ZhiyueApplication) getApplication()).getModel();
		((TextView)findViewById(R.id.text_header_title)).setText(R.string.my_shop);
		((TextView)findViewById(R.id.text_action_name)).setText(String.format(getString(R.string.order_create_order), getString(R.string.shop)));
		findViewById(R.id.btn_header_post_order).setOnClickListener(new PostOrderClickListener(this));
		// An empty list gives getCount 0 until setList supplies data.
		adapter = new OrderItemAdapter(new ArrayList<OrderItemMeta>(0), getLayoutInflater(), getActivity());
		orderListView.setAdapter(adapter);

		orderListLoader = new OrderListLoader(zhiyueModel, orderListView, findViewById(R.id.header_progress),
				new OrderListLoadListener(this));
		NBSAppInstrumentation.activityCreateEndIns();
	}

	class OrderItemAdapter extends BaseAdapter {

		/**
		 * Replaces the backing list by reference rather than copying it, then redraws; later
		 * changes made by the caller to that list show up on the next redraw.
		 */
		public void setList(List typeList) {
			this.typeList = typeList;
			notifyDataSetChanged();
		}

		private List typeList;
		private LayoutInflater inflater;
		private Activity activity;

		public OrderItemAdapter(List orderItemMetas, LayoutInflater inflater,
				Activity activity) {
			this.typeList = orderItemMetas;
			this.inflater = inflater;
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return typeList.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Always returns null; getView reads OrderItemMeta objects straight from typeList
			// instead.
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			// Row ids are simply positions, so they change when the list is replaced.
			return arg0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			OrderItemMeta orderItemMeta = (OrderItemMeta) typeList.get(arg0);
			BitmapRecycler.recycle(arg1);
			OrderItemViewHolder viewHolder = null;
			// A row is rebuilt if it is new or carries no holder tag; createView always sets the
			// tag, so the cast below never sees null.
			if (arg1 == null || arg1.getTag() == null) {
				arg1 = createView();
			}

			viewHolder = (OrderItemViewHolder) arg1.getTag();
			viewHolder.bindItem(
					orderItemMeta, getActivity(), null, false,
					imageLoader, true, 1, null);
			// A new listener is made on each bind, so a recycled row always refers to the item it
			// currently shows rather than the one it showed before.
			if (createGroupProduct) {
				arg1.setOnClickListener(new OrderItemClickListener(this, orderItemMeta));
			}
			return arg1;
		}

		private View createView() {
			View view = inflater.inflate(R.layout.shop_list_item, null);
			OrderItemViewHolder viewHolder = new OrderItemViewHolder(view);
			view.setTag(viewHolder);
			return view;
		}

	}

	/**
	 * Task callback that keeps the item so that, once products arrive, the next screen gets that
	 * item's id, owner avatar, owner name and pay/cash flags.
	 */
	class OrderRefundCallback implements OrderProductsTask.ActionCallback {

		OrderItemMeta orderItemMeta;

		OrderRefundCallback(final OrderItemMeta orderItemMeta) {
			this.orderItemMeta = orderItemMeta;
		}

		@Override
		public void handle(Exception ex, Object obj, int code) {
			// obj must be an OrderProductMetas or null; any other type throws ClassCastException
			// here.
			handleProducts(ex, (OrderProductMetas) obj, code);
		}

		@Override
		public void onBegin() {
			findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
			showProgressDialog(R.string.order_dealing_refund_text);
		}

		public void handleProducts(Exception ex, OrderProductMetas product, int code) {
			// Progress is cleared first, on every outcome, so neither the header spinner nor the
			// dialog is left showing after an error.
			findViewById(R.id.header_progress).setVisibility(View.GONE);
			if (progressDialog != null)
				progressDialog.dismiss();
			// A null result with no exception still counts as failure; the toast appends the
			// exception message only when there is one.
			if (ex != null || product == null) {
				ToastUtils.showToast(getActivity(), getActivity().getString(R.string.get_fail) + (ex != null ? ex.getMessage(): ""));
			} else {
				// A null or empty product list opens the edit screen; the return prevents the
				// group list from also opening. For example, 0 items opens the edit screen and 3
				// items opens the group list.
				if (product.getItems() == null || product.getItems().size() <= 0) {
					OrderProductDetailEditActivity.startForEdit(getActivity(),
							null, orderItemMeta.getItemId(),
							orderItemMeta.getOwnerAvatar(),
							orderItemMeta.getOwnerUserName(), "0", "0",
							orderItemMeta.canPay(), orderItemMeta.canCash(),
							true, 2);
					return;
				}
				OrderGroupListActivity.startGroupList(getActivity(), null,
						orderItemMeta.getItemId(),
						orderItemMeta.getOwnerAvatar(),
						orderItemMeta.getOwnerUserName(), "0", "0",
						orderItemMeta.canPay(), orderItemMeta.canCash(), 2);
			}
		}
	}

	/**
	 * Overwrites progressDialog, so a later handleProducts call dismisses only the dialog shown
	 * most recently.
	 */
	public void showProgressDialog(int msg) {
		progressDialog = CuttDialog.createLoadingDialog(getActivity(),
				getLayoutInflater(), msg);
		progressDialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
		return super.onKeyDown(keyCode, event);
	}  



	/**
	 * This and the other lifecycle overrides only bracket the super call with the monitoring
	 * agent's start and end hooks.
	 */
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

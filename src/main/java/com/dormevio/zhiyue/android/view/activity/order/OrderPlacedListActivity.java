/*
 * Shows a list of orders, either received or placed, chosen by the "type" extra ("0" means
 * received), together with a tab controller. loadOrders sends the type and a status parameter
 * through AccountInfoLoader. The OrderLoadCallback it creates drops any answer whose captured id
 * no longer matches requestSeq. Otherwise it fills OrderAdapter, sets up paging, and pushes the
 * returned badge counts to the tabs, the cached app counts and the app badges. OrderAdapter turns
 * each order into an empty-state view, a single-product summary row for type 3 orders, or a full
 * row whose buttons come from status-keyed maps picked by mode and pay type. The activity fields
 * type, status and tagName are read by both the callback and the adapter.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;
import com.dormevio.zhiyue.android.view.badge.BadgeDisplay;
import com.dormevio.zhiyue.android.view.badge.BadgeUtils;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@NBSInstrumented
public class OrderPlacedListActivity
				extends FrameActivity {
	/**
	 * Launches the list. A type of "0" opens the received-orders view and anything else opens the
	 * placed-orders view. A checkTab below 0 leaves the tab controller's own selection in place.
	 */
	public static void start(Context context, String type, int checkTab) {
		Intent intent = new Intent(context, OrderPlacedListActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("order_type", checkTab);
		context.startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode,
			int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// An OK result for request code 0, 1, 2, 4, 5 or 7 starts the same pull-down refresh, so
		// the list is fetched again. Other codes, or a result that is not OK, leave the list as it
		// is.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			listOrder.setRefreshing();
		} else if (requestCode == 2 && resultCode == RESULT_OK) {
			listOrder.setRefreshing();
		} else if (requestCode == 0 && resultCode == RESULT_OK) {
			listOrder.setRefreshing();
		} else if (requestCode == 4 && resultCode == RESULT_OK) {
			listOrder.setRefreshing();
		} else if (requestCode == 5 && resultCode == RESULT_OK) {
			listOrder.setRefreshing();
		} else if (requestCode == 7 && resultCode == RESULT_OK) {
			listOrder.setRefreshing();
		}
	}

	/** 订单管理列表 */
	LoadMoreListView listOrder;

	/**
	 * Last image id picked by ItemHolder.addProductRow; it is overwritten by every product row
	 * that has an image.
	 */
	String imageId;

	LayoutInflater inflater;

	OrderAdapter orderAdapter;

	AccountInfoLoader orderRequester;

	/**
	 * OrderLoadCallback compares this with the id it captured when it was built, and acts only
	 * while the two are still equal.
	 */
	int requestSeq;

	/**
	 * Latest successful result, null until the first load. setupLoadMore reads it to decide
	 * whether the no-more-data footer is shown.
	 */
	OrderOrderMetas orderMetas = null;

	String type;

	String tagName;

	/**
	 * Current status filter; -99 means no filter, see getStatusParam. It is also passed to the
	 * adapter and used as a key into the badge map of each result.
	 */
	int status;

	OrderTabController orderTabs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_order_custormer_order_list);
		super.initSlidingMenu();
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		Intent intent = getIntent();
		type = intent.getStringExtra("type");

		// The controller gets a callback bound to this activity. It must exist before initTabs is
		// called further down.
		orderTabs = new OrderTabController(getActivity(),
				new ListFilterCallback(this));

		listOrder = (LoadMoreListView) findViewById(R.id.list_order);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The loader is built on the application-wide model, so requests use the same model the
		// rest of the app holds.
		orderRequester = new AccountInfoLoader(
				((ZhiyueApplication) getApplicationContext()).getModel());
		// Starts empty and grouped. The first load result replaces both the list and the flag
		// through updateOrders.
		orderAdapter = new OrderAdapter(new ArrayList<OrderOrderMeta>(0), true,
				inflater);
		listOrder.setAdapter(orderAdapter);
		listOrder.setOnRefreshListener(new PullDownRefreshListener(this));

		// Received mode sets the received title and calls initTabs(false); placed mode calls
		// initTabs(true). Passing savedInstanceState lets the controller restore its own tab
		// state.
		if (isReceivedMode(type)) {
			((TextView) findViewById(R.id.header_title))
					.setText(getString(R.string.order_received));
			orderTabs.initTabs(false, savedInstanceState);
		} else {
			((TextView) findViewById(R.id.header_title))
					.setText(getString(R.string.order_placed));
			orderTabs.initTabs(true, savedInstanceState);
		}

		// -1 is the default when no extra was given; only a value of 0 or more forces a tab.
		int checkTab = intent.getIntExtra("order_type", -1);
		if (checkTab > -1)
			orderTabs.selectTab(checkTab);

		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Tab state is written into the bundle before super, so it is saved with the rest of the
		// activity state.
		orderTabs.onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases bitmaps still held by the list rows once the activity is torn down.
		BitmapRecycler.recycle(listOrder);
	}

	final String getStatusParam() {
		// Example: status 2 gives "2", while status -99 gives an empty string, so the request
		// carries no status filter.
		return status != -99 ? status + "" : "";
	}

	/**
	 * When hasMore is false, the no-more-data footer appears only if the current result has at
	 * least one order, so an empty list shows just the placeholder row. When hasMore is true, a
	 * new LoadMoreListener is attached.
	 */
	private void setupLoadMore(boolean hasMore) {
		if (!hasMore) {
			if (orderMetas != null && orderMetas.size() > 0)
				listOrder.setNoMoreData();
		} else {
			listOrder.setMore(new LoadMoreListener(this));
		}
	}

	final void loadOrders() {
		// Each request captures the current requestSeq, status and tagName. The callback therefore
		// renders with the filter that was active when the request was sent, even if these fields
		// change before the answer arrives.
		orderRequester.requestOrders(type, getStatusParam(),
				new OrderLoadCallback(requestSeq, status, tagName));
	}

	final boolean canLoadMore() {
		return listOrder.isLoading();
	}

	final boolean isRefreshing() {
		return listOrder.isRefreshing();
	}

	/**
	 * onRefreshComplete is called only while the list is actually in its refreshing state.
	 */
	private void completeRefresh() {
		if (isRefreshing())
			listOrder.onRefreshComplete();
	}

	final void stopRefreshing() {
		completeRefresh();
	}

	/** Stops the order request still running, whose answer is no longer wanted. */
	final void destroyTask() {
		orderRequester.cancel();
	}

	public static boolean isReceivedMode(String type) {
		// Only the exact string "0" selects received mode; every other value means placed orders.
		return StringUtils.equals(type, "0") ? true : false;
	}

	// 设置状态栏颜色
	@Override
	public void initStatusBar() {
		// Colours the status bar through ImmersionBar; the colour is applied only when init()
		// runs.
		immersionBar = ImmersionBar.with(this);
		immersionBar.statusBarColor(R.color.iOS7_d__district).init();
	}

	/**
	 * Receives the begin and result events of one order request, and ignores both once requestSeq
	 * no longer equals its requestId.
	 */
	class OrderLoadCallback implements AccountInfoLoader.OrderRequestCallback {
		int requestId;

		ArrayList<OrderOrderMeta> placeholderList;

		String tagName;

		int status;

		OrderLoadCallback(int requestId, int status, String tagName) {
			this.requestId = requestId;
			this.status = status;
			this.tagName = tagName;
			// A one-item list holding a blank order with the marker id. It is swapped in when a
			// result has no orders.
			placeholderList = new ArrayList<>();
			OrderOrderMeta placeholderItem = new OrderOrderMeta();
			// 根据orderId来判断items下表是否有空提示,查看OrderAdapter.getView
			placeholderItem.setOrderId("-9999");
			placeholderList.add(placeholderItem);
		}

		@Override
		public void onResult(Exception e,
				OrderOrderMetas orders,
				int page,
				boolean isLogin) {
			// A stale answer: its result and its UI updates are dropped, so an older request
			// cannot overwrite a newer list.
			if (requestSeq != requestId)
				return;
			// Undoes what onBegin did, hiding the header spinner and re-enabling the list, on both
			// success and failure.
			findViewById(R.id.header_progress).setVisibility(View.GONE);
			listOrder.setEnabled(true);

			if (e != null) {
				// On error the adapter keeps its previous rows. Only a toast is shown, and the
				// refresh is still completed at the end.
				ToastUtils.showError(getActivity(), e);
			} else {
				// Rows are replaced with the returned items first, and the result's isLogin
				// becomes the adapter's grouped flag.
				orderAdapter.updateOrders(orders.getItems(), status, tagName,
						isLogin);
				orderMetas = orders;
				// The result's isLogin flag is what setupLoadMore receives as hasMore.
				setupLoadMore(isLogin);
				// An empty result swaps in the placeholder list. getCount is then 1, and getView
				// returns the empty-state view instead of a blank list.
				if (orderMetas == null || orderMetas.size() == 0) {
					orderAdapter.updateOrders(placeholderList, status, tagName,
							false);
				}

				// Badge keys are status numbers as strings. For example, key "2" with value "5"
				// puts 5 on the badge of the status-2 tab. A missing or blank value for the
				// current status counts as 0.
				orderTabs.setBadgeNum(orders.getBadge());
				int badgeType = BadgeUtils.getBadgeType(status);
				String num = orders.getBadge().get(status + "");
				int count = StringUtils.isBlank(num) ? 0 : Integer.valueOf(num);
				BadgeDisplay.updateTabBadge(getActivity(), count, badgeType, status + "");// 更新tabs上的badge的数量

				// 更新appCounts中的订单数量
				Map<String, String> buyerBadges = orders.getBadge();
				ZhiyueModel m = ZhiyueApplication.getInstance().getModel();
				if (null != m) {
					AppCounts oldAppCounts = m.getAppCountsManager().getAppCounts(m.getUserId());
					if (null != oldAppCounts) {
						Map<String, String> oldBuyCounts = oldAppCounts.getOrder();

						// Each key from the response overwrites the cached order count in place,
						// so keys absent from the response keep their old values. Nothing is
						// written when there is no model, no cached counts, or either map is null.
						if (null != buyerBadges && null != oldBuyCounts) {
							for (String key : buyerBadges.keySet()) {
								oldBuyCounts.put(key, buyerBadges.get(key));
							}
						}
					}
				}

				// Each key is parsed as a status and mapped to a badge type, so both keys and
				// values must be numeric strings for Integer.valueOf to succeed.
				Map<String, String> badge = orders.getBadge();
				if (badge != null) {
					for (String key : badge.keySet())
					{
						int type = BadgeUtils.getBadgeType(Integer.valueOf(key));
						BadgeDisplay.updateBadge(getActivity(),
								Integer.valueOf(badge.get(key)), type, true, 0);
					}
				}
				// Here type is the activity field again, because the loop variable above is scoped
				// to the loop body.
				if (isReceivedMode(type)) {
					BadgeDisplay.setReceivedOrderBadge(getActivity(),
							orders.getBadgeCount());
				} else {
					BadgeDisplay.setPlacedOrderBadge(getActivity(),
							orders.getBadgeCount());
				}

			}
			// 刷新完成
			completeRefresh();
		}

		@Override
		public void onBegin() {
			// Same staleness check as onResult, so an outdated request cannot show the spinner or
			// lock the list.
			if (requestSeq != requestId)
				return;
			findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
			listOrder.setLoadingData();
			// The list stays disabled until a matching onResult enables it again.
			listOrder.setEnabled(false);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode,
			KeyEvent event) {
		// Reports the key press to the monitoring agent before the normal key handling runs.
		NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Three row kinds: a cached empty-state view for the placeholder order, GroupItemHolder rows
	 * for orders of type 3, and ItemHolder rows for the rest. Button actions come from four
	 * status-keyed maps built once in the constructor.
	 */
	class OrderAdapter extends BaseAdapter {
		final OrderPlacedListActivity activity = OrderPlacedListActivity.this;
		final int green = 0xff2ECC71;

		final int redColor = 0xffE74C3C;

		View emptyView;

		/**
		 * updateOrders replaces this list with a new one rather than clearing it, and
		 * addNonNullItems keeps nulls out of it.
		 */
		private List<OrderOrderMeta> orderItems = new ArrayList<>();

		private boolean groupedFlag;

		LayoutInflater inflater;

		Dialog dialog;

		/**
		 * Each map goes from order status to the up to three buttons shown for that status. Which
		 * map applies depends on received or placed mode and on the order's pay type.
		 */
		private TreeMap<Integer, ActionGroup> placedPrepayActions;

		private TreeMap<Integer, ActionGroup> placedPostpayActions;

		private TreeMap<Integer, ActionGroup> receivedPrepayActions;

		private TreeMap<Integer, ActionGroup> receivedPostpayActions;

		/**
		 * Status and tag name from the last update; getView passes them to group rows for their
		 * click listener.
		 */
		private int status;

		private String tagName;

		public OrderAdapter(List<OrderOrderMeta> orders, boolean grouped,
				LayoutInflater inflater) {
			addNonNullItems(orders);
			groupedFlag = grouped;
			this.inflater = inflater;
			initActionMaps();
		}

		public void updateOrders(List<OrderOrderMeta> orders, int status,
				String tagName, boolean groupedFlag) {
			// The new list and the new status and tagName are all set before notifyDataSetChanged,
			// so the rebind that follows already sees them.
			orderItems = new ArrayList<>();
			this.status = status;
			this.tagName = tagName;
			addNonNullItems(orders);
			this.groupedFlag = groupedFlag;
			notifyDataSetChanged();
		}

		/**
		 * Returns the order stored in a view's tag, which bindActionButtons sets on every visible
		 * button. Any other tag gives null.
		 */
		final OrderOrderMeta getMetaFromView(View view) {
			return view.getTag() instanceof OrderOrderMeta
					? (OrderOrderMeta) view.getTag()
					: null;
		}

		/**
		 * Builds a loading dialog with the given text resource and shows it at once. The dialog
		 * field always refers to the latest one.
		 */
		final void showDialog(int resId) {
			dialog = CuttDialog.createLoadingDialog(getActivity(),
					getLayoutInflater(), resId);
			dialog.show();
		}

		private void initActionMaps() {
			receivedPostpayActions = new TreeMap<>();
			receivedPrepayActions = new TreeMap<>();
			placedPostpayActions = new TreeMap<>();
			placedPrepayActions = new TreeMap<>();
			// One listener instance per action is shared by every row and every map entry. The
			// order it acts on travels on the tapped button's tag.
			RefundToShopClickListener refundToShopListener = new RefundToShopClickListener(
					this);
			RefundClickListener2 refundToCustomerListener = new RefundClickListener2(
					this);
			DenyRefundClickListener denyRefundToCustomerListener = new DenyRefundClickListener(
					this);
			ShopCommentClickListener shopCommentListener = new ShopCommentClickListener(
					this);
			new OrderActionClickListener(this);
			OrderDealClickListener orderDealClickListener = new OrderDealClickListener(
					this);
			OrderCancelClickListener orderCancelClick = new OrderCancelClickListener(
					this);
			OrderAppealClickListener orderAppealClick = new OrderAppealClickListener(
					this);
			OrderVipClickListener orderVipListener = new OrderVipClickListener(
					this);
			RefundToCustomerClickListener refundClickListener = new RefundToCustomerClickListener(
					this);

			ContactShopClickListener contactShopListener = new ContactShopClickListener(
					this);
			ConfirmCustomerClickListener confirmCustomerClickListener = new ConfirmCustomerClickListener(
					this);
			CloseOrderClickListener closeOrderClickListener = new CloseOrderClickListener(
					this);
			PayOrderClickListener payOrderClickListener = new PayOrderClickListener(
					this);
			CommentOrderClickListener commentOrderClickListener = new CommentOrderClickListener(
					this);
			ReviewOrderClickListener reviewOrderClickListener = new ReviewOrderClickListener(
					this);

			// Each ActionGroup lists the black, red and yellow buttons in that order, and a null
			// slot hides that button. A status with no entry in the map shows no buttons.
			receivedPostpayActions.put(1, new ActionGroup(
					null,
					new ActionButton(R.string.order_refund,
							refundToShopListener),
					null));
			receivedPostpayActions.put(3,
					new ActionGroup(
							new ActionButton(R.string.oreder_close_text,
									orderVipListener),
							null,
							new ActionButton(R.string.order_shop_confirm_text,
									orderDealClickListener)));
			receivedPostpayActions.put(20,
					new ActionGroup(//客户退款申请
							new ActionButton(R.string.order_refuse_refund,
									denyRefundToCustomerListener),
							new ActionButton(R.string.order_refund_to_customer,
									refundToCustomerListener),
							null));
			receivedPostpayActions.put(14,
					new ActionGroup(
							new ActionButton(R.string.order_reivewed_text,
									shopCommentListener),
							null,
							null));
			receivedPostpayActions.put(15,
					new ActionGroup(
							new ActionButton(R.string.order_reivewed_text,
									shopCommentListener),
							null,
							null));
			receivedPostpayActions.put(10003,
					new ActionGroup(new ActionButton(R.string.oreder_close_text,
							refundToShopListener), null, null));
			receivedPrepayActions.put(0,
					new ActionGroup(
							new ActionButton(R.string.oreder_close_text,
									orderVipListener),
							null,
							new ActionButton(R.string.order_shop_confirm_text,
									orderDealClickListener)));
			receivedPrepayActions.put(1,
					new ActionGroup(
							new ActionButton(R.string.oreder_close_text,
									orderVipListener),
							null,
							null));
			// The same status key can mean different buttons in different maps. For example,
			// status 1 gives placed postpay orders a refund button and a confirm button, but gives
			// received prepay orders only a close button.
			placedPostpayActions.put(1, new ActionGroup(null,
					new ActionButton(R.string.order_refund_text,
							refundClickListener),
					new ActionButton(R.string.order_confirm_text,
							confirmCustomerClickListener)));
			placedPostpayActions.put(2,
					new ActionGroup(
							new ActionButton(R.string.order_cancel_text,
									orderCancelClick),
							null,
							new ActionButton(R.string.order_pay_again,
									payOrderClickListener)));
			placedPostpayActions.put(3,
					new ActionGroup(
							new ActionButton(R.string.order_cancel_text,
									orderCancelClick),
							null,
							null));
			placedPostpayActions.put(14,
					new ActionGroup(
							new ActionButton(R.string.order_reivew_text,
									commentOrderClickListener),
							null,
							null));
			placedPostpayActions.put(15,
					new ActionGroup(
							new ActionButton(R.string.order_reivewed_text,
									reviewOrderClickListener),
							null,
							null));
			placedPostpayActions.put(10003,
					new ActionGroup(
							new ActionButton(R.string.order_cancel_text,
									orderCancelClick),
							null,
							null));
			placedPostpayActions.put(22,
					new ActionGroup(null,
							new ActionButton(R.string.order_appeal_text,
									orderAppealClick),
							null));
			placedPrepayActions.put(0,
					new ActionGroup(
							new ActionButton(R.string.order_cancel_text,
									orderCancelClick),
							null,
							null));
			placedPrepayActions.put(1,
					new ActionGroup(
							null,
							new ActionButton(R.string.order_apply_colse,
									contactShopListener),
							new ActionButton(R.string.order_confirm_done,
									closeOrderClickListener)));
			placedPrepayActions.put(14,
					new ActionGroup(
							new ActionButton(R.string.order_reivew_text,
									commentOrderClickListener),
							null,
							null));
			placedPrepayActions.put(15,
					new ActionGroup(
							new ActionButton(R.string.order_reivewed_text,
									reviewOrderClickListener),
							null,
							null));
		}

		/**
		 * Trying to chat with yourself shows an error toast. A blank id or a blank name does
		 * nothing. Otherwise a private chat opens with that user.
		 */
		final void startChat(String userId,
				String userName) {
			ZhiyueModel model = ((ZhiyueApplication) getApplication())
					.getModel();
			if (StringUtils.equals(model.getUserId(), userId))
				showToast(R.string.error_dont_send_to_self);
			else if (StringUtils.isBlank(userId)
					|| StringUtils.isBlank(userName))
				;
			else
				ChattingLauncher.startPrivateChatting(getActivity(), userName, userId);
		}

		private void addNonNullItems(List<OrderOrderMeta> items) {
			// Null or empty input adds nothing, and null entries inside the list are skipped, so
			// getView never receives a null meta.
			if (items == null || items.size() == 0) {
				return;
			}

			for (OrderOrderMeta item : items) {
				if (item != null) {
					orderItems.add(item);
				}
			}
		}

		@Override
		public int getCount() {
			return orderItems.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position,
				View convertView,
				ViewGroup parent) {
			final OrderOrderMeta meta = orderItems.get(position);
			// Bitmaps held by the recycled row are released before the row is rebound or replaced.
			BitmapRecycler.recycle(convertView);
			if (StringUtils.equals(meta.getOrderId(), "-9999")) // 说明无订单
			{
				// The same cached empty view is returned whatever convertView was.
				return getEmptyView();
			} else if (meta.getType() == 3) {
				// A recycled view is reused only when its tag is a holder of the matching kind.
				// Otherwise a new row is inflated, because group rows and normal rows use
				// different layouts.
				if (convertView == null || convertView.getTag() == null
						|| !(convertView.getTag() instanceof GroupItemHolder)) {
					convertView = createGroupItemView();
				}
				GroupItemHolder holder = (GroupItemHolder) convertView.getTag();
				holder.bind(meta, status, tagName);
			} else {
				if (convertView == null || convertView.getTag() == null
						|| !(convertView.getTag() instanceof ItemHolder)) {
					convertView = createItemView();
				}
				ItemHolder holder = (ItemHolder) convertView.getTag();
				holder.bind(meta);
			}

			return convertView;
		}

		/**
		 * Built once, sized to fill the screen height minus the header, the tag bar and a 200dp
		 * band. Example: density 2 gives 400.5, truncated to 400; with a 1920px screen, a 120px
		 * header and a 100px tag bar, the height is 1920 - 220 - 400 = 1300px.
		 */
		private View getEmptyView() {
			if (emptyView == null) {
				emptyView = inflater.inflate(
						R.layout.order_manager_list_empty_item, null);
				// Heights are read only when the view is first built. If those bars are not laid
				// out yet, getHeight returns 0 and the empty view comes out taller.
				int headerHeight = findViewById(R.id.header).getHeight()
						+ findViewById(R.id.lay_tag).getHeight();
				int descriptionHeight = (int) (((ZhiyueApplication) getApplication())
						.getDisplayMetrics().density * 200 + 0.5);
				int height = ((ZhiyueApplication) getApplication())
						.getDisplayMetrics().heightPixels
						- headerHeight - descriptionHeight;
				AbsListView.LayoutParams params = new AbsListView.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						height);
				emptyView.setLayoutParams(params);
			}

			return emptyView;
		}

		private View createItemView() {
			View view = inflater.inflate(R.layout.order_manager_list_item,
					null);
			// The holder is kept in the view's tag, and getView checks that tag to decide whether
			// a row can be reused.
			view.setTag(new ItemHolder(view));
			return view;
		}

		private View createGroupItemView() {
			View view = inflater.inflate(
					R.layout.order_manager_list_item_group, null);
			view.setTag(new GroupItemHolder(view));
			return view;
		}

		/**
		 * Looks up the views of one normal order row once, then rebinds them for each order the
		 * row shows.
		 */
		class ItemHolder {
			final OrderAdapter adapter = OrderAdapter.this;
			View view;

			TextView shopName;

			TextView shopStatus;

			Button blackButton;

			Button redButton;

			Button yellowButton;

			TextView totalPrice;

			TextView transportFee;

			TextView productCountText;

			TextView payStatusText;

			ImageView groupProductImage;

			ImageView productGroupImage;

			View shopInfoLayout;// 商铺的信息显示的layout

			View customerInfoLayout;// 客户信息的显示layout

			View callCustomerLayout;// 客户电话的显示layout

			Button btnShare; // 分享按钮

			TextView customerName;

			TextView customerMemo;

			TextView customerAddress;

			public ItemHolder(View view) {
				this.view = view;
				shopName = (TextView) view.findViewById(R.id.text_shop_name);
				shopStatus = (TextView) view
						.findViewById(R.id.order_state_shop_text);
				productCountText = (TextView) view
						.findViewById(R.id.order_list_count);

				totalPrice = (TextView) view.findViewById(R.id.order_all_price);
				transportFee = (TextView) view
						.findViewById(R.id.order_transport_fee);
				payStatusText = (TextView) view
						.findViewById(R.id.order_status_pay_text);
				shopInfoLayout = view.findViewById(R.id.lay_shop_info);
				btnShare = (Button) view.findViewById(R.id.btn_share);
				blackButton = (Button) view.findViewById(R.id.btn_black);
				redButton = (Button) view.findViewById(R.id.btn_red);
				yellowButton = (Button) view.findViewById(R.id.btn_yellow);
				groupProductImage = (ImageView) view
						.findViewById(R.id.imag_group_product);
				productGroupImage = (ImageView) view
						.findViewById(R.id.imag_product_group);

				customerInfoLayout = view.findViewById(R.id.lay_custmer_info);
				callCustomerLayout = view.findViewById(R.id.lay_call_custmer);
				customerName = (TextView) view
						.findViewById(R.id.text_customer_name);
				customerMemo = (TextView) view
						.findViewById(R.id.text_customer_memo);
				customerAddress = (TextView) view
						.findViewById(R.id.text_customer_address);
			}

			public void bind(final OrderOrderMeta item) {
				shopName.setText(item.getItem().getTitle());
				shopStatus.setText(item.getStatusMessage());
				totalPrice.setText(item.getAmount()
						+ getString(R.string.pay_account_unit));
				// transportFee is read from the order's data map in hundredths. A missing or
				// non-numeric value throws inside the try and leaves 0, which hides the fee.
				// Example: "550" gives 550 / 100 = 5.5, which is passed to formatPrice.
				Float transportFeePrice = new Float(0);
				try {
					transportFeePrice = Float.valueOf(item.getData()
							.get("transportFee"));
				} catch (Exception e) {
				}
				if (transportFeePrice <= 0) {
					transportFee.setVisibility(View.GONE);
				} else {
					transportFee.setVisibility(View.VISIBLE);
					transportFee.setText(String.format(
							getString(R.string.order_transport_fee),
							StringUtils.formatPrice(transportFeePrice / 100f)));
				}
				payStatusText.setText(item.getNotice());
				bindProducts(item);
				// Share is hidden first because a reused row may still show it. Only placed orders
				// with a share discount turn it back on below.
				btnShare.setVisibility(View.GONE);
				bindActionButtons(blackButton, redButton, yellowButton, item);
				view.setOnClickListener(new OrderDetailClickListener(this,
						item));
				// Received mode hides shop info, shows the group image for type 2 orders and shows
				// buyer details. Placed mode keeps shop info clickable and shows its own group
				// image for type 2.
				if (isReceivedMode(type)) {
					shopInfoLayout.setVisibility(View.GONE); // 不显示商铺
					if (item.getType() == 2) {
						productGroupImage.setVisibility(View.VISIBLE);
					} else {
						productGroupImage.setVisibility(View.GONE);
					}
					if (item.getBuyer() != null && item.getData() != null) {
						customerInfoLayout.setVisibility(View.VISIBLE);
						String name;
						// A name in the order data wins over the buyer's profile name.
						if (item.getData().get("name") != null) {
							name = item.getData().get("name");
						} else {
							name = item.getBuyer().getName();
						}
						customerName.setText(name);
						String memo = item.getData().get("memo");
						// With a memo, the name gets a trailing colon and the memo follows it.
						// Without one, the memo view is cleared so a reused row shows no old text.
						if (StringUtils.isNotBlank(memo)) {
							customerName.setText(name + ":");
							customerMemo.setText(memo);
						} else {
							customerMemo.setText("");
						}

						customerAddress.setText((CharSequence) item.getData().get(
								"addr"));

						callCustomerLayout
								.setOnClickListener(new OrderPhoneClickListener(
										this, item));

					} else {
						customerInfoLayout.setVisibility(View.GONE);
					}

				} else {
					// 非分享折扣的订单就没有分享
					if (item.getIsShareDiscount()) {
						btnShare.setVisibility(View.VISIBLE);
						btnShare.setOnClickListener(new OrderShareClickListener(
								this, item));
					}
					shopInfoLayout.setOnClickListener(new OrderItemClickListener2(
							this, item));
					if (item.getType() == 2) {
						groupProductImage.setVisibility(View.VISIBLE);
					} else {
						groupProductImage.setVisibility(View.GONE);
					}
				}
			}

			// 底部三个按钮的设置
			private void bindActionButtons(Button blackActionButton,
					Button redActionButton,
					Button yellowActionButton,
					OrderOrderMeta item) {
				// Picks a map by mode and pay type (0 picks the prepay map, 1 the postpay map),
				// then the group by order status. Missing pay info, any other pay type, or a
				// status without an entry hides all three buttons. Example: a placed order with
				// pay type 1 and status 2 shows cancel in black and pay-again in yellow.
				TreeMap<Integer, ActionGroup> actionMap = null;
				if (item.getPay() == null) {
					blackActionButton.setVisibility(View.GONE);
					redActionButton.setVisibility(View.GONE);
					yellowActionButton.setVisibility(View.GONE);
					return;
				}

				if (isReceivedMode(type)) {
					if (item.getPay().getType() == 0) {
						actionMap = receivedPrepayActions;
					} else if (item.getPay().getType() == 1) {
						actionMap = receivedPostpayActions;
					}
				} else {
					if (item.getPay().getType() == 0) {
						actionMap = placedPrepayActions;
					} else if (item.getPay().getType() == 1) {
						actionMap = placedPostpayActions;
					}

				}

				if (actionMap == null) {
					blackActionButton.setVisibility(View.GONE);
					redActionButton.setVisibility(View.GONE);
					yellowActionButton.setVisibility(View.GONE);
					return;
				}
				ActionGroup group = actionMap.get(item.getStatus());

				if (group == null) {
					blackActionButton.setVisibility(View.GONE);
					redActionButton.setVisibility(View.GONE);
					yellowActionButton.setVisibility(View.GONE);
				} else {
					if (group.primaryAction != null) {
						blackActionButton.setVisibility(View.VISIBLE);
						blackActionButton
								.setText(group.primaryAction.textResId);
						blackActionButton
								.setOnClickListener(group.primaryAction.clickListener);
						// The tag carries this order to the shared listener, which can read it
						// back through getMetaFromView.
						blackActionButton.setTag(item);
					} else {
						blackActionButton.setVisibility(View.GONE);
					}
					if (group.secondaryAction != null) {
						redActionButton.setVisibility(View.VISIBLE);
						redActionButton
								.setText(group.secondaryAction.textResId);
						redActionButton
								.setOnClickListener(group.secondaryAction.clickListener);
						redActionButton.setTag(item);
					} else {
						redActionButton.setVisibility(View.GONE);
					}
					if (group.tertiaryAction != null) {
						yellowActionButton.setVisibility(View.VISIBLE);
						yellowActionButton
								.setText(group.tertiaryAction.textResId);
						yellowActionButton
								.setOnClickListener(group.tertiaryAction.clickListener);
						yellowActionButton.setTag(item);
					} else {
						yellowActionButton.setVisibility(View.GONE);
					}
				}
			}

			// 订单中产品具体内容设置
			private void bindProducts(OrderOrderMeta meta) {
				// Rebuilds the product rows from scratch. Only the first two products get a row,
				// but every product's num counts toward the total. Example: nums 2, 1 and 3 give
				// two rows and a total of 6.
				LinearLayout linearLayout = (LinearLayout) view
						.findViewById(R.id.lay_products_root);
				linearLayout.removeAllViews();
				List<OrderProductCountMeta> products = meta.getProducts();
				// A null product list leaves the root empty, and the count text and info block
				// keep their previous state.
				if (products == null) {
					return;
				}
				int count = 0;
				int quantity = 0;
				for (int i = 0, len = products.size(); i < len; i++) {
					OrderProductCountMeta product = products.get(i);
					if (count < 2) {
						addProductRow(product, count == 0,
								meta.getStatusMessage());// 订单中显示两个产品
						count++;
					}
					quantity += product.getNum();
				}
				productCountText.setText(String.format(
						getString(R.string.order_shop_count),
						quantity + ""));
				// The count block is hidden whenever the summed quantity is 0.
				if (quantity != 0) {
					((LinearLayout) view.findViewById(R.id.lay_products_info))
							.setVisibility(View.VISIBLE);
				} else {
					((LinearLayout) view.findViewById(R.id.lay_products_info))
							.setVisibility(View.GONE);
				}

			}

			/**
			 * Inflates one product row and appends it to this holder's product root. The first row
			 * loses its top spacer and, in received mode, its divider line.
			 */
			private void addProductRow(OrderProductCountMeta product,
					boolean isFirst,
					String actionBtnName)// 订单中产品的设置
			{
				View row = getLayoutInflater().inflate(
						R.layout.order_detail_shop_item, null);
				if (isFirst) {
					row.findViewById(R.id.item_space).setVisibility(View.GONE);
					if (isReceivedMode(type)) {
						row.findViewById(R.id.line_product).setVisibility(
								View.GONE);
					}
				} else {
					row.findViewById(R.id.item_space)
							.setVisibility(View.VISIBLE);
				}

				((TextView) row.findViewById(R.id.order_commodity_name))
						.setText(product.getName());
				((TextView) row.findViewById(R.id.order_state_invisible))
						.setText(actionBtnName);
				((TextView) row.findViewById(R.id.order_state_invisible))
						.setVisibility(View.INVISIBLE);
				((TextView) row.findViewById(R.id.order_commodity_price))
						.setText(product.getPrice()
								+ getString(R.string.pay_account_unit));
				((TextView) row.findViewById(R.id.order_commodity_count))
						.setText("x" + Integer.valueOf(product.getNum())
								.toString());
				// Thumbnails are requested as a 50dp square; for example, density 3 gives 150 by
				// 150 pixels.
				final int width = (int) (((ZhiyueApplication) getApplication())
						.getDisplayMetrics().density * 50);
				final int height = width;

				if (StringUtils.isBlank(product.getImage())) {
					// 为空，放空图片并且终止progressbar的loading动画
					row.findViewById(R.id.no_img_order_item).setVisibility(
							View.VISIBLE);
					row.findViewById(R.id._progress_bar).setVisibility(
							View.GONE);
				} else {
					// When getImage is not blank, the first entry of getImages is loaded, and it
					// is also stored in the activity's imageId field.
					imageId = product.getImages()[0];
					ImageView imageView = (ImageView) row
							.findViewById(R.id.img_order_commodity_item);
					loadImage(imageView, imageId, width, height);
				}

				((LinearLayout) this.view.findViewById(R.id.lay_products_root))
						.addView(row);

			}

			private void loadImage(ImageView image,
					String imageId,
					int width,
					int height) {
				// A blank id loads nothing. Otherwise a sized URL is built and handed to the app's
				// image cache, with a callback tied to this holder.
				if (StringUtils.isBlank(imageId))
					return;

				String imageUrl = ImageUrlBuilder.build(imageId, width,
						height);

				((ZhiyueApplication) getApplication())
						.getImageCache().displayImage(imageUrl, image,
								new OrderItemImageCallback(this));
			}
		}

		/**
		 * Binds a type 3 order as one summary row for its first product, with the order turnover
		 * shown as the total.
		 */
		class GroupItemHolder {
			final OrderAdapter adapter = OrderAdapter.this;
			TextView productName;

			TextView productPrice;

			TextView productCount;

			TextView orderAmount;

			ImageView productImage;

			View noProductView;

			View view;

			public GroupItemHolder(View v) {
				this.view = v;
				noProductView = view.findViewById(R.id.img_product_none);
				productImage = (ImageView) view.findViewById(R.id.img_product);
				productName = (TextView) view.findViewById(R.id.text_product_name);
				productPrice = (TextView) view
						.findViewById(R.id.text_product_price);
				productCount = (TextView) view
						.findViewById(R.id.text_product_count);
				orderAmount = (TextView) view
						.findViewById(R.id.text_order_amount);
			}

			public void bind(final OrderOrderMeta item,
					int tabNo,
					String tagName) {

				// With no products the method returns at once and the row's views are left
				// untouched.
				if (item.getProducts() == null
						|| item.getProducts().size() < 1) {
					return;
				}
				String product_name = item.getProducts().get(0).getName();
				String product_image = item.getProducts().get(0).getImage();
				// Same image rule as normal rows: a non-blank getImage means the first entry of
				// getImages is loaded.
				if (StringUtils.isNotBlank(product_image)) {
					product_image = item.getProducts().get(0).getImages()[0];
				}
				int product_sale = item.getProducts().get(0).getNum();
				// Both values start at 0. The price is parsed first, so a bad turnover still keeps
				// the parsed price, while a bad price leaves both values at 0.
				Float product_price = new Float(0);
				Float turnover = new Float(0);
				try {
					product_price = Float.valueOf(item.getProducts().get(0)
							.getPrice());
					turnover = Float.valueOf(item.getTurnover());
				} catch (Exception e) {

				}
				final int width = (int) (((ZhiyueApplication) getApplication())
						.getDisplayMetrics().density * 50);
				final int height = width;
				if (StringUtils.isBlank(product_image)) {
					noProductView.setVisibility(View.VISIBLE);
				} else {
					loadImage(productImage, product_image, width, height);
				}
				productName.setText(product_name);
				productPrice.setText(String.format(
						getString(R.string.order_shop_amount),
						StringUtils.formatPrice(product_price)));
				productCount.setText("x" + product_sale);
				orderAmount.setText(StringUtils.formatPrice(turnover)
						+ getString(R.string.pay_account_unit));
				// The listener also receives the tab status and tag name that getView passed in
				// from the last update.
				view.setOnClickListener(new OrderGroupListClickListener(this, item,
						tabNo, tagName));
			}

			private void loadImage(ImageView image,
					String imageId,
					int width,
					int height) {
				if (StringUtils.isBlank(imageId))
					return;

				String imageUrl = ImageUrlBuilder.build(imageId, width,
						height);

				((ZhiyueApplication) getApplication())
						.getImageCache().displayImage(imageUrl, image,
								new OrderTagImageCallback(this));
			}
		}

		/**
		 * Three optional buttons for one status. bindActionButtons maps primary, secondary and
		 * tertiary to the black, red and yellow buttons.
		 */
		private class ActionGroup {
			ActionButton primaryAction;

			ActionButton secondaryAction;

			ActionButton tertiaryAction;

			private ActionGroup(ActionButton primaryAction,
					ActionButton secondaryAction,
					ActionButton tertiaryAction) {
				this.primaryAction = primaryAction;
				this.secondaryAction = secondaryAction;
				this.tertiaryAction = tertiaryAction;
			}
		}

		/**
		 * The label resource and click listener of one action button.
		 */
		private class ActionButton {
			int textResId;

			View.OnClickListener clickListener;

			private ActionButton(int textResId,
					View.OnClickListener clickListener) {
				this.textResId = textResId;
				this.clickListener = clickListener;
			}
		}

	}

	@Override
	protected void onRestart() {
		// The lifecycle overrides from here on wrap the framework call with the monitoring agent's
		// begin and end hooks.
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

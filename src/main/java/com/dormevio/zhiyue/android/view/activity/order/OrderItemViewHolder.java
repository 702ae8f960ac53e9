/*
 * Holds the child views of one shop row and fills them from an OrderItemMeta. bindItem serves
 * OrderItemAdapter with an Activity, and in wait-confirm mode it swaps the row's click handlers.
 * bindView, from SpItemBinder, reads its item from a MixFeedItemBvo. Both set the coupon and
 * member badges, text, call count, call button and icon, but they attach different listener sets.
 * callShop, reached through CallCountClickListener, dials the shop and records the call.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.feed.SpItemBinder;
import com.dormevio.zhiyue.android.image.ImageWorker;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.ViewUtils;
import com.dormevio.zhiyue.android.view.activity.CallHelper;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.dormevio.zhiyue.android.view.task.ActionLogs.ArticleListRequest;
import com.dormevio.zhiyue.android.view.task.CallRecordApi;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

public class OrderItemViewHolder implements SpItemBinder {

	View view;
	RoundImageView shopIcon;
	ProgressBar shopIconProgress;
	TextView shopName;
	TextView shopDesc;
	TextView hoursBegin;
	TextView hoursEnd;
	TextView callCount;
	ImageView couponIcon;
	ImageView memberIcon;
	View callButton;
	LinearLayout shopInfoLayout;
	FrameLayout shopIconLayout;
	/**
	 * Set by checkCorporateHome on each bindView.
	 */
	boolean isCorporateHome;
	LinearLayout waitConfirmLayout;

	String pendingUserId;

	ItemActionListener itemActionListener;

	/**
	 * Child views are looked up once, so the row layout must hold each of these ids; a missing one
	 * leaves its field null and fails at bind time.
	 */
	public OrderItemViewHolder(View view) {
		this.view = view;
		shopIcon = (RoundImageView) view.findViewById(R.id.image_shop_icon);
		shopIconProgress = (ProgressBar) view
				.findViewById(R.id.shop_icon_progress_bar);
		callButton = view.findViewById(R.id.btn_call);
		callCount = (TextView) view.findViewById(R.id.text_callcount);
		shopName = (TextView) view.findViewById(R.id.text_shop_name);
		shopDesc = (TextView) view.findViewById(R.id.text_shop_desc);
		hoursBegin = (TextView) view.findViewById(R.id.text_shop_hours_begin);
		hoursEnd = (TextView) view.findViewById(R.id.text_shop_hours_end);
		shopInfoLayout = (LinearLayout) view.findViewById(R.id.lay_shop_info);
		shopIconLayout = (FrameLayout) view.findViewById(R.id.lay_shop_icon);
		couponIcon = (ImageView) view.findViewById(R.id.image_shop_coupon);
		memberIcon = (ImageView) view.findViewById(R.id.image_shop_member);
		waitConfirmLayout = (LinearLayout) view
				.findViewById(R.id.lay_wait_confirm);
	}

	/**
	 * Filled by checkCorporateHome from the model's current user; kept apart from pendingUserId,
	 * which setUserId writes.
	 */
	private String userId;

	public static interface ItemActionListener {
		void onItemAction(OrderItemMeta meta, View action);
	}

	public void setUserId(String userId) {
		this.pendingUserId = userId;
	}

	/**
	 * Logs a collect-shop click whose detail string is clipId_entryID_from; a null clipInfo leaves
	 * the first part empty, for example "_e2_home" instead of "c1_e2_home".
	 */
	final void logClick(ClipInfo clipInfo, String entryID, String from) {

		ActionLogger actionLogger = new ActionLogger();
		actionLogger.logAction(ActionLogger.SourceType.ME,
				ActionLogger.EntryPage.UNKNOWN,
				ActionLogger.ShareSource.CORPORATE_HOME,
				ActionLogger.ModuleName.CONTENT, ActionLogger.ItemKind.COLLECT_SHOP,
				ActionLogger.ClickEvent.CLICK, "", (clipInfo != null ? clipInfo
						.getClipId() : "")
						+ "_" + entryID + "_" + from);
	}

	public void bindItem(OrderItemMeta typeMeta, Activity activity, Fragment fragment,
			boolean isVipCenter, ImageLoader imageLoader, ArticleListRequest info) {
		// Default binding: wait-confirm mode off and position 0.
		bindItem(typeMeta, activity, fragment, isVipCenter, imageLoader,
				false, 0, info);
	}

	public void bindItem(final OrderItemMeta typeMeta, final Activity activity, final Fragment fragment,
			boolean isVipCenter, ImageLoader imageLoader, boolean waitConfirmOrder,
			int position, final ArticleListRequest info) {
		// A null item leaves every view as it was, including values from a previously bound item
		// when the row is reused.
		if (null == typeMeta)
			return;

		// Without a params map, both badges keep whatever visibility the reused row had.
		if (typeMeta.getParams() != null) {
			int cp_cnt = 0;
			// A missing or non-numeric coupon value throws inside valueOf and leaves the count at
			// 0, so "3" shows the badge while "0", "abc" or no key hides it.
			try {
				cp_cnt = Integer.valueOf(typeMeta.getParams().get(
						"coupon"));
			} catch (Exception e) {
			}
			if (cp_cnt != 0)
				couponIcon.setVisibility(View.VISIBLE);
			else
				couponIcon.setVisibility(View.GONE);

			// The member badge needs both "member" and "member_enabled" to equal "1".
			boolean isMember = StringUtils.equals(typeMeta.getParams().get(
					"member"), "1");
			boolean isMemberEnable = StringUtils.equals(typeMeta.getParams()
					.get("member_enabled"), "1");

			if (isMember && isMemberEnable) {
				memberIcon.setVisibility(View.VISIBLE);
			} else
				memberIcon.setVisibility(View.GONE);
		}

		shopName.setText(typeMeta.getTitle());
		shopDesc.setText(typeMeta.getMemo());
		hoursBegin.setText(typeMeta.getOpenTime());
		hoursEnd.setText(typeMeta.getCloseTime());

		// The count is shown only when positive, and the number is inserted into the called_count
		// format string.
		if (typeMeta.getTimes() > 0) {
			callCount.setVisibility(View.VISIBLE);

			callCount.setText(String
					.format(activity.getString(R.string.called_count), ""
							+ typeMeta.getTimes()));
		} else
			callCount.setVisibility(View.GONE);

		// The same listener serves the icon and the info area; in wait-confirm mode it is replaced
		// below.
		ItemClickListener listener = new ItemClickListener(this, fragment, typeMeta, activity,
				info, isVipCenter);
		shopIconLayout.setOnClickListener(listener);
		shopInfoLayout.setOnClickListener(listener);

		shopInfoLayout.setOnLongClickListener(new ItemLongClickListener(this));

		// The call button appears only for a non-blank owner phone; INVISIBLE keeps its space in
		// the layout.
		if (StringUtils.isNotBlank(typeMeta.getOwnerTel())) {
			callButton.setVisibility(View.VISIBLE);
			callButton.setClickable(true);

			callButton.setOnClickListener(new CallCountClickListener(this,
					typeMeta, activity));

		} else {
			callButton.setVisibility(View.INVISIBLE);
		}
		// Wait-confirm mode hides the call button whatever the phone number and replaces both
		// click handlers set above. Status 11 shows the waiting layout and a preview toast on tap,
		// while any other status uses OrderItemClickListener3 with the row position. Outside this
		// mode, the waiting layout keeps its earlier visibility.
		if (waitConfirmOrder) {
			callButton.setVisibility(View.GONE);
			if (typeMeta.getStatus() == 11) {
				waitConfirmLayout.setVisibility(View.VISIBLE);

				PreviewNoticeClickListener clickListener = new PreviewNoticeClickListener(
						this, activity);
				shopInfoLayout.setOnClickListener(clickListener);
				shopIconLayout.setOnClickListener(clickListener);
			} else {
				waitConfirmLayout.setVisibility(View.GONE);

				OrderItemClickListener3 clickListener = new OrderItemClickListener3(
						this, typeMeta, activity, position);
				shopInfoLayout.setOnClickListener(clickListener);
				shopIconLayout.setOnClickListener(clickListener);
			}

		}

		if (StringUtils.isNotBlank(typeMeta.getImageId())) {
			shopIcon.setVisibility(View.VISIBLE);
			shopIconProgress.setVisibility(View.VISIBLE);

			// The icon is requested square at the article_user_avatar_size dimension, read through
			// the application's download manager, and the progress bar is left visible while
			// ProductImageCallback receives this holder.
			int iconSize = ((ZhiyueApplication) activity
					.getApplication()).getDownloadManager()
					.getDimensionPixelSize(R.dimen.article_user_avatar_size);
			imageLoader.loadImage(typeMeta.getImageId(), iconSize, iconSize, shopIcon,
					new ProductImageCallback(this));
		} else {
			shopIconProgress.setVisibility(View.GONE);
			shopIcon.setVisibility(View.GONE);
		}

	}

	// Detects whether the item is shown inside CorporateHomeActivity
	private void checkCorporateHome() {
		// Takes the class part of each activity's toString, the text before "@", so
		// "….CorporateHomeActivity@1a2b" yields the full class name; both views must resolve to
		// CorporateHomeActivity for the flag to be set.
		Activity activity1 = ViewUtils.getActivity(shopName);
		Activity activity2 = ViewUtils.getActivity(shopDesc);
		String activityName1 = activity1.toString();
		String className1 = activityName1.substring(0,
				activityName1.indexOf("@"));
		String activityName2 = activity2.toString();
		String className2 = activityName2.substring(0,
				activityName2.indexOf("@"));
		if (className1
				.equals("com.dormevio.zhiyue.android.view.activity.corporate.CorporateHomeActivity")
				&& className2
						.equals("com.dormevio.zhiyue.android.view.activity.corporate.CorporateHomeActivity")) {
			isCorporateHome = true;
		} else
			isCorporateHome = false;

		// userId is refreshed only when the model exists; otherwise it keeps its earlier value.
		ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
		if (model != null)
			userId = model.getUserId();
	}

	/**
	 * Dials first, then records the call only when the item id is non-blank, so the dial still
	 * happens when the record is skipped. CalledCountHandler receives the holder, item, text view
	 * and activity for the reply.
	 */
	void callShop(OrderItemMeta typeMeta, TextView clickTV, Activity activity) {
		if (null == typeMeta)
			return;

		CallHelper.call(ZhiyueApplication.getInstance()
				.getModel(), activity, typeMeta.getOwnerTel());

		// This local shadows the userId field and holds the item id, which is sent to recordCall
		// together with the owner phone.
		String userId = typeMeta.getItemId();
		if (StringUtils.isBlank(userId))
			return;

		CallRecordApi callRecordApi = new CallRecordApi(
				(ZhiyueApplication) activity.getApplication());
		callRecordApi.recordCall(typeMeta.getOwnerTel(), userId,
				new CalledCountHandler(this, typeMeta, clickTV, activity));
	}

	@Override
	public void bindView(Context context, MixFeedItemBvo itemBvo, User dataUser) {
		OrderItemMeta typeMeta = itemBvo.getOrderItemMeta();
		// checkCorporateHome runs before the null check, so it runs even for a feed item without
		// an order meta.
		checkCorporateHome();
		if (null == typeMeta)
			return;

		if (typeMeta.getParams() != null) {
			int cp_cnt = 0;
			try {
				cp_cnt = Integer.valueOf(typeMeta.getParams().get(
						"coupon"));
			} catch (Exception e) {
			}
			if (cp_cnt != 0)
				couponIcon.setVisibility(View.VISIBLE);
			else
				couponIcon.setVisibility(View.GONE);

			boolean isMember = StringUtils.equals(typeMeta.getParams().get(
					"member"), "1");
			boolean isMemberEnable = StringUtils.equals(typeMeta.getParams()
					.get("member_enabled"), "1");

			if (isMember && isMemberEnable) {
				memberIcon.setVisibility(View.VISIBLE);
			} else
				memberIcon.setVisibility(View.GONE);
		}

		shopName.setText(typeMeta.getTitle());
		shopDesc.setText(typeMeta.getMemo());
		hoursBegin.setText(typeMeta.getOpenTime());
		hoursEnd.setText(typeMeta.getCloseTime());

		if (typeMeta.getTimes() > 0) {
			callCount.setVisibility(View.VISIBLE);

			callCount.setText(String
					.format(context.getString(R.string.called_count), ""
							+ typeMeta.getTimes()));
		} else
			callCount.setVisibility(View.GONE);

		ArticleListRequest info;
		// Feed rows always use the fixed VIP-center source, unlike adapter rows, which may use
		// clipId.
		info = ActionLogs.createRequest(
				ActionLogs.NoticeSource.VIPCENTER_OTHER,
				typeMeta.getItemId(), ActionLogs.ActionType.SHOP);

		// Unlike bindItem, the tap handler here also gets the feed item and the long-press handler
		// gets the meta, and there is no wait-confirm branch.
		OrderItemActionListener listener = new OrderItemActionListener(this, context, typeMeta, info, itemBvo);
		shopIconLayout.setOnClickListener(listener);
		shopInfoLayout.setOnClickListener(listener);

		shopInfoLayout
				.setOnLongClickListener(new OrderItemLongClickListener(this, typeMeta));

		if (StringUtils.isNotBlank(typeMeta.getOwnerTel())) {
			callButton.setVisibility(View.VISIBLE);
			callButton.setClickable(true);

			// ContactClickListener only dials and casts this context to Activity when tapped.
			callButton.setOnClickListener(new ContactClickListener(this, context, typeMeta));

		} else
			callButton.setVisibility(View.INVISIBLE);

		// Loaded through the shared ImageWorker with no size or callback, so the progress bar is
		// hidden at once.
		if (StringUtils.isNotBlank(typeMeta.getImageId())) {
			shopIcon.setVisibility(View.VISIBLE);
			shopIconProgress.setVisibility(View.GONE);

			ImageWorker.getInstance().displayImage(typeMeta.getImageId(), shopIcon);
		} else {
			shopIconProgress.setVisibility(View.GONE);
			shopIcon.setVisibility(View.GONE);
		}

	}

	@Override
	public void bindUser(Context context, User user) {
	}

	public void setItemActionListener(ItemActionListener itemActionListener) {
		this.itemActionListener = itemActionListener;
	}
}

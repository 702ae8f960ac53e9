/*
 * Builds an order screen from four sub-views that share one activity: times, shop info, items and
 * actions. setShopInfo binds an OrderShopInfo to each sub-view in turn and binds the actions last,
 * because they take the item view. Results and likes are forwarded to the shop view. Product
 * selection, loading, refresh and change tracking go to the item view. release frees the images of
 * both the shop view and the item view.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderShopInfo;
import com.dormevio.zhiyue.android.image.ImageLoader;

import java.util.TreeMap;

public class OrderInfoView {

	ImageLoader imageLoader;
	OrderTimeView orderTimeView;
	ShopInfoView shopInfoView;
	OrderItemsView itemsView;
	OrderActionsView actionsView;

	boolean showTime;
	boolean canMessage;
	boolean canCall;

	boolean preview;
	boolean showEdit;
	int messageRequestCode;

	Activity activity;

	/**
	 * isShopOwner only reaches the item view. The other flags are kept in fields and also handed
	 * to the sub-views that use them.
	 */
	public OrderInfoView(Activity activity, ImageLoader imageLoader,
			boolean showHeader, boolean isShopOwner, boolean showTime,
			boolean canMessage, boolean canCall, boolean preview,
			boolean showEdit, int messageRequestCode) {
		this.activity = activity;
		this.imageLoader = imageLoader;
		this.showTime = showTime;
		this.canMessage = canMessage;
		this.canCall = canCall;
		this.preview = preview;
		this.showEdit = showEdit;
		this.messageRequestCode = messageRequestCode;

		orderTimeView = new OrderTimeView(activity, showTime);
		shopInfoView = new ShopInfoView(activity, imageLoader, canMessage,
				canCall, messageRequestCode);

		itemsView = new OrderItemsView(activity, isShopOwner,
				preview);
		actionsView = new OrderActionsView(activity, showEdit);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		shopInfoView.onActivityResult(requestCode, resultCode, data);
	}

	public void showEmpty() {
		// Draws the screen through the normal setShopInfo path with placeholder data: blank
		// strings, -1 for both long values, and false or null for the rest.
		setShopInfo(new OrderShopInfo("", "", "", -1L, -1L, "", "", "", "", "", "",
				"", "", false, null, "", "", "", "", null));
	}

	public void setShopInfo(OrderShopInfo shopInfo) {
		// In preview mode a touch on the body hides the keyboard. Each call sets a new listener,
		// replacing the previous one.
		if (preview) {
			activity.findViewById(R.id.body).setOnTouchListener(
					new HideKeyboardTouchListener(this));
		}

		if (preview) {
			((TextView) activity.findViewById(R.id.text_order_preview_notice))
					.setVisibility(View.GONE);
		} else {
			((TextView) activity.findViewById(R.id.text_order_preview_notice))
					.setVisibility(View.VISIBLE);
		}

		// The time section receives the create time, the update time, the clip and the tag; the
		// shop view then receives the whole info.
		orderTimeView.bindOrderInfo(shopInfo.getCreateTime(),
				shopInfo.getUpdateTime(), shopInfo.getClip(),
				shopInfo.getTag());

		shopInfoView.showShop(shopInfo);
		// The order and owner ids are set on the item view before it is passed to actionsView.bind
		// along with the shop meta.
		itemsView.setOrderId(shopInfo.getOrderId());
		itemsView.setOwnerId(shopInfo.getOwnerId());
		actionsView.bind(itemsView, shopInfo.getMeta());

	}

	public void release() {
		shopInfoView.recycleImages();
		itemsView.recycleImages();
	}

	public void setupLike(Boolean liked, ProgressBar progressBar,
			int likeRequestCode, int likeCompleteCode) {
		shopInfoView.setupLike(liked, progressBar, likeRequestCode,
				likeCompleteCode);
	}

	public boolean isLiked() {
		return shopInfoView.isLiked();
	}

	/**
	 * Returns the item view's order counts in TreeMap key order.
	 */
	public TreeMap<String, OrderCountItem> getSelectedProducts() {
		return itemsView.getOrderCounts();
	}

	public void clear() {
		itemsView.clearOrderCounts();
	}

	/**
	 * Lists the item's products with their counts. source tells where the screen was opened from;
	 * the two codes are the like request and like-complete codes of the shop view.
	 */
	public void bindProducts(String source, ProgressBar progressBar, int likeRequestCode, int likeCompleteCode) {
		itemsView.load(progressBar);
	}

	public void refresh() {
		itemsView.refresh();
	}

	public boolean isModified() {
		return itemsView.isModified();
	}

}

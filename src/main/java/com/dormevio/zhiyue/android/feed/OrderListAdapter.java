package com.dormevio.zhiyue.android.feed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import java.util.List;

/**
 * Paged list of service orders. It counts the pages it has been given (setData is page 1, each
 * appendData one more) and gives each row a ViewHolder as its tag.
 */
public class OrderListAdapter<T> extends LoadMoreAdapter<T> {
	private int page;

	public OrderListAdapter(Activity activity, int layoutRes, LoadMoreListView lv, View headView,
			GenericListController.ItemBinder binder, LoadMoreController.LoadMoreCallback callback) {
		super(activity, layoutRes, lv, headView, binder, callback);
	}

	@Override
	public void setData(List<T> list) {
		super.setData(list);
		page = 1;
	}

	@Override
	public void appendData(List<T> list) {
		super.appendData(list);
		page++;
	}

	/**
	 * Number of pages loaded since the last setData or resetPage.
	 */
	public int getPage() {
		return page;
	}

	/**
	 * Starts counting again from no pages, as when the filter changes.
	 */
	public void resetPage() {
		page = 0;
	}

	@Override
	public GenericListController.ViewHolder newViewHolder(View view) {
		return new ViewHolder(view);
	}

	public static class ViewHolder extends GenericListController.ViewHolder {
		public final ImageView ivAvatar;
		public final TextView tvName;
		public final TextView tvStatus;
		public final ImageView ivProductImage;
		public final TextView tvProductName;
		public final TextView tvPrice;
		public final TextView tvRefundStatus;
		public final View actionLayout;
		public final TextView btnAction;
		public final TextView btnCancel;

		public ViewHolder(View view) {
			ivAvatar = (ImageView) view.findViewById(R.id.iv_isol_avatar);
			tvName = (TextView) view.findViewById(R.id.tv_isol_name);
			tvStatus = (TextView) view.findViewById(R.id.tv_isol_status);
			ivProductImage = (ImageView) view.findViewById(R.id.iv_isol_product_image);
			tvProductName = (TextView) view.findViewById(R.id.tv_isol_product_name);
			tvPrice = (TextView) view.findViewById(R.id.tv_isol_price);
			tvRefundStatus = (TextView) view.findViewById(R.id.tv_isol_refund_status);
			actionLayout = view.findViewById(R.id.ll_isol_action);
			btnAction = (TextView) view.findViewById(R.id.bt_isol_pay);
			btnCancel = (TextView) view.findViewById(R.id.bt_isol_cancle);
		}
	}
}

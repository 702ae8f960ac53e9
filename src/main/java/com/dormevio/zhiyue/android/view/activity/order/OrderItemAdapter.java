/*
 * List adapter for shop rows built from OrderItemMeta. setItems and the constructors copy only
 * non-null items into a private list. getView reuses or inflates a row tagged with an
 * OrderItemViewHolder and builds a tracking request for the row, keyed to a fixed VIP-center
 * source or to clipId. It then hands the item to the holder's bindItem. The fragment constructor
 * delegates to the activity one and then records the fragment so taps open shops from it.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.task.ActionLogs;

import java.util.ArrayList;
import java.util.List;

public class OrderItemAdapter extends BaseAdapter {

	private List<OrderItemMeta> typeList = new ArrayList<OrderItemMeta>(0);
	private LayoutInflater inflater;
	private boolean hasMore;
	private ProgressBar progressBar;
	private ImageLoader imageLoader;
	private Activity activity;
	private int mode;
	private String clipId;
	private boolean isVipCenter;
	private Fragment fragment;

	/**
	 * Builds a new list instead of clearing the old one, so a list handed out earlier by getList
	 * is left as it was.
	 */
	public void setItems(List<OrderItemMeta> items, boolean hasMore) {
		typeList = new ArrayList<OrderItemMeta>(0);
		addNonNull(items);
		this.hasMore = hasMore;
		this.notifyDataSetChanged();
	}

	/**
	 * Null or empty input adds nothing; for example [a, null, b] appends a and b.
	 */
	private void addNonNull(List<OrderItemMeta> items) {
		if (items != null && items.size() > 0) {
			for (OrderItemMeta item : items) {
				if (item != null)
					typeList.add(item);
			}
		}
	}

	boolean flagUnused = false;

	public void clear() {
		typeList.clear();
		this.notifyDataSetChanged();
	}

	public void remove(int index) {
		typeList.remove(index);
		this.notifyDataSetChanged();
	}

	/**
	 * Removes only the first item whose id equals itemId; if there is no match, the list and the
	 * view stay unchanged.
	 */
	public void remove(String itemId) {
		for (int i = 0; i < typeList.size(); i++) {
			if (typeList.get(i).getItemId().equals(itemId)) {
				remove(i);
				break;
			}
		}
	}

	/**
	 * Returns the live backing list, so a caller's edits reach the adapter without a
	 * notifyDataSetChanged.
	 */
	public List<OrderItemMeta> getList() {
		return typeList;
	}

	public boolean isHasMore() {
		return hasMore;
	}

	/**
	 * The activity must be non-null, since the inflater is taken from it right away.
	 */
	public OrderItemAdapter(List<OrderItemMeta> typeList, String clipId,
			boolean isVipCenter, boolean hasMore, Activity activity,
			ImageLoader imageLoader, ProgressBar progressBar, int mode) {
		addNonNull(typeList);
		this.hasMore = hasMore;
		this.inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.activity = activity;
		this.imageLoader = imageLoader;
		this.clipId = clipId;
		this.isVipCenter = isVipCenter;
		this.progressBar = progressBar;
		this.mode = mode;
	}

	public OrderItemAdapter(List<OrderItemMeta> typeList, String clipId,
			boolean isVipCenter, boolean hasMore, Fragment fragment,
			ImageLoader imageLoader, ProgressBar progressBar, int mode) {
		// The fragment must already have an activity here, because the delegated constructor asks
		// it for the inflater; the fragment field is set only after that.
		this(typeList, clipId, isVipCenter, hasMore, fragment.getActivity(),
				imageLoader, progressBar, mode);
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return typeList.size();
	}

	@Override
	public Object getItem(int position) {
		return typeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply its position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderItemMeta typeMeta = typeList.get(position);
		// A recycled view without a tag is replaced by a newly inflated row, so the cast below has
		// a holder to read.
		if (convertView == null || convertView.getTag() == null) {
			convertView = createItemView();
		}
		OrderItemViewHolder holder = (OrderItemViewHolder) convertView.getTag();
		com.dormevio.zhiyue.android.view.task.ActionLogs.ArticleListRequest info;
		// VIP-center rows use a fixed notice source; other rows use clipId as the source of the
		// request.
		if (isVipCenter) {
			info = ActionLogs.createRequest(
					ActionLogs.NoticeSource.VIPCENTER_OTHER,
					typeMeta.getItemId(), ActionLogs.ActionType.SHOP);
		} else {
			info = ActionLogs.createRequest(clipId,
					typeMeta.getItemId(), ActionLogs.ActionType.SHOP);
		}
		holder.bindItem(typeMeta, activity, fragment, isVipCenter, imageLoader,
				info);
		return convertView;
	}

	private View createItemView() {
		// Inflated with no parent, and the holder is stored as the tag so later getView calls can
		// reuse it.
		View convertView = inflater.inflate(R.layout.shop_list_item, null);
		OrderItemViewHolder holder = new OrderItemViewHolder(convertView);
		convertView.setTag(holder);
		return convertView;
	}

}

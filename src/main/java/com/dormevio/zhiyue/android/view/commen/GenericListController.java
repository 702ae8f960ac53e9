/*
 * Binds a list of items to a ListView through the inner DataAdapter, with an optional header view
 * shown as row 0. getView inflates the layout from getLayoutRes, lets the ItemBinder fill it and
 * tags the row. View types come from MixFeedItemBvo or CardMetaAtom items combined with the
 * feedAbtest value. Subclasses override newViewHolder and getLayoutRes for per-item holders and
 * layouts.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class GenericListController<T> {

	/**
	 * When set, its count replaces the adapter's own count entirely, header included.
	 */
	public interface CountProvider {
		int getCustomCount();
	}


	final Activity activity;
	ListView listView;
	final int headerCount;
	DataAdapter adapter;
	final ItemBinder binder;
	ItemBoundListener itemBoundListener;
	CountProvider countProvider;
	int layoutRes;
	private int feedAbtest;
	View headerView;
	LinearLayout headerContainer=null;
	/**
	 * headerCount reflects only the header passed here; the adapter checks headerView itself on
	 * every call, so setHeaderView does not change headerCount.
	 */
	public GenericListController(Activity activity, int layoutRes, View headView, ItemBinder binder) {
		this.activity = activity;
		this.layoutRes = layoutRes;
		this.binder = binder;
		this.headerView=headView;
		this.headerCount = headerView != null ? 1 : 0;
		this.adapter = new DataAdapter();
	}

	public void notifyDataSetChanged(){
		if( adapter!=null){
			adapter.notifyDataSetChanged();
		}
	}
	/**
	 * The holder returned is stored as the new view's plain tag; the default newViewHolder gives
	 * null.
	 */
	public ViewHolder createViewHolder(View view, int layoutRes) {
		return newViewHolder(view);
	}

	public static class ViewHolder {

	}

	public ViewHolder newViewHolder(View view) {
		return null;
	}

	/**
	 * Called once per row in getView; the default ignores the item and returns the constructor's
	 * layout.
	 */
	protected int getLayoutRes(T item) {
		return layoutRes;
	}

	/**
	 * The footer is added before setAdapter, the order older ListView versions require.
	 */
	public GenericListController(Activity activity, int layoutRes, View headView, View footerView, ListView lv,
			ItemBinder binder) {
		this(activity, layoutRes, headView,binder);
		this.listView = lv;
		if (lv != null) {
			if (footerView != null)
				lv.addFooterView(footerView);
			lv.setAdapter(adapter);
		}
	}

	public void clear() {
		adapter.clear();
	}

	public void setData(List<T> list) {
		adapter.setData(list);
	}

	public void appendData(List<T> list) {
		adapter.appendItems(list);
	}

	/**
	 * Counts data items only, so the header row is excluded, unlike the adapter's getCount.
	 */
	public int getDataCount() {
		return adapter.getItems() == null ? 0 : adapter.getItems().size();
	}
	
	public List<T> getData() {
		return adapter.getItems();
	}
	
	public View getHeaderView() {
		return headerView;
	}

	/**
	 * Notifies so the row count and row 0 are rebuilt with the new header.
	 */
	public void setHeaderView(View headerView) {
		this.headerView = headerView;
		notifyDataSetChanged();
	}

	/**
	 * Only read when view types are resolved, so it affects rows laid out after this call.
	 */
	public void setFeedAbtest(int feedAbtest) {
		this.feedAbtest = feedAbtest;
	}

	/**
	 * position is the data index, already shifted past the header; viewType carries the layout
	 * resource chosen in getView.
	 */
	public static class ItemPosition {
		private int position;
		private int viewType;
		public ItemPosition(int position, int viewType) {
			this.position = position;
			this.viewType = viewType;
		}
		public int getPosition() {
			return position;
		}
	}

	static public interface ItemBinder<T> {
		void bind(View view, T t, ItemPosition itemPosition);
	}

	static public interface ItemBoundListener {
		void onItemBound(View view, int position);
	}

	class DataAdapter extends BaseAdapter {
		LinearLayout.LayoutParams headerLayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		public List<T> getItems() {
			return items;
		}
		List<T> items = new ArrayList<T>();
		long lastItemId;

		public void clear() {
			items.clear();
			this.notifyDataSetChanged();
		}

		/**
		 * A null list is ignored and keeps the current items; otherwise the elements are copied
		 * into the adapter's own list.
		 */
		void setData(List<T> list) {
			if (list != null) {
				items.clear();
				items.addAll(list);
				this.notifyDataSetChanged();
			}
		}

		void appendItems(List<T> list) {
			if (list != null) {
				items.addAll(list);
				this.notifyDataSetChanged();
			}
		}

		/**
		 * The base observable throws on a null observer, so null is skipped here.
		 */
		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			if (observer != null) {
				super.unregisterDataSetObserver(observer);
			}
		}

		/**
		 * Example: 5 items plus a header give 6 rows; a CountProvider's value is returned as is.
		 */
		@Override
		public int getCount() {
			if (countProvider != null)
				return countProvider.getCustomCount();

			return items.size() + (headerView != null ? 1 : 0);
		}

		/**
		 * Takes a data index, not a row; indexes outside the list give null instead of throwing.
		 */
		@Override
		public Object getItem(int position) {
			if (position >= items.size() || position < 0 || items.size() == 0)
				return null;

			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			this.lastItemId = position;
			return position;
		}

		/**
		 * Row 0 with a header returns a fresh LinearLayout holding the header; the previous
		 * container is emptied first because a view can only have one parent. Other rows shift by
		 * one, so row 3 binds item 2.
		 */
		@SuppressWarnings("unchecked")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// adapter row, counting the header row
			final int rowPosition = position;

			if( headerView!=null) {
				if (position == 0) {
					View view;


					if (headerContainer != null) {

						headerContainer.removeAllViews();
					}

					headerContainer=null;

					headerContainer=new LinearLayout(activity);
					headerContainer.addView(headerView, headerLayoutParams);

					view = headerContainer;

					return view;

				} else {

					position--;
				}
			}

			Object obj = getItem(position);
			int layoutRes = getLayoutRes((T) obj);

			View view;
			if (convertView == null) {
				Logger.d("GenericListController", "create new view");
				LayoutInflater inflater = activity.getLayoutInflater();
				view = inflater.inflate(layoutRes, null);
				ViewHolder viewHolder = createViewHolder(view, layoutRes);
				view.setTag(viewHolder);
				// The layout resource id doubles as the tag key, as setTag(int, Object) needs a
				// resource id.
				view.setTag(layoutRes, layoutRes);
			} else {
				view = convertView;
				Logger.d("GenericListController", "recylcer view");
			}

			binder.bind(view, obj, new ItemPosition(position, layoutRes));
			if (itemBoundListener != null)
				itemBoundListener.onItemBound(view, position);

			// Stores the adapter row, header included, on the view under a resource-id key.
			view.setTag(R.drawable.ic_launcher, rowPosition);

			return view;
		}
		/**
		 * ListView requires every getItemViewType result to be below this count.
		 */
		@Override
		public int getViewTypeCount() {
			return MixFeedItemBvo.typeSize()+1;
		}

		@Override
		public int getItemViewType(int position) {
			if( headerView!=null) {
				if (position > 0) {

					position--;
					Object bvoOrCard=	getItem(position);
					return resolveViewType(bvoOrCard,position);
				}else{

					return MixFeedItemBvo.headerTypeInt();
				}
			}else{

				Object bvoOrCard=	getItem(position);
				return resolveViewType(bvoOrCard,position);
			}
		}

		/**
		 * CardMetaAtom items get feedAbtest set on their inner item before conversion. Null, other
		 * types or any exception fall back to the base type 0.
		 */
		private int resolveViewType(Object bvoOrCard,int position) {
			try {
				if (bvoOrCard instanceof MixFeedItemBvo) {
										MixFeedItemBvo bvo = (MixFeedItemBvo) bvoOrCard;
					
					return bvo.toInt(bvo.getType(),feedAbtest);
				}
				if (bvoOrCard instanceof CardMetaAtom) {

					CardMetaAtom card=(CardMetaAtom) bvoOrCard;
					card.getMixFeedItemBvo().setFeedAbtest(feedAbtest);
					String type = card.getMixFeedItemBvo().getType();
					return card.getMixFeedItemBvo().toInt(type,feedAbtest);
				}
				
			} catch (Exception e) {
				Logger.e("GenericListController","bvoOrCard error ",e);
			}

			return super.getItemViewType(position);
		}
	}
}

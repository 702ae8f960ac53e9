/*
 * Backs the app square ListView with a list of AppInfo, binding each row's icon, name, description
 * and star state. Each row carries an AppViewHolder as its tag, which both saves view lookups on
 * rebind and lets the item click listeners find the app. The star button instead carries the
 * AppInfo itself as its tag, for BookmarkClickListener. A recycled row has its bitmaps released
 * through BitmapRecycler before rebinding and is tracked again after binding.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.manager.PortalAppsManager;
import com.dormevio.zhiyue.android.model.meta.app.AppInfo;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.image.ImageLoader;

import java.util.List;

public class AppSquareAdapter extends BaseAdapter {

	final Context context;
	final LayoutInflater inflater;
	final ImageLoader imageLoader;

	/**
	 * May be null, which getCount treats as empty; the list reference is held as passed.
	 */
	List<AppInfo> apps;

	View.OnClickListener itemClickListener;
	View.OnClickListener bookmarkClickListener;

	PortalAppsManager portalAppsManager;

	public AppSquareAdapter(Context context, LayoutInflater inflater,
			ImageLoader imageLoader, List<AppInfo> apps,
			PortalAppsManager portalAppsManager) {
		this.context = context;
		this.inflater = inflater;
		this.imageLoader = imageLoader;
		this.apps = apps;
		this.portalAppsManager = portalAppsManager;
	}

	public void setItemClickListener(View.OnClickListener listener) {
		this.itemClickListener = listener;
	}

	public void setBookmarkClickListener(View.OnClickListener listener) {
		this.bookmarkClickListener = listener;
	}

	/**
	 * Replaces the list and refreshes; edits made to the same list object need their own
	 * notifyDataSetChanged call.
	 */
	public void setApps(List<AppInfo> apps) {
		this.apps = apps;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return apps == null ? 0 : apps.size();
	}

	@Override
	public Object getItem(int position) {
		return apps == null ? null : apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = getReusableView(convertView);

		// The list only asks for positions below getCount, so apps is non-null here.
		bindView(view, apps.get(position));
		BitmapRecycler.track(view);

		return view;
	}

	private void bindView(View view, AppInfo app) {
		AppViewHolder holder = (AppViewHolder) view.getTag();
		holder.app = app;

		imageLoader.displayImage(app.getIcon(), 0, 0, holder.avatar);

		holder.nameView.setText(app.getName());
		holder.descView.setText(app.getDesc());

		// The star image follows the app's marked flag on each bind, so a recycled row never keeps
		// the previous app's state.
		if (app.isMarked()) {
			holder.starButton.setImageDrawable(StarDrawables
					.getOnDrawable(context));
		} else {
			holder.starButton.setImageDrawable(StarDrawables
					.getOffDrawable(context));
		}
		holder.starButton.setTag(app);

		// Listeners are set on every bind, so a listener set after rows exist reaches each row the
		// next time it is bound.
		view.setOnClickListener(itemClickListener);
		holder.starButton.setOnClickListener(bookmarkClickListener);
	}

	private View getReusableView(View convertView) {
		View view;
		if (convertView == null) {
			view = createView();
		} else {
			// A convertView without a holder tag is dropped and a fresh row is inflated, so
			// bindView can always cast the tag.
			BitmapRecycler.recycle(convertView);
			AppViewHolder viewHolder = (AppViewHolder) convertView.getTag();
			if (viewHolder == null) {
				view = createView();
			} else {
				view = convertView;
			}
		}
		return view;
	}

	private View createView() {
		View view;
		view = inflater.inflate(R.layout.app_square_item, null);
		AppViewHolder holder = new AppViewHolder(view);
		view.setTag(holder);
		return view;
	}

	/**
	 * app is set by bindView and read by the item click listeners through getApp.
	 */
	public static class AppViewHolder {
		ImageView avatar;
		TextView nameView;
		TextView descView;
		ImageButton starButton;
		AppInfo app;

		public AppViewHolder(View item) {
			this.avatar = (ImageView) item.findViewById(R.id.app_avatar);
			this.nameView = (TextView) item.findViewById(R.id.app_name);
			this.descView = (TextView) item.findViewById(R.id.app_desc);
			this.starButton = (ImageButton) item.findViewById(R.id.app_star);
		}

		public AppInfo getApp() {
			return app;
		}
	}
}

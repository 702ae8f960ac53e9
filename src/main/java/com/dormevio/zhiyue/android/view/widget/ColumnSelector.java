/*
 * Shows a grid of column clips and routes taps on its cells. setData rebinds the grid with a fresh
 * ColumnAdapter only when the new list differs from the current one. The adapter shows at most
 * eight cells. Each of the first seven shows a clip and reports taps to OnColumnClickListener.
 * When more than seven clips exist, the eighth cell becomes an "all" entry that opens the full
 * list and hands the overflow clips to the application model.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.image.ImageDisplayManager;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.badge.AvatarLoader;

import java.util.ArrayList;
import java.util.List;

public class ColumnSelector {
	final Context context;
	final ImageLoader imageLoader;
	final LayoutInflater inflater;
	final OnColumnClickListener listener;
	/**
	 * Must be non-null once a grid is bound, since getCount and getView read it on every layout.
	 */
	List<ClipMeta> clips;
	List<HeadLine> headLines;
	ViewGroup selectorView;
	Boolean showSubtitle;
	Boolean groupMode;
	private final int width;

	public ColumnSelector(Context context, int width, ImageLoader imageLoader,
			List<HeadLine> headLines, OnColumnClickListener l,
			boolean showSubtitle, boolean groupMode) {
		this.listener = l;
		this.context = context;
		this.imageLoader = imageLoader;
		this.headLines = headLines;
		this.inflater = (LayoutInflater) context
				.getSystemService("layout_inflater");
		this.width = width;
		this.showSubtitle = Boolean.valueOf(showSubtitle);
		this.groupMode = Boolean.valueOf(groupMode);
		// Inflated without a parent; callers attach it through getSelectorView.
		this.selectorView = ((ViewGroup) this.inflater.inflate(
				R.layout.column_selector, null));
	}

	/**
	 * True when exactly one list is null, the sizes differ, or some index holds unequal clips. For
	 * example, [a, b] against [a, c] stops at index 1 and gives true, and two nulls give false.
	 */
	private boolean isDataChanged(List<ClipMeta> newList,
			List<ClipMeta> oldList) {
		if ((newList == null) || (oldList == null))
			return (newList != null) || (oldList != null);
		if (newList.size() != oldList.size())
			return true;
		for (int i = 0;; i++) {
			if (i >= newList.size())
				return false;
			if (!newList.get(i).equals(oldList.get(i)))
				break;
		}
		return true;
	}

	/**
	 * An unchanged list keeps the bound adapter; any difference, even in one element, rebuilds
	 * every cell.
	 */
	public void setData(List<ClipMeta> data) {
		boolean needRefresh = isDataChanged(data, this.clips);
		Logger.d("MainListColumnSelector", "needRefresh = " + needRefresh);
		if (needRefresh) {
			if ((this.clips != null) && (this.clips.size() > 0))
				recycleImages();
			this.clips = data;
			bindGrid();
		}
	}

	private void bindGrid() {
		((GridView) this.selectorView.findViewById(R.id.grid_clip_group))
				.setAdapter(new ColumnAdapter());
	}

	private void recycleImages() {
		Logger.d("MainListColumnSelector", "ViewUtils.recycleImageViewChilds(selector)");
	}

	public ViewGroup getSelectorView() {
		return this.selectorView;
	}

	class ColumnAdapter extends BaseAdapter {
		/**
		 * Lets the separate click listener classes reach the selector's listener, context, clips
		 * and flags.
		 */
		final ColumnSelector selector = ColumnSelector.this;

		ColumnAdapter() {
		}

		// at most seven columns, the eighth cell is the "all" entry
		public int getCount() {
			// With 12 clips this gives 8 cells, and clips 7 to 11 sit behind the "all" cell. With
			// exactly 8 clips, cell 7 is still the "all" entry, holding only clip 7.
			if (clips.size() > 7)
				return 8;
			return clips.size();
		}

		public Object getItem(int position) {
			return clips.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = inflater.inflate(R.layout.column_selector_item,
						null);
			ClipMeta clip = clips.get(position);
			ImageView i;
			TextView t;
			if (position==7) {
				i=(ImageView)convertView.findViewById(R.id.column_img);
				t=(TextView)convertView.findViewById(R.id.column_name);
				t.setText(R.string.vip_message_type_all);
				i.setImageResource(R.drawable.column_all_ico);
				convertView.setOnClickListener(new ColumnSelectClickListener(this));
				AvatarLoader.bindAllEntry(context, (ViewGroup)convertView,
						ColumnSelector.this.showSubtitle, ColumnSelector.this.groupMode);
				// getView may run many times for this cell, and each run rebuilds the overflow
				// list and passes a new list to the model.
				ArrayList<ClipMeta> list=new ArrayList<ClipMeta>();
				for(int m=7;m<clips.size();m++){
					ClipMeta cl=clips.get(m);
					list.add(cl);
					AvatarLoader.bindMoreClip(context, null, position, cl, ColumnSelector.this.showSubtitle,ColumnSelector.this.groupMode,true);
				}
				// The context must be an Activity here, because it is cast to reach the
				// application and its model.
				ZhiyueApplication za = (ZhiyueApplication)((Activity)context).getApplication();
				ZhiyueModel model=za.getModel();
				if (ColumnSelector.this.groupMode) {
					model.setGroupMoreClips(list);
				}else{
					model.setSelectMoreClips(list);
				}
			}else{
				i=(ImageView)convertView.findViewById(R.id.column_img);
				t=(TextView)convertView.findViewById(R.id.column_name);
				t.setText(clip.getName());
				if(StringUtils.isNotBlank(clip.getImage())){
					ImageDisplayManager.getInstance().displayImage(clip.getImage(), i,ImageDisplayManager.getColumnIconOptions());
				}
				GridView g = (GridView) ColumnSelector.this.selectorView.findViewById(R.id.grid_clip_group);
				AvatarLoader.bindClipEntry(context, g, position, clip, ColumnSelector.this.showSubtitle,
						ColumnSelector.this.groupMode, false);
				// A new listener per bind ties a reused view to the clip now at this position.
				convertView.setOnClickListener(new ColumnItemClickListener(this,clip));
			}
			return convertView;
		}
	}

	public static abstract interface OnColumnClickListener {
		public abstract void onColumnClick(ClipMeta clip);
	}
}

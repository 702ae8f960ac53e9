/*
 * Adapter for a spinner of strings. It colors the closed spinner by whether the spinner is
 * clickable, and builds custom drop-down rows. Each row shows a check icon when it is the
 * spinner's current selection, a title section above the first visible row and an end section
 * after the last row. With hideFirstItem set, row 0 is collapsed, so the visible list starts at
 * row 1.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * 投稿页Spinner适配器
 */
public class PostSpinnerAdapter extends ArrayAdapter<String> {
	LayoutInflater inflater;
	Resources resources;
	Spinner spinner;
	/**
	 * When true, the item at position 0 stays in the data but its drop-down row is hidden.
	 */
	boolean hideFirstItem;

	public PostSpinnerAdapter(Context context, int textViewResourceId, String[] objects, LayoutInflater inflater, Resources resources, Spinner spinner, boolean hideFirstItem) {
		super(context, textViewResourceId, objects);
		this.resources = resources;
		this.inflater = inflater;
		this.spinner = spinner;
		this.hideFirstItem = hideFirstItem;
	}

	/**
	 * Inflates a row and caches its child views in a ViewHolder tag, so recycled rows skip these
	 * lookups in getDropDownView.
	 */
	private View createItemView() {
		View view = inflater.inflate(R.layout.admin_post_spinner_item, null);
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.checkIcon = (ImageView) view.findViewById(R.id.spinner_checked);
		viewHolder.text = (TextView) view.findViewById(R.id.spinner_text);
		viewHolder.itemLayout = view.findViewById(R.id.lay_spinner_item);
		viewHolder.titleLayout = view.findViewById(R.id.lay_spinner_title);
		viewHolder.endLayout = view.findViewById(R.id.lay_spinner_end);
		view.setTag(viewHolder);
		return view;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base adapter builds this view from the resource given to the constructor; the cast
		// below relies on that resource being a TextView.
		convertView = super.getView(position, convertView, parent);
		TextView tv = (TextView) convertView;
		if (!spinner.isClickable()) {
			tv.setTextColor(resources.getColor(R.color.font_gray));
		} else {
			tv.setTextColor(resources.getColor(R.color.font_black));
		}
		return convertView;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Recycled views must have come from createItemView, because their tag is read as a
		// ViewHolder.
		if (convertView == null) {
			convertView = createItemView();
		}
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		viewHolder.text.setText(getItem(position));
		// Example: with hideFirstItem true and three items, row 0 is gone, row 1 shows the title
		// section and row 2 shows the end section.
		if (hideFirstItem && position == 0) {
			viewHolder.itemLayout.setVisibility(View.GONE);
		} else {
			viewHolder.itemLayout.setVisibility(View.VISIBLE);
			// The selection is read from the spinner on every bind, so the check icon follows the
			// current selection.
			if (spinner.getSelectedItemPosition() == position) {
				viewHolder.text.setTextColor(resources.getColor(R.color.admin_post_spinner_text_selected));
				viewHolder.checkIcon.setImageResource(R.drawable.spinner_checked);
			} else {
				viewHolder.text.setTextColor(resources.getColor(R.color.admin_post_spinner_text));
				viewHolder.checkIcon.setImageResource(R.drawable.spinner_unchecked);
			}
			// Both sections are reset first, because a recycled row may still show them from
			// another position.
			viewHolder.titleLayout.setVisibility(View.GONE);
			viewHolder.endLayout.setVisibility(View.GONE);
			if ((position == 0 && !hideFirstItem) || (position == 1 && hideFirstItem)) {
				viewHolder.titleLayout.setVisibility(View.VISIBLE);
			}
			// With one item and hideFirstItem false, row 0 shows both the title and the end
			// section.
			if (position == (getCount() - 1)) {
				viewHolder.endLayout.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

	/**
	 * Holds the child views of one drop-down row; it is stored as that row's tag.
	 */
	class ViewHolder {
		public ImageView checkIcon;
		public View titleLayout;
		public TextView text;
		public View endLayout;
		public View itemLayout;
	}
}

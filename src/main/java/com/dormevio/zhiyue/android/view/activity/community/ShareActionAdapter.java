/*
 * Lays out share channel items in rows of four slots for the share dialog. getCount and getItem
 * map a row position onto four consecutive list entries, using null for slots past the end.
 * getView reuses or inflates a row tagged with an ActionHolder, which shows or hides each slot and
 * attaches a ShareItemClickListener that runs the channel and then dismisses the dialog given
 * here.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.community.ShareAction.ShareItem;

import java.util.List;

/**
 * Adapter for the action list of the share dialog, four actions per row
 */
public class ShareActionAdapter extends BaseAdapter {

	/**
	 * Reached from ShareItemClickListener through ActionHolder.adapter, so it must be the dialog
	 * showing this list.
	 */
	Dialog dialog;
	
	private LayoutInflater inflater;
	private List<ShareItem> items;

	public ShareActionAdapter(List<ShareItem> items, LayoutInflater inflater, Dialog dialog) {
		this.items = items;
		this.inflater = inflater;
		this.dialog = dialog;
	}

	@Override
	public int getCount() {
		// Rounds up to whole rows: 9 items give (9 + 3) / 4 = 3 rows, 8 give 11 / 4 = 2, and an
		// empty list gives 0.
		return (items.size() + 3) / 4;
	}

	@Override
	public Object getItem(int position) {
		// The row number becomes the index of its first item, so row 2 reads items 8 to 11; any
		// index at or past items.size() yields null instead of throwing.
		position *= 4;
		ShareItem item1 = (items.size() <= position) ? null : items.get(position);
		position++;
		ShareItem item2 = (items.size() <= position) ? null : items.get(position);
		position++;
		ShareItem item3 = (items.size() <= position) ? null : items.get(position);
		position++;
		ShareItem item4 = (items.size() <= position) ? null : items.get(position);
		return new ActionItems(item1, item2, item3, item4);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActionItems item = (ActionItems) getItem(position);
		if (convertView != null) {
			// Runs on every reused row before rebinding, so recycleView acts on the old row's
			// content before new icons are set.
			BitmapRecycler.recycleView(convertView);
		}

		View vh = convertView;
		// A row without a tag has no ActionHolder, so a fresh row is inflated; the cast below
		// relies on this.
		if (vh == null || vh.getTag() == null) {
			vh = createView();
		}
		ActionHolder holder = (ActionHolder) vh.getTag();
		holder.bind(item);
		return vh;
	}
	
	/**
	 * One row's four slots in order; a null slot means the list ends before it.
	 */
	class ActionItems {

		ShareItem item1, item2, item3, item4;

		public ActionItems(ShareItem item1, ShareItem item2, ShareItem item3,
				ShareItem item4) {
			this.item1 = item1;
			this.item2 = item2;
			this.item3 = item3;
			this.item4 = item4;
		}

	}

	private View createView() {
		// The new row is tagged with its holder so that getView can reuse the view lookups.
		View convertView = inflater.inflate(R.layout.share_action_list_item, null);
		ActionHolder holder = new ActionHolder(convertView);
		convertView.setTag(holder);
		return convertView;
	}
	
	class ActionHolder {

		// enclosing adapter, used by ShareItemClickListener to close the dialog
		final ShareActionAdapter adapter = ShareActionAdapter.this;

		LinearLayout actionLayout1;
		LinearLayout actionLayout2;
		LinearLayout actionLayout3;
		LinearLayout actionLayout4;
		
		TextView actionText1;
		TextView actionText2;
		TextView actionText3;
		TextView actionText4;
		
		ImageView actionIcon1;
		ImageView actionIcon2;
		ImageView actionIcon3;
		ImageView actionIcon4;
		
		View view;

		public ActionHolder(View view) {
			this.view = view;
			this.actionLayout1 = (LinearLayout) view.findViewById(R.id.lay_action_1);
			this.actionLayout2 = (LinearLayout) view.findViewById(R.id.lay_action_2);
			this.actionLayout3 = (LinearLayout) view.findViewById(R.id.lay_action_3);
			this.actionLayout4 = (LinearLayout) view.findViewById(R.id.lay_action_4);
			
			this.actionText1 = (TextView) view.findViewById(R.id.text_action_1);
			this.actionText2 = (TextView) view.findViewById(R.id.text_action_2);
			this.actionText3 = (TextView) view.findViewById(R.id.text_action_3);
			this.actionText4 = (TextView) view.findViewById(R.id.text_action_4);
			
			this.actionIcon1 = (ImageView) view.findViewById(R.id.image_action_1);
			this.actionIcon2 = (ImageView) view.findViewById(R.id.image_action_2);
			this.actionIcon3 = (ImageView) view.findViewById(R.id.image_action_3);
			this.actionIcon4 = (ImageView) view.findViewById(R.id.image_action_4);
		}

		
		public void bind(ActionItems item) {
			bindAction(item.item1, actionLayout1, actionIcon1, actionText1);
			bindAction(item.item2, actionLayout2, actionIcon2, actionText2);
			bindAction(item.item3, actionLayout3, actionIcon3, actionText3);
			bindAction(item.item4, actionLayout4, actionIcon4, actionText4);
		}

		/**
		 * A present item gets its label, icon and a new click listener tied to this holder; a null
		 * item hides the slot.
		 */
		private void bindAction(ShareItem item, LinearLayout layout,
				ImageView icon, TextView label) {
			if (item != null) {
				layout.setVisibility(View.VISIBLE);
				label.setText(item.getLabel());
				icon.setImageResource(item.getIconRes());
				layout.setOnClickListener(new ShareItemClickListener(this, item));
			} else {
				// INVISIBLE rather than GONE, so the empty slot still takes up its space in the
				// row.
				layout.setVisibility(View.INVISIBLE);
			}
		}
	}
}

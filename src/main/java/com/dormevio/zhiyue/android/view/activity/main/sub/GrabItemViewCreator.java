/*
 * Called by GrabListController.newViewHolder for each new row view. It makes a GrabViewHolder as
 * an inner instance of the page and fills each field through findViewById on the ids of the grab
 * row layout.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * Looks up the views of one grab row (item_grab_list) into its holder.
 */
class GrabItemViewCreator {
	final GrabListPage page;

	GrabItemViewCreator(GrabListPage page) {
		this.page = page;
	}

	GrabListPage.GrabViewHolder create(View view) {
		// GrabViewHolder is an inner class of GrabListPage, so it needs the page as its enclosing
		// instance.
		GrabListPage.GrabViewHolder holder = page.new GrabViewHolder();
		// An id missing from the row layout leaves its field null, and a view of another type
		// makes its cast throw ClassCastException.
		holder.title = (TextView) view.findViewById(R.id.grab_title);
		holder.descText = (TextView) view.findViewById(R.id.grab_desc);
		holder.applyButton = (Button) view.findViewById(R.id.grab_apply);
		holder.countText = (TextView) view.findViewById(R.id.grab_count);
		holder.coverImage = (ImageView) view.findViewById(R.id.grab_cover);
		holder.startText = (TextView) view.findViewById(R.id.grab_start);
		holder.endText = (TextView) view.findViewById(R.id.grab_end);
		holder.stateText = (TextView) view.findViewById(R.id.grab_state);
		holder.actionButton = (Button) view.findViewById(R.id.grab_action);
		holder.statusText = (TextView) view.findViewById(R.id.grab_status);
		holder.countdownLayout = (LinearLayout) view.findViewById(R.id.grab_countdown);
		holder.hintText = (TextView) view.findViewById(R.id.grab_hint);
		// Kept as a plain View, so the divider may be any view type.
		holder.divider = view.findViewById(R.id.grab_divider);
		holder.redPacketIcon = (ImageView) view.findViewById(R.id.grab_red_packet);
		return holder;
	}
}

/*
 * Base holder for one discovery user row. The constructor looks up the row's six views once, so a
 * subclass's setData only has to fill them for each data object it is given.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

/**
 * A row of the discovery user lists (layout discovery_item): avatar, name, area, title and
 * content. Subclasses fill it from their data.
 */
public abstract class DiscoveryItemViewHolder extends GenericListController.ViewHolder {
	protected final View itemLayout;
	protected final ImageView avatarView;
	protected final TextView nameText;
	protected final TextView areaText;
	protected final TextView titleText;
	protected final TextView contentText;

	/**
	 * An id the passed view does not contain leaves its field null, since findViewById returns
	 * null then.
	 */
	public DiscoveryItemViewHolder(View itemView) {
		itemLayout = itemView.findViewById(R.id.ll_discovery_item);
		avatarView = (ImageView) itemView.findViewById(R.id.iv_discovery_avatar);
		nameText = (TextView) itemView.findViewById(R.id.tv_discovery_name);
		areaText = (TextView) itemView.findViewById(R.id.tv_discovery_area);
		titleText = (TextView) itemView.findViewById(R.id.tv_discovery_title);
		contentText = (TextView) itemView.findViewById(R.id.tv_discovery_content);
	}

	/**
	 * Takes a plain Object, so each subclass decides which data type it accepts and shows.
	 */
	protected abstract void setData(Object data);
}

/*
 * Fills the order's time section with formatted create and update times, or hides it when showTime
 * is off. The clip text is always written. The tag is written only when non-blank; a blank tag
 * leaves the previous text in place.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

public class OrderTimeView {

	boolean showTime;
	Activity activity;

	public OrderTimeView(Activity activity, boolean showTime) {
		this.activity = activity;
		this.showTime = showTime;
	}

	public void bindOrderInfo(long createTime, long updateTime, String clip,
			String tag) {
		if (showTime) {

			// A time of zero or less counts as not set, so the "not created" string is shown
			// instead of a date; the update time below follows the same rule. Example: -1 shows
			// the not-created text.
			if (createTime > 0)
				// 订单创建时间
				((TextView) activity.findViewById(R.id.text_create_time))
						.setText(String.format(
								activity.getString(R.string.order_created_time),
								DateUtils.format(createTime)));
			else
				((TextView) activity.findViewById(R.id.text_create_time))
						.setText(activity
								.getString(R.string.order_do_not_created_time));

			// 订单修改时间
			if (updateTime > 0) {
				((TextView) activity.findViewById(R.id.text_modify_time))
						.setText(String.format(activity
								.getString(R.string.order_modified_time),
								DateUtils.format(updateTime)));
			} else {
				((TextView) activity.findViewById(R.id.text_modify_time))
						.setText(activity
								.getString(R.string.order_do_not_modify_time));
			}
		} else {
			// Only the time layout is hidden; the clip and tag below are still written.
			activity.findViewById(R.id.lay_time).setVisibility(View.GONE);
		}

		// 备注
		((TextView) activity.findViewById(R.id.text_clip)).setText(clip);

		// 标签
		if (StringUtils.isNotBlank(tag))
			((TextView) activity.findViewById(R.id.text_tag)).setText(tag);

	}
}

/*
 * Fills one row of the coupon-user list with a single text line built from the coupon.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

/**
 * One user of the coupon: the coupon's number and whether it was used (status 1).
 */
class CouponMemberBinder implements GenericListController.ItemBinder<CouponItemMeta> {

	final CouponCustomerListActivity activity;
	final ImageLoader imageLoader;

	CouponMemberBinder(CouponCustomerListActivity activity, ImageLoader imageLoader) {
		this.activity = activity;
		this.imageLoader = imageLoader;
	}

	@Override
	public void bind(View view, CouponItemMeta item, GenericListController.ItemPosition itemPosition) {
		TextView name = (TextView) view.findViewById(R.id.text_name);
		// A row layout without text_name is left untouched.
		if (name != null) {
			// The user's name and a space come first, but only when there is a user; then the
			// title, the number and a used or unused mark. Status 1 means used and any other value
			// unused, so status 0 gives the unused mark.
			name.setText((item.getUser() == null ? "" : item.getUser().getName() + " ") + item.getTitle() + " " + item.getNum()
					+ (item.getStatus() == 1 ? " 已使用" : " 未使用"));
		}
	}
}
